/*
 * Binds ActivityCalender entries to rows showing title, date span, day count and a working-day or
 * holiday label. The whole list can be swapped through setmDataset, and a null list shows no rows.
 */
package com.dalvenix.strawberry.java_package.activity_calender;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.activity_calender.model.ActivityCalender;

import java.util.ArrayList;

/**
 * One row per activity of the month: title, dates, duration, and whether it is a working day
 * (isWorking 1) or a holiday (0), coloured like the grid calendar.
 */
public class ActivityCalenderAdapter extends RecyclerView.Adapter<ActivityCalenderAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<ActivityCalender> mDataset;

    public ActivityCalenderAdapter(Context context, ArrayList<ActivityCalender> dataset) {
        this.context = context;
        this.mDataset = dataset;
    }

    /**
     * Replaces the reference rather than copying the list, then redraws every row.
     */
    public void setmDataset(ArrayList<ActivityCalender> dataset) {
        this.mDataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_calender_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivityCalender activity = mDataset.get(position);
        holder.title.setText(activity.getTitle());
        // A one-day activity shows only its start date.
        String date = Constant.date_converter(activity.getFromDate());
        // Example: duration 3 with a till date shows both converted dates joined by " - ".
        // Duration 1, or a missing till date, shows the start date alone.
        if (activity.getDuration() > 1 && activity.getTillDate() != null) {
            date = date + " - " + Constant.date_converter(activity.getTillDate());
        }
        holder.date.setText(date);
        // The plural is used only above one, so 1 gives "1 Day" and 2 gives "2 Days".
        holder.duration.setText(activity.getDuration() + (activity.getDuration() > 1 ? " Days" : " Day"));
        // Any isWorking value other than 1 is treated as a holiday.
        boolean working = activity.getIsWorking() == 1;
        holder.type.setText(working ? "Working Day" : "Holiday");
        // One colour is applied to both the label and the title, so a holiday row stands out as a
        // whole.
        int color = context.getResources().getColor(working ? R.color.disabled : R.color.holiday_color);
        holder.type.setTextColor(color);
        holder.title.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, duration, type;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_activity_title);
            date = itemView.findViewById(R.id.tv_activity_date);
            duration = itemView.findViewById(R.id.tv_activity_duration);
            type = itemView.findViewById(R.id.tv_activity_type);
        }
    }
}
