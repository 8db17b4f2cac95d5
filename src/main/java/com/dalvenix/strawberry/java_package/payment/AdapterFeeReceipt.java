/*
 * Shows fee receipts in a RecyclerView, one row per ReceiptDataModel, and reports row taps to a
 * single IItemListenerWithBool. A tap on the row body passes true and a tap on the download area
 * passes false, so the listener can tell the two actions apart. setData swaps in a new list and
 * redraws every row. The adapter keeps the list reference it is given, so changes made to that
 * list elsewhere appear on the next redraw.
 */
package com.dalvenix.strawberry.java_package.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListenerWithBool;

import java.util.ArrayList;

public class AdapterFeeReceipt extends RecyclerView.Adapter<AdapterFeeReceipt.FeeReceiptViewHolder> {


    private Context context;
    private ArrayList<ReceiptDataModel> receiptDataModelArrayList;
    /**
     * Receives the tapped receipt, its current adapter position and a flag: true for the row body,
     * false for download.
     */
    private IItemListenerWithBool<ReceiptDataModel> iItemListener;

    public AdapterFeeReceipt(Context context, ArrayList<ReceiptDataModel> receiptDataModelArrayList, IItemListenerWithBool<ReceiptDataModel> iItemListener) {
        this.context = context;
        this.receiptDataModelArrayList = receiptDataModelArrayList;
        this.iItemListener = iItemListener;
    }


    /**
     * Replaces the list reference and redraws all rows. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setData(ArrayList<ReceiptDataModel> receiptDataModelArrayList) {
        this.receiptDataModelArrayList = receiptDataModelArrayList;

        notifyDataSetChanged();
    }

    @Override
    public FeeReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        return new FeeReceiptViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fee_receipt, parent, false));
    }

    @Override
    public void onBindViewHolder(FeeReceiptViewHolder holder, int position) {
        // Click handlers are set again on every bind. They read getAdapterPosition when the click
        // happens, so a recycled or shifted row reports its current item rather than the position
        // it was first bound at.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true flag marks a tap on the whole row.
                iItemListener.onItemClick(receiptDataModelArrayList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), true);
            }
        });
        holder.llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false flag marks a tap on the download area.
                iItemListener.onItemClick(receiptDataModelArrayList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), false);
            }
        });

        holder.tvDate.setText(receiptDataModelArrayList.get(position).getRecdate());
        holder.tvReceiptNo.setText(receiptDataModelArrayList.get(position).getRecno());
        holder.tvPaidAmt.setText(receiptDataModelArrayList.get(position).getPaidamt());
        holder.tvPaymentMode.setText(receiptDataModelArrayList.get(position).getPaymode());
        // The extra key/value line appears only when paymodekey is neither null nor empty, because
        // TextUtils.isEmpty treats null as empty. For example, a receipt with no paymodekey hides
        // the line and leaves paymodevalue unused.
        if (!TextUtils.isEmpty(receiptDataModelArrayList.get(position).getPaymodekey())) {
            holder.tvPaymentModeKey.setText(receiptDataModelArrayList.get(position).getPaymodekey());
            holder.tvPaymentModeValue.setText(receiptDataModelArrayList.get(position).getPaymodevalue());
            holder.llKeyValue.setVisibility(View.VISIBLE);
        }else{
            // The line is hidden explicitly because a recycled holder may still be visible from a
            // previous receipt that had a key.
            holder.llKeyValue.setVisibility(View.GONE);
        }
        holder.tvInstallment.setText(receiptDataModelArrayList.get(position).getInstallment());
    }

    @Override
    public int getItemCount() {
        return receiptDataModelArrayList.size();
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    public class FeeReceiptViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llView,llDownload,llKeyValue;
        TextView tvDate,tvReceiptNo,tvPaidAmt,tvPaymentMode,tvPaymentModeKey,tvPaymentModeValue,tvInstallment;



        public FeeReceiptViewHolder(View itemView) {
            super(itemView);

            llView=itemView.findViewById(R.id.llView);
            llDownload=itemView.findViewById(R.id.llDownload);
            llKeyValue=itemView.findViewById(R.id.llKeyValue);
            tvDate=itemView.findViewById(R.id.tvDate);
            tvReceiptNo=itemView.findViewById(R.id.tvReceiptNo);
            tvPaidAmt=itemView.findViewById(R.id.tvPaidAmt);
            tvPaymentMode=itemView.findViewById(R.id.tvPaymentMode);
            tvPaymentModeKey=itemView.findViewById(R.id.tvPaymentModeKey);
            tvPaymentModeValue=itemView.findViewById(R.id.tvPaymentModeValue);
            tvInstallment=itemView.findViewById(R.id.tvInstallment);

        }
    }
}
