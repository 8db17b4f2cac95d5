/*
 * Binds each recharge log entry to one sms_recharge_log_item row. The row shows a serial number,
 * the date, the amount paid after a fixed symbol, the balances before and after, the recharged
 * volume and the remarks, and the recharge type decides the colour of the remarks. setData
 * replaces the whole list and redraws every row.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

public class SmsRechargeLogAdapter extends RecyclerView.Adapter<SmsRechargeLogAdapter.ViewHolder> {

    private Context context;
    /**
     * setData assigns the caller's list here without copying it, so the caller and the adapter
     * share the same list.
     */
    private ArrayList<RechargeLog> rechargeLogArrayList;

    public SmsRechargeLogAdapter(Context context, ArrayList<RechargeLog> rechargeLogArrayList) {
        this.context = context;
        this.rechargeLogArrayList = rechargeLogArrayList;
    }

    public void setData(ArrayList<RechargeLog> rechargeLogArrayList) {
        this.rechargeLogArrayList = rechargeLogArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_recharge_log_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Serial numbers count from one, so position 0 shows "1.".
        holder.tvSNo.setText(position + 1 + ".");
        holder.tvDate.setText(rechargeLogArrayList.get(position).getDate());
        holder.tvAmountPaid.setText("\u20B9"+rechargeLogArrayList.get(position).getAmountPaid());
        holder.tvNewBalance.setText(rechargeLogArrayList.get(position).getNewBalance());
        holder.tvPreviousBal.setText(rechargeLogArrayList.get(position).getPrevBalance());
        holder.tvRechargedVolume.setText(rechargeLogArrayList.get(position).getRechargedVol());
        holder.tvRemarks.setText(rechargeLogArrayList.get(position).getRemarks());
        // Type 0 colours the remarks with app_color and any other type with module; each branch
        // sets a colour, so a reused row does not keep the colour of the row it showed before.
        if (rechargeLogArrayList.get(position).getRechrgeType()==0){
            holder.tvRemarks.setTextColor(context.getResources().getColor(R.color.app_color));
        }else {
            holder.tvRemarks.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return rechargeLogArrayList.size();
    }

    /**
     * Finds the row's text views once, when the row is created, so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvPreviousBal;
        public TextView tvSNo;
        public TextView tvRechargedVolume;
        public TextView tvAmountPaid;
        public TextView tvNewBalance, tvRemarks;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvPreviousBal = (TextView) itemView.findViewById(R.id.tvPreviousBal);
            tvSNo = (TextView) itemView.findViewById(R.id.tvSNo);
            tvRechargedVolume = (TextView) itemView.findViewById(R.id.tvRechargedVolume);
            tvAmountPaid = (TextView) itemView.findViewById(R.id.tvAmountPaid);
            tvNewBalance = (TextView) itemView.findViewById(R.id.tvNewBalance);
            tvRemarks = (TextView) itemView.findViewById(R.id.tvRemarks);
        }
    }
}
