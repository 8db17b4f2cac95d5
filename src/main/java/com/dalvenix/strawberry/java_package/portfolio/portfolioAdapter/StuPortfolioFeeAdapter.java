/*
 * Shows a payment history as read-only rows, one PaidHistory per row. Each row has the
 * installment, receipt number, paid-on date, rupee amount and payment mode. The list passed to the
 * constructor is the one displayed, since the adapter has no setter and no tap handling.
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
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PaidHistory;

import java.util.ArrayList;

public class StuPortfolioFeeAdapter extends RecyclerView.Adapter<StuPortfolioFeeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PaidHistory> paidHistoryArrayList;

    public StuPortfolioFeeAdapter(Context context, ArrayList<PaidHistory> paidHistoryArrayList) {
        this.context = context;
        this.paidHistoryArrayList = paidHistoryArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvInstallment.setText(paidHistoryArrayList.get(position).getInstallment());
        // The empty-string prefix makes the receipt number a String, so setText displays it
        // instead of reading a number as a resource id.
        holder.tvReceiptNo.setText("" + paidHistoryArrayList.get(position).getRecNo());
        holder.tvDate.setText(paidHistoryArrayList.get(position).getPaidOn());
        // "₹" is prepended by concatenation, and the amount appears in whatever text form its
        // value converts to.
        holder.tvAmount.setText("₹" + paidHistoryArrayList.get(position).getAmount());
        holder.tvPaymentMode.setText(paidHistoryArrayList.get(position).getPayMode());
    }

    @Override
    public int getItemCount() {
        return paidHistoryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once, when the holder is created. Binding only writes text into
         * these views.
         */
        private TextView tvInstallment, tvReceiptNo, tvDate, tvAmount, tvPaymentMode, tvLblReceiptNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvInstallment = itemView.findViewById(R.id.tvInstallment);
            tvReceiptNo = itemView.findViewById(R.id.tvReceiptNo);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvPaymentMode = itemView.findViewById(R.id.tvPaymentMode);
            tvLblReceiptNo = itemView.findViewById(R.id.tvLblReceiptNo);
        }
    }
}
