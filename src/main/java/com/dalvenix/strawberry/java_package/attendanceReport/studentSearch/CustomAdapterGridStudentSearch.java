/*
 * Supplies the grid cells for the student search results. Each cell shows a student's name, class
 * name and circular photo. Tapping the photo opens ActivityAttendanceReportDetail with that
 * student's id, photo path and name. The adapter holds the caller's list by reference, so getCount
 * follows that list's size. A recycled cell view is refilled on every getView.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.studentSearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.attendanceReport.attendenceReportDetails.ActivityAttendanceReportDetail;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelStudentSearch.ModelResultBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomAdapterGridStudentSearch extends BaseAdapter {
    private Context mContext;
    private ArrayList<ModelResultBean> modelResultBeanArrayList;

    public CustomAdapterGridStudentSearch(Context context, ArrayList<ModelResultBean> modelResultBeanArrayList) {
        this.mContext = context;
        this.modelResultBeanArrayList = modelResultBeanArrayList;

    }

    @Override
    public int getCount() {
        return modelResultBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A new cell is inflated only when the grid offers no view to reuse. Otherwise the passed
        // view is rebound in place.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.student_search_single_item, viewGroup, false);
        }

        // Any exception while filling the cell is swallowed. The view is still returned, possibly
        // only partly filled.
        try {
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_class);
            tv_desc.setVisibility(View.VISIBLE);

            name.setText(modelResultBeanArrayList.get(position).getName());
            tv_desc.setText(modelResultBeanArrayList.get(position).getClassName());

            CircleImageView img = (CircleImageView) view.findViewById(R.id.image);
            // The photo URL is a fixed host followed by the student's photo path. The no-profile
            // image is shown while loading and also if loading fails.
            Picasso.get()
                    .load("https://portal.example" + modelResultBeanArrayList.get(position).getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(mContext))
                    .error(Generic.getIcNoProfileBig(mContext))
                    .into(img);
            RelativeLayout discuss_rel = (RelativeLayout) view.findViewById(R.id.discuss_rel);
            // The cast needs discuss_rel's background to be a GradientDrawable. Its fill is then
            // set to app_color.
            GradientDrawable drawable = (GradientDrawable) discuss_rel.getBackground();
            drawable.setColor(mContext.getResources().getColor(R.color.app_color));

            Typeface ubuntu_light = Typeface.createFromAsset(mContext.getAssets(), "font/Ubuntu-Light.ttf");
            Typeface ubuntu_regular = Typeface.createFromAsset(mContext.getAssets(), "font/Ubuntu-Regular.ttf");
            name.setTypeface(ubuntu_light);

            // The listener captures this call's final position. A recycled cell gets a fresh
            // listener on its next bind, so a tap opens the student currently shown.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, ActivityAttendanceReportDetail.class);
                    in.putExtra("userID", modelResultBeanArrayList.get(position).getUserID());
                    in.putExtra("userPhoto", modelResultBeanArrayList.get(position).getPhoto());
                    in.putExtra("userName", modelResultBeanArrayList.get(position).getName());
                    mContext.startActivity(in);
                }
            });
        } catch (Exception ignored) {
        }

        return view;
    }
}
