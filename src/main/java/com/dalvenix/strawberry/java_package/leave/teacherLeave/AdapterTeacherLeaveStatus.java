/*
 * Lists leave applications as RecyclerView rows showing the date range, leave type, applied date,
 * total days, reason, status, action date, the approver line and a profile photo. The status text
 * chooses a badge background and which views show: Approved and Rejected get green and red badges,
 * and Pending hides the approver block and shows a remove icon. The remove icon reports the item
 * and its current position to the IItemListener. The photo path is appended to a fixed base
 * address and loaded with Picasso. Both network and memory caching are bypassed, and there is a
 * placeholder and an error image. setData swaps in a new list and redraws every row, and a null
 * list shows no rows.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.leave.model.leaveStatus.ModelStatusDTL;
import com.dalvenix.strawberry.listener.IItemListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterTeacherLeaveStatus extends RecyclerView.Adapter<AdapterTeacherLeaveStatus.ViewHolder> {

    private Context mContext;
    private ArrayList<ModelStatusDTL> dtlArrayList;

    /**
     * Only used by the remove icon, which gets a click handler on Pending rows alone.
     */
    IItemListener<ModelStatusDTL> mItemListener;

    public AdapterTeacherLeaveStatus(Context mContext,
                                     ArrayList<ModelStatusDTL> dtlArrayList,
                                     IItemListener<ModelStatusDTL> mItemListener) {

        this.mContext = mContext;
        this.dtlArrayList = dtlArrayList;
        this.mItemListener = mItemListener;
    }

    public void setData(ArrayList<ModelStatusDTL> dtlArrayList) {
        this.dtlArrayList = dtlArrayList;
        notifyDataSetChanged();
    }

    public ArrayList<ModelStatusDTL> getData() {
        return this.dtlArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is given its own view type, so a recycled holder is only reused for the
        // same position. This keeps view state set by one row's status branch, such as a hidden
        // approver block or a visible remove icon, from carrying over to other rows. The cost is
        // one inflated row per position.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_leave_application_status, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_start_date.setText(Constant.date_converter(dtlArrayList.get(position).getFromDate()));
        // The end date is TillDate only when the duration is over 1. Otherwise FromDate is shown
        // again, so a 1-day leave shows the same date twice.
        if (dtlArrayList.get(position).getDuration() > 1) {
            holder.tv_end_date.setText(Constant.date_converter(dtlArrayList.get(position).getTillDate()));
        } else
            holder.tv_end_date.setText(Constant.date_converter(dtlArrayList.get(position).getFromDate()));

        holder.tvLeaveType.setText(dtlArrayList.get(position).getLeaveType());

        holder.tvAppliedOn.setText("Applied On: " + Constant.date_converter(dtlArrayList.get(position).getSubmittedOn()));

        // Chooses singular or plural: duration 3 gives "Total Leave(s): 3 Days" and duration 1
        // gives "Total Leave(s): 1 Day".
        if (dtlArrayList.get(position).getDuration() > 1)
            holder.tv_ttl_leaves.setText("Total Leave(s): " + dtlArrayList.get(position).getDuration() + " Days");
        else
            holder.tv_ttl_leaves.setText("Total Leave(s): " + dtlArrayList.get(position).getDuration() + " Day");
        holder.tv_reason.setText("Reason: " + dtlArrayList.get(position).getReason());
        holder.tv_status.setText(dtlArrayList.get(position).getStatus());
        holder.tv_action_on.setText("On " + Constant.date_converter(dtlArrayList.get(position).getActionOn()));
        // tv_user_name holds a label such as "Approved By:" and tv_time_ago holds the teacher
        // name.
        holder.tv_user_name.setText(dtlArrayList.get(position).getStatus() + " By:");
        holder.tv_time_ago.setText(dtlArrayList.get(position).getTeacherName());
        holder.tvLeaveAbbr.setText(dtlArrayList.get(position).getLeaveAbbr());
        // Made visible again on every bind, because the Pending branch hides it.
        holder.rl_c_profile_item.setVisibility(View.VISIBLE);

        // Status is compared ignoring case. A status other than these three leaves the remove icon
        // and the badge background as the layout defines them.
        if (dtlArrayList.get(position).getStatus().equalsIgnoreCase("Approved")) {
            holder.iv_remove.setVisibility(View.GONE);
            // API 16 and above gets the rounded drawable. Older versions fall back to a plain
            // colour with setBackgroundColor.
            if (android.os.Build.VERSION.SDK_INT >= 16)
                holder.tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_rounded_status_green));
            else
                holder.tv_status.setBackgroundColor(mContext.getResources().getColor(R.color.green));
            holder.tv_action_on.setText("On " + Constant.date_converter(dtlArrayList.get(position).getActionOn()));
        } else if (dtlArrayList.get(position).getStatus().equalsIgnoreCase("Rejected")) {
            holder.iv_remove.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= 16)
                holder.tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_rounded_status_red));
            else
                holder.tv_status.setBackgroundColor(mContext.getResources().getColor(R.color.absent_red));
            holder.tv_action_on.setText("On " + Constant.date_converter(dtlArrayList.get(position).getActionOn()));
        }
        else if (dtlArrayList.get(position).getStatus().equalsIgnoreCase("Pending")) {
            // A pending application has no action yet, so the approver block is hidden and the
            // action date is blanked. The remove icon is shown so the row can be withdrawn through
            // the listener.
            holder.rl_c_profile_item.setVisibility(View.GONE);
            holder.iv_remove.setVisibility(View.VISIBLE);
            holder.tv_action_on.setText("");
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that is no longer bound, for example during removal, reports
                    // NO_POSITION. Ignoring that click keeps get from being called with -1.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemListener.onItemClick(dtlArrayList.get(holder.getAdapterPosition()),
                            holder.getAdapterPosition());
                }
            });

            if (android.os.Build.VERSION.SDK_INT >= 16)
                holder.tv_status.setBackground(
                        mContext.getResources().getDrawable(R.drawable.tv_bg_rounded_status_blue)
                );
            else
                holder.tv_status.setBackgroundColor(
                        mContext.getResources().getColor(R.color.tv_blue)
                );
        }

        //Image View
        Picasso.get()
                .load("https://app.school.example"+dtlArrayList.get(position).getPhoto())
                .placeholder(Generic.getIcNoProfileBig(mContext))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(R.drawable.default_profile)
                .into(holder.civTeacherPic);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data has
        // arrived.
        if (this.dtlArrayList != null)
            return dtlArrayList.size();
        else
            return 0;
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_start_date, tv_end_date, tvLeaveType,
                tvAppliedOn, tv_ttl_leaves, tv_reason, tv_status,
                tv_action_on, tv_user_name, tv_time_ago;
        LinearLayout rl_c_profile_item;
        ImageView iv_remove;
        TextView tvLeaveAbbr;
        CircleImageView civTeacherPic;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_start_date = itemView.findViewById(R.id.tv_start_date);
            tv_end_date = itemView.findViewById(R.id.tv_end_date);
            tvLeaveType = itemView.findViewById(R.id.tv_leave_type);
            tvAppliedOn = itemView.findViewById(R.id.tv_applied_on);
            tv_ttl_leaves = itemView.findViewById(R.id.tv_ttl_leaves);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_action_on = itemView.findViewById(R.id.tv_action_on);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_time_ago = itemView.findViewById(R.id.tv_time_ago);
            rl_c_profile_item = itemView.findViewById(R.id.rl_c_profile_item);
            iv_remove = itemView.findViewById(R.id.iv_remove);
            tvLeaveAbbr = itemView.findViewById(R.id.tv_leave_abbr);
            civTeacherPic = itemView.findViewById(R.id.iv_profile_picture);
        }
    }
}
