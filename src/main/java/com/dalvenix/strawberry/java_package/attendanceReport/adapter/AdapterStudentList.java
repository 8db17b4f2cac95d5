/*
 * Shows each student of a class with name, photo, a status letter on a coloured circle and an
 * optional line with marked time and temperature. Rows read from the list given at construction.
 * Every position gets its own view type, so a holder is only ever reused for the same position.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelAttReport;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterStudentList extends RecyclerView.Adapter<AdapterStudentList.ViewHolder> {

    private Activity activity;
    /**
     * The list is kept by reference, so changes made by the caller show up once the adapter is
     * notified.
     */
    private ArrayList<ModelAttReport> modelAttReportArrayList;

    public AdapterStudentList(Activity activity, ArrayList<ModelAttReport> modelAttReportArrayList) {

        this.activity = activity;
        this.modelAttReportArrayList = modelAttReportArrayList;

    }

    @NonNull
    @Override
    public AdapterStudentList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_list_att_report, parent, false);

        return new AdapterStudentList.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterStudentList.ViewHolder holder, int position) {


        holder.tv_name.setText(modelAttReportArrayList.get(position).getName());

        // Status 0 and 4 show no letter, 1 is present, 2 absent and 3 leave; any other value
        // leaves the letter as it was.
        switch (modelAttReportArrayList.get(position).getStatus()) {

            case 0:
                holder.tv_status.setText("");
                break;

            case 1:
                holder.tv_status.setText("P");

                // A late present gets the pending circle instead of the present one; the letter
                // stays P.
                if (modelAttReportArrayList.get(position).isLate())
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

            case 4:
                holder.tv_status.setText("");
                break;

        }

        // The info line is hidden only when both time and temperature are empty; with a time but
        // no temperature the line shows and just the temperature view is hidden.
        if (TextUtils.isEmpty(modelAttReportArrayList.get(position).getMarkedTime())
                && TextUtils.isEmpty(modelAttReportArrayList.get(position).getTemp())) {
            holder.llTempInfo.setVisibility(View.GONE);
        } else {
            holder.llTempInfo.setVisibility(View.VISIBLE);
            // The time view is made visible only through the parent line; a view hidden here stays
            // hidden for that holder, which is only reused for the same position.
            if (!TextUtils.isEmpty(modelAttReportArrayList.get(position).getMarkedTime()))
                holder.ctvTime.setText(modelAttReportArrayList.get(position).getMarkedTime());
            else holder.ctvTime.setVisibility(View.GONE);
            // The temperature is shown as given with the suffix F appended, so a value of 98.6
            // reads 98.6 F.
            if (!TextUtils.isEmpty(modelAttReportArrayList.get(position).getTemp()))
                holder.ctvTemp.setText(modelAttReportArrayList.get(position).getTemp() + " F");
            else holder.ctvTemp.setVisibility(View.GONE);
        }

        // The photo path from the model is appended to a fixed host prefix; the no-profile icon
        // shows while loading and again if the load fails.
        Picasso.get()
                .load("https://media.example" + modelAttReportArrayList.get(position).getPhoto())
                .placeholder(Generic.getIcNoProfileBig(activity))
                .error(Generic.getIcNoProfileBig(activity))
                .into(holder.civ_profile);
    }

    @Override
    public int getItemCount() {

        return modelAttReportArrayList.size();
    }

    /**
     * Returning the position makes each row a distinct type, so RecyclerView creates a new holder
     * per position instead of recycling across positions.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_sub_item, tv_status;
        ImageView civ_profile;
        LinearLayout llTempInfo;
        CustomTextView ctvTime, ctvTemp;

        public ViewHolder(View itemView) {

            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sub_item = (TextView) itemView.findViewById(R.id.tv_sub_item);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            civ_profile = (ImageView) itemView.findViewById(R.id.civ_profile);
            llTempInfo = itemView.findViewById(R.id.llTempInfo);
            ctvTime = itemView.findViewById(R.id.ctvTime);
            ctvTemp = itemView.findViewById(R.id.ctvTemp);

        }


    }
}
