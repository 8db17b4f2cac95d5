/*
 * A RecyclerView adapter that shows one row per attendance record, with date, in and out times,
 * lateness, status and total working time. The list is held by reference and replaced as a whole
 * through setData, which also tells the RecyclerView to redraw. Row count and row content both
 * come straight from that list.
 */
package com.dalvenix.strawberry.java_package.attendance.teacherAttendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

public class AdapterTeacherAttendance extends RecyclerView.Adapter<AdapterTeacherAttendance.ViewHolder> {
    /**
     * Held without copying, so changes the caller makes to the same list show up at the next bind.
     */
    private ArrayList<TeacherAttendanceDtl> mData;
    private Context mContext;

    public AdapterTeacherAttendance(Context mContext, ArrayList<TeacherAttendanceDtl> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is bound again;
     * passing null would make getItemCount throw.
     */
    public void setData(ArrayList<TeacherAttendanceDtl> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIn, tvOut, tvLate, tvStatus, tvAttDate,tvTotal;

        /**
         * Looks up the six text views once per inflated row, so binding only has to set their
         * text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvAttDate = (TextView) itemView.findViewById(R.id.tvAttDate);
            tvIn = (TextView) itemView.findViewById(R.id.tvIn);
            tvOut = (TextView) itemView.findViewById(R.id.tvOut);
            tvLate = (TextView) itemView.findViewById(R.id.tvLate);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvTotal = (TextView) itemView.findViewById(R.id.tvTotal);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_teacher_attendance, parent, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each field comes from the record at this position; a null value shows as an empty text
        // view.
        holder.tvIn.setText(mData.get(position).getInTime());
        holder.tvOut.setText(mData.get(position).getOutTime());
        holder.tvLate.setText(mData.get(position).getLateBy());
        holder.tvStatus.setText(mData.get(position).getStatus());
        holder.tvAttDate.setText(mData.get(position).getAttDate());
        holder.tvTotal.setText(mData.get(position).getTotalWorking());
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list exactly, so an empty list shows no rows.
        return mData.size();
    }

}
