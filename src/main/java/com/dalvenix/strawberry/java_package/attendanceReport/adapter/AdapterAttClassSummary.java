/*
 * Shows one card per class with its present, absent, leave and late counts and a derived total,
 * and reports taps through the supplied listener. The list and the late flag are swapped together
 * by setData, which redraws every row. Until setData is called, isLate is false and the late count
 * stays hidden.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterAttClassSummary extends RecyclerView.Adapter<AdapterAttClassSummary.ViewHolder> {

    private Context mContext;
    private ArrayList<Classes> mClassesArrayList;
    private IItemListener<Classes> mItemListener;
    /**
     * Decides for every row whether the late counter is shown; it is set only through setData.
     */
    private boolean isLate;

    public AdapterAttClassSummary(Context context, ArrayList<Classes> classesArrayList, IItemListener<Classes> itemClickListener) {
        mContext = context;
        mClassesArrayList = classesArrayList;
        mItemListener = itemClickListener;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the passed list show
     * up at the next redraw.
     */
    public void setData(ArrayList<Classes> classesArrayList, boolean isLate) {
        this.mClassesArrayList = classesArrayList;
        this.isLate = isLate;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter draws from, not a copy.
     */
    public ArrayList<Classes> getData() {
        return mClassesArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_att_summary_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Visibility is set on each bind because recycled holders keep the state of the row they
        // showed before.
        holder.tvTotalLateCount.setVisibility(isLate ? View.VISIBLE : View.GONE);
        holder.tvClassName.setText("Class : " + mClassesArrayList.get(position).getClassName());
        holder.tvTotalPresentCount.setText("Present : " + mClassesArrayList.get(position).getPresent());
        holder.tvTotalAbsentCount.setText("Absent : " + mClassesArrayList.get(position).getAbsent());
        holder.tvTotalLeaveCount.setText("Leave : " + mClassesArrayList.get(position).getLeave());
        holder.tvTotalLateCount.setText("Late : " + mClassesArrayList.get(position).getLate());
        // Late is not added to the total; for present 20, absent 3, leave 2 and late 4 the text
        // reads Total Student : 25.
        holder.tvTotalStudentCount.setText("Total Student : " + (mClassesArrayList.get(position).getPresent() +
                mClassesArrayList.get(position).getAbsent() + mClassesArrayList.get(position).getLeave()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so the
                // reported item matches the row's current place after inserts or moves.
                mItemListener.onItemClick(mClassesArrayList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mClassesArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvClassName, tvTotalStudentCount, tvTotalPresentCount, tvTotalAbsentCount, tvTotalLeaveCount, tvTotalLateCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvClassName = itemView.findViewById(R.id.tvClassName);
            tvTotalStudentCount = itemView.findViewById(R.id.tvTotalStudentCount);
            tvTotalPresentCount = itemView.findViewById(R.id.tvTotalPresentCount);
            tvTotalAbsentCount = itemView.findViewById(R.id.tvTotalAbsentCount);
            tvTotalLeaveCount = itemView.findViewById(R.id.tvTotalLeaveCount);
            tvTotalLateCount = itemView.findViewById(R.id.tvTotalLateCount);
        }

    }
}
