/*
 * Binds the department list that StaticalReport.showReport fills into the static
 * deptWiseStaffArrayList, one row per department. It reads that static list directly instead of
 * taking one in its constructor, so the list must be filled before the RecyclerView binds. Each
 * row shows a colour swatch, the department name and its count.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.reports.Model.DeptWiseStaff;

/**
 * The legend under TeacherFragment's pie: one row per department of
 * StaticalReport.deptWiseStaffArrayList, with its slice colour and staff count.
 */
public class DeptWiseStaffStatisticalAdapter extends RecyclerView.Adapter<DeptWiseStaffStatisticalAdapter.ViewHolder> {
    private Context mContext;
    private int[] colors;

    public DeptWiseStaffStatisticalAdapter(Context context) {
        mContext = context;
        // The colour palette is read from resources once here and reused for every row.
        colors = context.getResources().getIntArray(R.array.multi_color_array);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_dept_wise_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeptWiseStaff dept = StaticalReport.deptWiseStaffArrayList.get(position);
        // the pie repeats its colours in the same order
        holder.color.setBackgroundColor(colors[position % colors.length]);
        holder.department.setText(dept.getDepartment());
        holder.count.setText(String.valueOf(dept.getCount()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the static list, so clearing it without notifying the adapter
        // leaves stale positions.
        return StaticalReport.deptWiseStaffArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View color;
        TextView department, count;

        ViewHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.view_color);
            department = itemView.findViewById(R.id.tv_department);
            count = itemView.findViewById(R.id.tv_count);
        }
    }
}
