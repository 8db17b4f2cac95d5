/*
 * Shows the weekly plans from one WeeklyPlanListHomeResponse, one row per plan. Each row shows the
 * title, "class (subject)" and a date range converted by Constant.date_converter2. Tapping a row
 * passes that plan and its current position to the listener. setmData swaps the whole response and
 * redraws. The response itself must be non-null, because getItemCount calls getWeeklyPlanList on
 * it without a check.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.strawberry.listener.IItemListener;

public class AdapterWeeklyPlanList extends RecyclerView.Adapter<AdapterWeeklyPlanList.ViewHolder> {

    private WeeklyPlanListHomeResponse mData;
    private Context mContext;
    private IItemListener<WeeklyPlanListHomeResponse.WeeklyPlanList> mListener;

    public AdapterWeeklyPlanList(Context mContext, WeeklyPlanListHomeResponse mData, IItemListener<WeeklyPlanListHomeResponse.WeeklyPlanList> mListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_weekly_plan_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the whole response, not just the list. A response whose plan list is null shows
     * zero rows.
     */
    public void setmData(WeeklyPlanListHomeResponse mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the plan by adapter position from the response's list, the same list getItemCount
        // counts.
        final WeeklyPlanListHomeResponse.WeeklyPlanList bean = mData.getWeeklyPlanList().get(holder.getAdapterPosition());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is called without a null check, so the constructor must receive a
                // non-null listener.
                mListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });

        holder.bindData(bean);
    }

    @Override
    public int getItemCount() {
        // A null plan list gives 0 rows. A null mData is not handled.
        return mData.getWeeklyPlanList() != null ? mData.getWeeklyPlanList().size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPlanName;
        private TextView tvClassSubject;
        private TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPlanName = (TextView) itemView.findViewById(R.id.tv_plan_name);
            tvClassSubject = (TextView) itemView.findViewById(R.id.tv_class_subjet);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }

        public void bindData(WeeklyPlanListHomeResponse.WeeklyPlanList itemData) {
            tvPlanName.setText(itemData.getTitle());
            // A class "5A" with subject "Maths" shows as "5A (Maths)".
            tvClassSubject.setText(itemData.getClassName()+" ("+itemData.getSubject()+")");
            String strDateFrom = Constant.date_converter2(itemData.getFromDate());
            String strDateTo = Constant.date_converter2(itemData.getEndDate());
            // Both ends go through the same converter and are joined with " to ".
            tvDate.setText(strDateFrom+" to "+strDateTo);
        }
    }
}
