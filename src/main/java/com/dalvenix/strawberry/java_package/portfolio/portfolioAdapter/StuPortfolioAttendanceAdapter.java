/*
 * Shows a monthly attendance table in which each SummaryAttendance becomes a row. Each row has an
 * underlined month name and counts for working, present, absent, leave and late days. The isLate
 * flag decides once, for the whole adapter, whether the late view is switched on. Tapping the
 * month name passes that row's model and current position to the listener.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.SummaryAttendance;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class StuPortfolioAttendanceAdapter extends RecyclerView.Adapter<StuPortfolioAttendanceAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SummaryAttendance> attendanceArrayList;
    private IItemListener<SummaryAttendance> iItemListener;
    /**
     * Fixed at construction and applied to every row alike.
     */
    private boolean isLate;

    public StuPortfolioAttendanceAdapter(Context context, ArrayList<SummaryAttendance> attendanceArrayList, boolean isLate, IItemListener<SummaryAttendance> iItemListener) {
        this.context = context;
        this.attendanceArrayList = attendanceArrayList;
        this.iItemListener = iItemListener;
        this.isLate = isLate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Only switches the late view on. When isLate is false, its visibility stays whatever the
        // inflated layout gives it.
        if (isLate) {
            holder.tvLate.setVisibility(View.VISIBLE);
        }

        // Wrapping the month in <u> tags and parsing with Html.fromHtml underlines the month text.
        // The month name is the only view here with a click listener.
        String doubleUnderline = "<u>" + attendanceArrayList.get(position).getMonth() + "</u>";
        holder.tvMonthName.setText(Html.fromHtml(doubleUnderline));
        // Prefixing with "" makes each argument a String, so setText shows the value instead of
        // treating a number as a resource id.
        holder.tvWorkingDays.setText("" + attendanceArrayList.get(position).getWorking());
        holder.tvPresent.setText("" + attendanceArrayList.get(position).getPresent());
        holder.tvAbsent.setText("" + attendanceArrayList.get(position).getAbsent());
        holder.tvLeave.setText("" + attendanceArrayList.get(position).getLeave());
        holder.tvLate.setText("" + attendanceArrayList.get(position).getLate());

        holder.tvMonthName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and the position are both looked up at tap time through
                // getAdapterPosition, not taken from the bound position, so the listener sees the
                // row as it stands after any shifts.
                iItemListener.onItemClick(attendanceArrayList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMonthName, tvWorkingDays, tvPresent, tvAbsent, tvLeave, tvLate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvMonthName = itemView.findViewById(R.id.tvMonthName);
            tvWorkingDays = itemView.findViewById(R.id.tvWorkingDays);
            tvPresent = itemView.findViewById(R.id.tvPresent);
            tvAbsent = itemView.findViewById(R.id.tvAbsent);
            tvLeave = itemView.findViewById(R.id.tvLeave);
            tvLate = itemView.findViewById(R.id.tvLate);
        }
    }
}
