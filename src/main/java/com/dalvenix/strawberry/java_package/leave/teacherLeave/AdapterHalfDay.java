/*
 * Renders one row per date for choosing which half of the day is taken, and lets the user toggle
 * that choice unless the adapter was built in view-only mode. Each ModelHalfDayDTL carries a
 * halfdayType, where 1 marks the first half, 2 the second, and any other value neither.
 * onBindViewHolder paints the two buttons from that value. Taps rewrite that field and the
 * selected flag on the item itself, so the caller reads the choices back through getData() from
 * the same list objects.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.leave.model.ModelHalfDayDTL;

import java.util.ArrayList;

public class AdapterHalfDay extends RecyclerView.Adapter<AdapterHalfDay.AdapterSurveyListViewHolder> {

    private Context mContext;
    /**
     * The caller's list is held by reference, so tap changes land directly in the caller's items.
     */
    private ArrayList<ModelHalfDayDTL> mData;
    /**
     * When true, taps on either half are ignored and the rows only display the stored choice.
     */
    private boolean isView;

    public AdapterHalfDay(Context context, ArrayList<ModelHalfDayDTL> surveyList,boolean isView) {
        mContext = context;
        mData = surveyList;
        this.isView=isView;
    }

    /**
     * Replaces the backing list reference rather than copying it, then redraws every row.
     */
    public void setData(ArrayList<ModelHalfDayDTL> dtl) {
        mData = dtl;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including any halfdayType and selected changes made by taps.
     */
    public ArrayList<ModelHalfDayDTL> getData() {
        return mData;
    }

    @Override
    public AdapterSurveyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterSurveyListViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_half_day_selection, parent, false));
    }


    @Override
    public void onBindViewHolder(final AdapterSurveyListViewHolder holder, int position) {
        ModelHalfDayDTL data = mData.get(position);
        holder.tvDate.setText(Constant.parseDate(data.getHalfDayOn()));
        // At most one half is highlighted: 1 turns the first button green with white text, 2 does
        // the same for the second, and any other value leaves both gray.
        switch (data.getHalfdayType()) {
            case 1:
                holder.tvFirstHalf.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_border_green_corner_radius));
                holder.tvFirstHalf.setTextColor(mContext.getResources().getColor(R.color.white));

                holder.tvSecondHalf.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_border_gray_corner_radius));
                holder.tvSecondHalf.setTextColor(mContext.getResources().getColor(R.color.module));

                break;
            case 2:
                holder.tvFirstHalf.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_border_gray_corner_radius));
                holder.tvSecondHalf.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_border_green_corner_radius));

                holder.tvFirstHalf.setTextColor(mContext.getResources().getColor(R.color.module));
                holder.tvSecondHalf.setTextColor(mContext.getResources().getColor(R.color.white));
                break;

            default:
                holder.tvFirstHalf.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_border_gray_corner_radius));
                holder.tvSecondHalf.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_border_gray_corner_radius));

                holder.tvFirstHalf.setTextColor(mContext.getResources().getColor(R.color.module));
                holder.tvSecondHalf.setTextColor(mContext.getResources().getColor(R.color.module));

        }

        // Listeners are rebound on every bind and look the item up through getAdapterPosition() at
        // tap time, so they act on the row's current position rather than on the position captured
        // here.
        holder.tvFirstHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isView) {
                    // First-half tap: 1 goes to 0 and deselects, 2 switches to 1, and anything
                    // else becomes 1. For example, a day set to the second half (2) becomes 1 when
                    // its first half is tapped.
                    switch (mData.get(holder.getAdapterPosition()).getHalfdayType()) {
                        case 1:
                            mData.get(holder.getAdapterPosition()).setHalfdayType(0);
                            break;
                        case 2:
                            mData.get(holder.getAdapterPosition()).setHalfdayType(1);
                            break;

                        default:
                            mData.get(holder.getAdapterPosition()).setHalfdayType(1);
                    }

                    // Selected while a half is chosen; a tap that clears the choice back to 0
                    // unselects the day.
                    mData.get(holder.getAdapterPosition()).setSelected(mData.get(holder.getAdapterPosition()).getHalfdayType() != 0);
                    // Rebinding just this row repaints both buttons from the new type.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });

        holder.tvSecondHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isView) {
                    // Mirror of the first-half cycle: 2 goes to 0, 1 switches to 2, and anything
                    // else becomes 2. For example, a day with no choice (0) becomes 2.
                    switch (mData.get(holder.getAdapterPosition()).getHalfdayType()) {
                        case 1:
                            mData.get(holder.getAdapterPosition()).setHalfdayType(2);
                            break;
                        case 2:
                            mData.get(holder.getAdapterPosition()).setHalfdayType(0);
                            break;

                        default:
                            mData.get(holder.getAdapterPosition()).setHalfdayType(2);
                    }

                    // Same selection rule as the first-half handler, so either button can clear or
                    // set the day.
                    mData.get(holder.getAdapterPosition()).setSelected(mData.get(holder.getAdapterPosition()).getHalfdayType() != 0);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the date label and the two half-day buttons of one row.
     */
    class AdapterSurveyListViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvFirstHalf, tvSecondHalf;

        AdapterSurveyListViewHolder(View itemView) {
            super(itemView);

            tvDate=itemView.findViewById(R.id.tv_date);
            tvFirstHalf=itemView.findViewById(R.id.tv_first_half);
            tvSecondHalf=itemView.findViewById(R.id.tv_second_half);
        }
    }
}
