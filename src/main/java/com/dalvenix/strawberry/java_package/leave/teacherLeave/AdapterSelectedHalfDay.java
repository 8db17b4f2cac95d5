/*
 * Shows the half-day entries that are marked selected as a RecyclerView list, each row giving the
 * date, weekday, half-day type and a remove icon. setData filters a full list down to its selected
 * entries in mFilterData and refreshes; binding and the item count read only mFilterData. mData
 * only keeps the list passed to the constructor, for getData. Tapping a row's remove icon passes
 * that entry and its current adapter position to the IItemListener.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.leave.model.ModelHalfDayDTL;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterSelectedHalfDay extends RecyclerView.Adapter<AdapterSelectedHalfDay.AdapterSurveyListViewHolder> {

    private Context mContext;
    private ArrayList<ModelHalfDayDTL> mData;
    /**
     * Starts empty and the constructor's list is never filtered into it, so no rows show until
     * setData is called.
     */
    private ArrayList<ModelHalfDayDTL> mFilterData = new ArrayList<>();
    private IItemListener<ModelHalfDayDTL> mItemListener;

    public AdapterSelectedHalfDay(Context mContext, ArrayList<ModelHalfDayDTL> mData, IItemListener<ModelHalfDayDTL> mItemListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.mItemListener = mItemListener;
    }

    /**
     * Only mFilterData is rebuilt; mData is left as it was. Example: three entries with only the
     * second selected gives one row.
     */
    public void setData(ArrayList<ModelHalfDayDTL> mData) {
        ArrayList<ModelHalfDayDTL> mFilterData = new ArrayList<>();
        for(ModelHalfDayDTL modelHalfDayDTL : mData) {
            if(modelHalfDayDTL.isSelected())
                mFilterData.add(modelHalfDayDTL);
        }

        // A new list is assigned rather than the old one cleared, so a list returned earlier by
        // getHalfDayData keeps its old contents.
        this.mFilterData = mFilterData;
        notifyDataSetChanged();
    }

    public ArrayList<ModelHalfDayDTL> getHalfDayData() {
        return this.mFilterData;
    }

    public ArrayList<ModelHalfDayDTL> getData() {
        return this.mData;
    }

    @Override
    public AdapterSurveyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterSurveyListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_selected_half_day, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterSurveyListViewHolder holder, int position) {
        ModelHalfDayDTL modelHalfDayDTL = mFilterData.get(position);
        holder.tvDate.setText(Constant.parseDate(modelHalfDayDTL.getHalfDayOn()));
        // getHalfDayOn is treated as a date-only string here, and a midnight time part is appended
        // before it goes to Generic.getWeekDay.
        holder.tvHalfDayWeekday.setText(Generic.getWeekDay(modelHalfDayDTL.getHalfDayOn()+"T00:00:00"));
        // Type 1 shows "First-half" and type 2 shows "Second-half". Any other value, including 0,
        // shows "Full day".
        switch (modelHalfDayDTL.getHalfdayType()) {
            case 1:
                holder.tvHalfDayType.setText("First-half");
                break;
            case 2:
                holder.tvHalfDayType.setText("Second-half");
                break;
            default:
                holder.tvHalfDayType.setText("Full day");
        }

        holder.ivRemoveHalfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row was bound, so it
                // still points at the right entry after rows move.
                mItemListener.onItemClick(mFilterData.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterData.size();
    }

    class AdapterSurveyListViewHolder extends RecyclerView.ViewHolder{

        TextView tvDate, tvHalfDayType, tvHalfDayWeekday;
        ImageView ivRemoveHalfDay;

        AdapterSurveyListViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_halfday_date);
            tvHalfDayType = itemView.findViewById(R.id.tv_halfday_type);
            tvHalfDayWeekday = itemView.findViewById(R.id.tv_halfday_day);
            ivRemoveHalfDay = itemView.findViewById(R.id.iv_remove);
        }
    }
}
