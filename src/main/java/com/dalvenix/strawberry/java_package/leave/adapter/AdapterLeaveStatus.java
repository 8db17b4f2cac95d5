/*
 * Binds each entry of the static leave-status list held by BaseActivityLeaveApplication to a card
 * showing the dates, applicant, reason, duration, status and the person who acted on it. The
 * adapter keeps no copy of that list: item count and every bind read it directly, so whoever
 * changes the list must notify the adapter afterwards. The status string picks the badge colour.
 * For pending entries only, it also swaps the action row for a delete icon, whose click sends that
 * entry's leave ID to the delete API using the activity passed to the constructor.
 */
package com.dalvenix.strawberry.java_package.leave.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.leave.APILeaveApplication.APILeaveApplication;
import com.dalvenix.strawberry.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.BaseActivityLeaveApplication;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class AdapterLeaveStatus extends RecyclerView.Adapter<AdapterLeaveStatus.ViewHolder> {

    private RadioButton lastCheckedRB = null;
    /**
     * Supplies resources and the view context, and is handed to the delete API call, so it must be
     * non-null before any bind.
     */
    private ActivityLeaveApplication activityLeaveApplication = null;

    public AdapterLeaveStatus(ActivityLeaveApplication activityLeaveApplication) {
        this.activityLeaveApplication = activityLeaveApplication;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same layout; inflating with attachToRoot
        // false lets the RecyclerView attach the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_leave_application_status, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.tv_start_date.setText(Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));

        // Entries lasting more than one day show their till date as the end; any duration of 1 or
        // less repeats the from date, e.g. duration 3 shows from and till dates, duration 1 shows
        // the same date twice.
        if(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getDuration() > 1)
        {
            holder.tv_end_date.setText(Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getTillDate()));
        }
        else
        {
            holder.tv_end_date.setText(Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));
        }

        holder.name_user.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getApplicantName());
        // The views named tv_school_name and tv_time_ago carry the submission date and the teacher
        // name here, so the text follows the data rather than the view IDs.
        holder.tv_school_name.setText("Applied On: "+Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getSubmittedOn()));
        holder.tv_ttl_leaves.setText("Total Leave(s): "+ BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getDuration());
        holder.tv_reason.setText("Reason: " + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getReason());
        holder.tv_status.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus());
        holder.tv_action_on.setText("On " +Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));
        // Builds a label such as "Approved By:", followed in the next view by the teacher name.
        holder.tv_user_name.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus() + " By:");
        holder.tv_time_ago.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getTeacherName());

        holder.rl_c_profile_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both views are reset to their non-pending state on every bind because a reused holder
        // may still show the pending layout from an earlier bind; only the pending branch below
        // reverses this.
        holder.rl_c_profile_item.setVisibility(View.VISIBLE);
        holder.iv_remove.setVisibility(View.GONE);
        // Matching ignores case, so "approved" or "APPROVED" also take this branch; a status
        // matching none of the three leaves tv_status with whatever background it already had.
        if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Approved")) {

            // setBackground exists only from API 16, so older devices get a flat colour instead of
            // the rounded drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_green));
            else
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.green));

            holder.tv_action_on.setText("On " + Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));

        } else if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Rejected")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_red));
            else
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.absent_red));

            holder.tv_action_on.setText("On " + Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));

        } else if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Pending")) {

            // A pending entry has no action yet, so the action row is hidden and the delete icon
            // takes its place.
            holder.rl_c_profile_item.setVisibility(View.GONE);
            holder.iv_remove.setVisibility(View.VISIBLE);

            holder.iv_remove.setImageDrawable(activityLeaveApplication.getResources().getDrawable(R.drawable.delete));
            holder.tv_action_on.setText("");

            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bind, because
                    // insertions or removals since then may have shifted this row; NO_POSITION
                    // means the holder is no longer tied to an item, so the click is dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    new APILeaveApplication().
                            getAPILeaveApplicationDelete(activityLeaveApplication,
                                    Generic.getViewContext(activityLeaveApplication),
                                    BaseActivityLeaveApplication.modelStatusDTLArrayList.get(adapterPosition
                                    ).getLvID());
                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_blue));
            else
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.tv_blue));
        }

        // With both policies set to NO_CACHE, Picasso skips its memory and disk caches, so each
        // bind requests the applicant photo again from the media host prefix plus the entry's
        // relative path; the placeholder shows while it loads and default_profile replaces it on
        // failure.
        Picasso.get()
                .load("https://media.campus-portal.example"+
                        BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getApplicantPhoto()
                        )
                .placeholder(Generic.getIcNoProfileBig(activityLeaveApplication))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(R.drawable.default_profile)
                .into(holder.circle_image);

        // Same loading rules for the entry's second photo path, shown in iv_profile_picture.
        Picasso.get()
                .load("https://media.campus-portal.example"+
                        BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getPhoto()
                )
                .placeholder(Generic.getIcNoProfileBig(activityLeaveApplication))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(R.drawable.default_profile)
                .into(holder.iv_profile_picture);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before the list is
        // loaded.
        return (BaseActivityLeaveApplication.modelStatusDTLArrayList != null)?BaseActivityLeaveApplication.modelStatusDTLArrayList.size() :0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so pooled holders are reused only for the
        // position they were created for; a holder made for position 0 is never rebound to
        // position 1.
        return position;
    }

    /**
     * Looks up every row view once by ID when the holder is created, so binds only set values; the
     * casts assume the layout's views have these types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_start_date,tv_end_date,name_user,tv_school_name,tv_ttl_leaves,tv_reason,tv_status,tv_action_on,tv_user_name,tv_time_ago;
        ImageView circle_image,iv_profile_picture,iv_remove;
        LinearLayout rl_c_profile_item;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_start_date = (TextView) itemView.findViewById(R.id.tv_start_date);
            tv_end_date = (TextView) itemView.findViewById(R.id.tv_end_date);
            name_user = (TextView) itemView.findViewById(R.id.name_user);
            circle_image = (ImageView) itemView.findViewById(R.id.circle_image);
            tv_school_name = (TextView) itemView.findViewById(R.id.tv_school_name);
            tv_ttl_leaves = (TextView) itemView.findViewById(R.id.tv_ttl_leaves);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_action_on = (TextView) itemView.findViewById(R.id.tv_action_on);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_time_ago = (TextView) itemView.findViewById(R.id.tv_time_ago);
            iv_profile_picture = (ImageView) itemView.findViewById(R.id.iv_profile_picture);
            rl_c_profile_item = (LinearLayout) itemView.findViewById(R.id.rl_c_profile_item);
            iv_remove = (ImageView)itemView.findViewById(R.id.iv_remove);
        }
    }
}
