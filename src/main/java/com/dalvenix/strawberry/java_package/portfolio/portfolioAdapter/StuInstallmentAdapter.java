/*
 * Displays fee installments as read-only rows, one FeeInstallment per row. Each row shows the
 * installment label and four amounts, each prefixed with the rupee sign. The adapter has no click
 * handling and no setter, so the list given at construction is the one shown, and its size is the
 * row count.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.FeeInstallment;

import java.util.ArrayList;

public class StuInstallmentAdapter extends RecyclerView.Adapter<StuInstallmentAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FeeInstallment> installmentArrayList;

    public StuInstallmentAdapter(Context context, ArrayList<FeeInstallment> installmentArrayList) {
        this.context = context;
        this.installmentArrayList = installmentArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context from construction rather than the parent's. Passing false
        // leaves it to RecyclerView to attach the view.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_installment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvInstallment.setText(installmentArrayList.get(position).getInstallment());
        // Each amount is joined to the "₹" prefix by string concatenation, which also turns a
        // numeric value into its text form.
        holder.tvActualFee.setText("₹" + installmentArrayList.get(position).getActualFee());
        holder.tvConcession.setText("₹" + installmentArrayList.get(position).getConcession());
        holder.tvOutstanding.setText("₹" + installmentArrayList.get(position).getOutstanding());
        holder.tvReceived.setText("₹" + installmentArrayList.get(position).getReceived());
    }

    @Override
    public int getItemCount() {
        return installmentArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once per holder, so binding does not repeat findViewById for
         * every row.
         */
        private TextView tvInstallment, tvActualFee, tvConcession, tvReceived, tvOutstanding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvInstallment = itemView.findViewById(R.id.tvInstallment);
            tvActualFee = itemView.findViewById(R.id.tvActualFee);
            tvConcession = itemView.findViewById(R.id.tvConcession);
            tvReceived = itemView.findViewById(R.id.tvReceived);
            tvOutstanding = itemView.findViewById(R.id.tvOutstanding);
        }
    }
}
