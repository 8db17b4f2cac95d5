/*
 * A RecyclerView adapter for bank statement rows. Each row shows a serial number, name, bank
 * account and net salary. setData swaps in a new list and redraws every row. Nothing is
 * selectable.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

public class AdapterBankStatement extends RecyclerView.Adapter<AdapterBankStatement.ViewHolder> {

    private ArrayList<BankStatementsModel> statementsModelArrayList;
    private Context context;

    public AdapterBankStatement(Context context, ArrayList<BankStatementsModel> statementsModelArrayList) {
        this.statementsModelArrayList = statementsModelArrayList;
        this.context = context;
    }

    public void setData(ArrayList<BankStatementsModel> statementsModelArrayList) {
        this.statementsModelArrayList = statementsModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_statement, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BankStatementsModel bankStatementsModel = statementsModelArrayList.get(position);

        // Evaluated left to right, position+1 is added as a number before "." is appended.
        // Position 2 therefore shows "3.".
        holder.tvSNo.setText(position+1+".");
        holder.tvName.setText(bankStatementsModel.getName());
        holder.tvAccNo.setText(bankStatementsModel.getBankAccount());
        // Appending "" turns the salary into a string. setText then shows the value itself, and
        // for an int it would otherwise treat the number as a resource id.
        holder.tvSalary.setText(bankStatementsModel.getNetSalary()+"");
    }

    @Override
    public int getItemCount() {
        return statementsModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvAccNo, tvSalary, tvSNo;

        public ViewHolder(View v) {
            super(v);

            tvName = v.findViewById(R.id.tvName);
            tvAccNo = v.findViewById(R.id.tvAccNo);
            tvSalary = v.findViewById(R.id.tvSalary);
            tvSNo = v.findViewById(R.id.tvSNo);
        }
    }
}
