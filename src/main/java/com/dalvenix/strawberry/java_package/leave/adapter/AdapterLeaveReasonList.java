/*
 * Lists the leave reasons from BaseActivityLeaveApplication.modelLeaveReasonArrayList as radio
 * buttons where at most one stays checked. checkedPosition records the chosen row, with -1 meaning
 * none, and outlasts recycling. lastCheckedRB points at the button currently shown checked so it
 * can be cleared when another is picked.
 */
package com.dalvenix.strawberry.java_package.leave.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave.BaseActivityLeaveApplication;

public class AdapterLeaveReasonList extends RecyclerView.Adapter<AdapterLeaveReasonList.ViewHolder> {

    private Activity activity;
    private RadioButton lastCheckedRB = null;
    private int checkedPosition = -1;

    @Override
    public AdapterLeaveReasonList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leave_reason_list, parent, false);

        AdapterLeaveReasonList.ViewHolder viewHolder = new AdapterLeaveReasonList.ViewHolder(itemLayoutView);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final AdapterLeaveReasonList.ViewHolder holder, final int position) {
        holder.rb_reason.setText(BaseActivityLeaveApplication.modelLeaveReasonArrayList.get(position));
        holder.rb_reason.setId(position);
        // The listener is removed before setChecked so restoring the state during a bind does not
        // run it and clear another row.
        holder.rb_reason.setOnCheckedChangeListener(null);
        holder.rb_reason.setChecked(position == checkedPosition);
        if (position == checkedPosition) {
            lastCheckedRB = holder.rb_reason;
        }
        holder.rb_reason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // keep only one reason checked across the list
                if (lastCheckedRB != null) {
                    lastCheckedRB.setChecked(false);
                }
                // Tapping row 2 while row 0 is checked first unchecks row 0, whose own listener
                // runs with isChecked false and leaves checkedPosition alone; then checkedPosition
                // becomes 2 and lastCheckedRB points at row 2.
                if (isChecked) {
                    checkedPosition = position;
                }
                lastCheckedRB = holder.rb_reason;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Requires the reason list to be set first, as a successful getAPILeaveApplication does.
        return BaseActivityLeaveApplication.modelLeaveReasonArrayList.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rb_reason;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            rb_reason = (RadioButton) itemLayoutView.findViewById(R.id.rb_reason);
        }
    }

}
