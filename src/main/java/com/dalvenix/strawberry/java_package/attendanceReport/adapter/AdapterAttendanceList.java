/*
 * Lists one student's attendance day by day, reading rows from the static list held by the report
 * activity rather than from its own field. Each row shows the formatted date, the weekday and a
 * status letter on a coloured circle. Any change to that shared list affects the count and
 * contents of this adapter at its next layout.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.dalvenix.strawberry.java_package.attendanceReport.BaseActivityAttendanceReport.modelAttendanceArrayList;

public class AdapterAttendanceList extends RecyclerView.Adapter<AdapterAttendanceList.ViewHolder> {

    /**
     * Used only to resolve drawables and colours for the status circle.
     */
    private Activity activity;


    public AdapterAttendanceList(Activity activity) {

        this.activity = activity;

    }

    @NonNull
    @Override
    public AdapterAttendanceList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_list_att_report, parent, false);

        return new AdapterAttendanceList.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterAttendanceList.ViewHolder holder, int position) {

        // The profile image is hidden because every row belongs to the same student and shows a
        // date instead.
        holder.civ_profile.setVisibility(View.GONE);
        Date date = null;

        // The stored date must have a literal T between date and time, for example year-month-day
        // T hour:minute:second; other shapes throw ParseException.
        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            date = oldFormat.parse(modelAttendanceArrayList.get(position).getAttDate());
            // The date is shown as day, short month name and year, and the sub line shows the full
            // weekday name from the same parsed value.
            SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM, yyyy");
            SimpleDateFormat newDayFormat = new SimpleDateFormat("EEEE");

            holder.tv_name.setText(newFormat.format(date));
            holder.tv_sub_item.setText(newDayFormat.format(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Status 1 is present, 2 absent and 3 leave; any other value leaves the letter and
        // background as they were.
        switch (modelAttendanceArrayList.get(position).getStatus()) {

            case 1:
                holder.tv_status.setText("P");

                // A late present uses the pending circle instead of the present circle, so late is
                // only visible through the colour.
                if (modelAttendanceArrayList.get(position).isLate())
                    holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.circle_pending));
                else
                    holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.circle_present));

                break;

            case 2:
                holder.tv_status.setText("A");

                // Below Jelly Bean a flat colour replaces the circle drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.absent_circle2));
                else
                    // setBackground is not available before Jelly Bean
                    holder.tv_status.setBackgroundColor(activity.getResources().getColor(R.color.absent_red));
                break;

            case 3:
                holder.tv_status.setText("L");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.circle_leave));
                else
                    // setBackground is not available before Jelly Bean
                    holder.tv_status.setBackgroundColor(activity.getResources().getColor(R.color.tv_blue));
                break;

        }

    }

    @Override
    public int getItemCount() {

        // The size comes from the shared static list, so it reflects whatever that list holds when
        // the RecyclerView asks.
        return modelAttendanceArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_sub_item, tv_status;
        ImageView civ_profile;

        public ViewHolder(View itemView) {

            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sub_item = (TextView) itemView.findViewById(R.id.tv_sub_item);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            civ_profile = (ImageView) itemView.findViewById(R.id.civ_profile);
        }


    }
}
