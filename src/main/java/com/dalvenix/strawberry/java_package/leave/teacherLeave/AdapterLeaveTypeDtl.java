/*
 * Shows one expandable row per leave type, with a progress bar and totals for taken, total and
 * remaining leave. onBindViewHolder derives every figure from the item's total and taken values.
 * The header tap flips the item's show flag and rebinds the row. The expanded state therefore
 * lives in the model list shared with the caller rather than in the views.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave.model.ModelLeaveType;

import java.util.ArrayList;

public class AdapterLeaveTypeDtl extends RecyclerView.Adapter<AdapterLeaveTypeDtl.AdapterSurveyListViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so show-flag toggles change the caller's ModelLeaveType objects.
     */
    private ArrayList<ModelLeaveType> mData;

    public AdapterLeaveTypeDtl(Context context, ArrayList<ModelLeaveType> surveyList) {
        mContext = context;
        mData = surveyList;
    }

    /**
     * Swaps in the given list and redraws all rows.
     */
    public void setData(ArrayList<ModelLeaveType> dtl) {
        mData = dtl;
        notifyDataSetChanged();
    }

    @Override
    public AdapterSurveyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterSurveyListViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_leave_type_detail, parent, false));
    }


    @Override
    public void onBindViewHolder(final AdapterSurveyListViewHolder holder, int position) {
        ModelLeaveType data = mData.get(position);
        holder.tvLeaveType.setText(data.getLeaveType());
        // ProgressBar takes ints, so fractions are dropped: a total of 12.5 with 3.5 taken gives
        // max 12 and progress 3.
        holder.leaveProgress.setMax(data.getTotal().intValue());
        holder.leaveProgress.setProgress(data.getTaken().intValue());


        Double t = data.getTotal();
        Double a = data.getTaken();

        // This fraction is not clamped, so 14.0 taken of 12.0 total shows "-2.0/12.0". The balance
        // line below floors at zero and shows 0.0 instead.
        holder.tvLeaveResult.setText((t-a)+ "/" + data.getTotal() + "");

        holder.tvTotal.setText("Total Leave : " + data.getTotal());

        // A negative remainder, where more was taken than allowed, is shown as zero.
        double i = data.getTotal() - data.getTaken();

        if (i < 0) {
            i = 0.0;
        }

        holder.tvBalance.setText("Total Balance : " + i);
        holder.tvTaken.setText("Total Taken : "+data.getTaken());


        // Expansion follows the model's show flag, so a recycled view shows the state of the item
        // it is now bound to.
        if (data.isShow()) {
            holder.ivShowHide.setImageResource(R.drawable.ic_minus_green_fil);
            holder.llLeaveDtl.setVisibility(View.VISIBLE);

        } else {
            holder.ivShowHide.setImageResource(R.drawable.ic_add_green_fil);
            holder.llLeaveDtl.setVisibility(View.GONE);

        }

        holder.llShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the flag on the item at the row's current position, then rebinds only
                // that row to swap the icon and the detail visibility.
                mData.get(holder.getAdapterPosition()).setShow(!mData.get(holder.getAdapterPosition()).isShow());
                notifyItemChanged(holder.getAdapterPosition());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the header toggle, the collapsible detail block, the progress bar and the figure
     * labels of one leave-type row.
     */
    class AdapterSurveyListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llShowHide;
        LinearLayout llLeaveDtl;
        ImageView ivShowHide;
        TextView tvLeaveType, tvLeaveResult, tvTotal, tvTaken, tvBalance;
        ProgressBar leaveProgress;

        AdapterSurveyListViewHolder(View itemView) {
            super(itemView);

            llShowHide = itemView.findViewById(R.id.ll_show_hide);
            llLeaveDtl = itemView.findViewById(R.id.ll_leave_dtl);
            ivShowHide = itemView.findViewById(R.id.iv_show_hide);
            tvLeaveType = itemView.findViewById(R.id.tv_leave_type);
            tvLeaveResult = itemView.findViewById(R.id.tv_leave_result);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvTaken = itemView.findViewById(R.id.tv_taken);
            tvBalance = itemView.findViewById(R.id.tv_balance);

            leaveProgress = itemView.findViewById(R.id.leave_progress);
        }
    }
}
