/*
 * Lists bank accounts by account name for a selection popup. Rows whose bank id equals the bankId
 * given at construction are drawn in app_color, the rest in module color. A tap hands the account
 * and its current position to the listener, then redraws all rows. setData replaces the list.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterSelectAccount extends RecyclerView.Adapter<AdapterSelectAccount.ViewHolder> {

    private ArrayList<BankAccountModel> BankAccount;
    private Context context;
    /**
     * Set only in the constructor. The highlight follows this value, not the last tapped row.
     */
    private int bankId;
    private IItemListener<BankAccountModel> iItemListener;

    public AdapterSelectAccount(Context context, ArrayList<BankAccountModel> BankAccount, int bankId, IItemListener<BankAccountModel> iItemListener) {
        this.BankAccount = BankAccount;
        this.context = context;
        this.iItemListener = iItemListener;
        this.bankId = bankId;
    }

    public void setData(ArrayList<BankAccountModel> BankAccount) {
        this.BankAccount = BankAccount;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BankAccountModel bankAccountModel = BankAccount.get(position);

        holder.tvYear.setText(bankAccountModel.getAccountName());
        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, not the one captured at
                // bind time. It is -1 if the row is no longer in the adapter.
                iItemListener.onItemClick(bankAccountModel, holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });

        // The test compares bank ids, not account ids. Every account of the chosen bank is
        // highlighted. For example, with bankId 5, two accounts whose getBankId is 5 both get
        // app_color.
        if (bankAccountModel.getBankId() == bankId) {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return BankAccount.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvYear;

        public ViewHolder(View v) {
            super(v);

            tvYear = v.findViewById(R.id.tv_class_name);
        }
    }
}
