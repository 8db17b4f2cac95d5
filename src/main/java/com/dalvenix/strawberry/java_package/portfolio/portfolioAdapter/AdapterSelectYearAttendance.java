/*
 * Shows SessionDataModel sessions as clickable text rows in a RecyclerView and colors the row
 * whose year id equals the id given at construction. The list is held by reference and can be
 * swapped through setData. A tap passes the tapped model and its current adapter position to the
 * listener, then redraws every row.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterSelectYearAttendance extends RecyclerView.Adapter<AdapterSelectYearAttendance.ViewHolder> {

    private Context context;
    private ArrayList<SessionDataModel> yearModelArrayList;
    /**
     * Year id to highlight. It is fixed at construction, since no method here assigns it again.
     */
    private int yrId;
    private IItemListener<SessionDataModel> iItemListener;

    public AdapterSelectYearAttendance(Context context, ArrayList<SessionDataModel> yearModelArrayList, int yrId, IItemListener<SessionDataModel> iItemListener) {
        this.yearModelArrayList = yearModelArrayList;
        this.context = context;
        this.iItemListener = iItemListener;
        this.yrId = yrId;
    }

    /**
     * Stores the given list itself, not a copy, and redraws all rows so the item count and the
     * text follow the new list.
     */
    public void setData(ArrayList<SessionDataModel> yearModelArrayList) {
        this.yearModelArrayList = yearModelArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.custom_popup_select_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final SessionDataModel yearModel = yearModelArrayList.get(position);
        holder.tvYear.setText(yearModel.getSession());

        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the listener gets the row's current
                // index even if items moved after this holder was bound.
                iItemListener.onItemClick(yearModel, holder.getAdapterPosition());
                // Rebinds every row after the listener returns, so each row's color is worked out
                // again from yrId.
                notifyDataSetChanged();
            }
        });

        // Both branches set a color, so a recycled view never keeps the previous row's color.
        if (yearModel.getYrID() == yrId) {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return yearModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvYear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvYear = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
