/*
 * Lists reporting authorities by teacher name for the forward popup and reports a tapped row
 * through IItemListener. The adapter keeps its own selected teacher ID, starting at -1, and uses
 * it to color the chosen row app_color and every other row module.
 */
package com.dalvenix.strawberry.java_package.leave_report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave_report.model.MyReporting;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterReportingAuthority extends RecyclerView.Adapter<AdapterReportingAuthority.ViewHolder> {

    private ArrayList<MyReporting> myReportingArrayList;
    private Context context;
    private IItemListener<MyReporting> iItemListener;
    private int selectedId = -1;

    public AdapterReportingAuthority(final Context context, ArrayList<MyReporting> listYears, IItemListener<MyReporting> iItemListener) {
        this.myReportingArrayList = listYears;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    /**
     * Swaps the backing list and redraws every row; the old selection ID is kept, so a teacher
     * with the same ID in the new list stays highlighted.
     */
    public void setData(ArrayList<MyReporting> listYears) {
        this.myReportingArrayList = listYears;
        notifyDataSetChanged();
    }

    @Override
    public AdapterReportingAuthority.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_popup_select_class_item, viewGroup, false);


        return new AdapterReportingAuthority.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MyReporting myReporting = myReportingArrayList.get(position);

        holder.tvYear.setText(myReporting.getTeacherName());

        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before selectedId changes, then notifyDataSetChanged rebinds
                // all rows so the previous choice loses its highlight. Example: tapping ID 17
                // after ID 5 recolors row 5 to module and row 17 to app_color.
                iItemListener.onItemClick(myReporting, holder.getAdapterPosition());
                selectedId = myReporting.getTeacherID();
                notifyDataSetChanged();
            }
        });

        // Both branches set a color on every bind, because recycled rows would otherwise keep the
        // color from their last item.
        if (myReporting.getTeacherID() == selectedId) {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return myReportingArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvYear;

        public ViewHolder(View view) {
            super(view);
            tvYear = view.findViewById(R.id.tv_class_name);
        }
    }
}
