/*
 * Shows each leave request in BaseActivityLeaveApplication.modelStatusDTLArrayList as a card with
 * dates, applicant, reason, status and two photos. getItemCount and onBindViewHolder read that
 * static list directly, so it must be filled, as getAPILeaveApplicationStatus does, before the
 * adapter is notified. The status text picks the badge background: green for Approved, red for
 * Rejected and blue for Pending. Pending rows also hide rl_c_profile_item and show a delete icon
 * whose click sends getAPILeaveApplicationDelete with that row's leave id.
 */
package com.dalvenix.strawberry.java_package.leave.adapter;

import android.os.Build;
import android.support.annotation.NonNull;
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

public class AdapterAppliedLeaveStatus extends RecyclerView.Adapter<AdapterAppliedLeaveStatus.ViewHolder> {

    private RadioButton lastCheckedRB = null;
    /**
     * Supplies drawables and colors and is passed to APILeaveApplication and Generic; its
     * onGetSuccessDelete or onGetFailureDelete receives the delete result.
     */
    private ActivityLeaveApplication activityLeaveApplication;

    public AdapterAppliedLeaveStatus(ActivityLeaveApplication activityLeaveApplication){
        this.activityLeaveApplication = activityLeaveApplication;
    }


    /**
     * Every view type inflates the same item layout; the distinct types from getItemViewType only
     * keep holders apart.
     */
    @NonNull
    @Override
    public AdapterAppliedLeaveStatus.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leave_application_status, parent, false);

        AdapterAppliedLeaveStatus.ViewHolder viewHolder = new AdapterAppliedLeaveStatus.ViewHolder(itemLayoutView);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final AdapterAppliedLeaveStatus.ViewHolder holder, final int position) {

       // Each field is read again from the shared list by position, so a bind shows whatever the
       // list holds at that moment.
       holder.tv_start_date.setText(Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));
        // A leave of one day shows its from date in both date views: duration 1 gives the same
        // date twice, while duration 3 shows the till date as the end.
        if(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getDuration() > 1){
            holder.tv_end_date.setText(Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getTillDate()));
        }else{
            holder.tv_end_date.setText(Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));
        }

        holder.name_user.setText( BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getApplicantName());
        holder.tv_school_name.setText("Applied On: " +  Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getSubmittedOn()));
        holder.tv_ttl_leaves.setText("Total Leave(s): " +  BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getDuration());
        holder.tv_reason.setText("Reason: " +  BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getReason());
        holder.tv_status.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus());
        // Set for every status here; the Approved and Rejected branches set the same text again
        // and the Pending branch clears it.
        holder.tv_action_on.setText("On "+Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));
        // The status word doubles as a label, giving for example "Approved By:" or "Rejected By:",
        // with the teacher name put beside it in tv_time_ago.
        holder.tv_user_name.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus()+" By:");
        holder.tv_time_ago.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getTeacherName());
        holder.rl_c_profile_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        holder.rl_c_profile_item.setVisibility(View.VISIBLE);
        holder.iv_remove.setVisibility(View.GONE);
        // Removing the listener means a non-Pending row cannot send a delete even when its holder
        // was earlier bound as Pending.
        holder.iv_remove.setOnClickListener(null);

        // Status is matched ignoring case; a status that is none of the three keeps the badge
        // background it already has and the action date set above.
        if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Approved")){
            // View.setBackground exists only from API 16 (JELLY_BEAN); older devices get a flat
            // color instead of the rounded drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_green));
            }else {
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.green));
            }
            holder.tv_action_on.setText("On "+Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));
        }
        else if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Rejected")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_red));
            }else {
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.absent_red));
            }
            holder.tv_action_on.setText("On "+Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));
        }
        else if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Pending")){
            // Pending rows hide rl_c_profile_item and show the delete icon. Every bind first sets
            // these back to the defaults for other statuses.
            holder.rl_c_profile_item.setVisibility(View.GONE);
            holder.iv_remove.setVisibility(View.VISIBLE);
            holder.iv_remove.setImageDrawable(activityLeaveApplication.getResources().getDrawable(R.drawable.delete));
            holder.tv_action_on.setText("");

            // The click reads getAdapterPosition when tapped instead of the bound position, so the
            // id sent belongs to the row at that place in the list at click time.
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not remove the row itself; the outcome is left to the
                    // activity's delete callbacks.
                    new APILeaveApplication().getAPILeaveApplicationDelete(activityLeaveApplication, Generic.getViewContext(activityLeaveApplication),
                            BaseActivityLeaveApplication.modelStatusDTLArrayList.get(holder.getAdapterPosition()).getLvID());
                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_blue));
            }else {
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.tv_blue));
            }
        }

        //Load Applicants Photo
        Picasso.get().load("https://portal.example" + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getApplicantPhoto())
                .placeholder(Generic.getIcNoProfileBig(activityLeaveApplication)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).error(R.drawable.default_profile).into(holder.circle_image);
        // Like the applicant photo above, this photo skips Picasso's memory and network caches, so
        // every bind downloads it again; the placeholder shows while loading, default_profile
        // replaces a failed load, and the stored path is appended to a fixed host prefix.
        Picasso.get().load("https://portal.example" + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getPhoto())
                .placeholder(Generic.getIcNoProfileBig(activityLeaveApplication)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).error(R.drawable.default_profile).into(holder.iv_profile_picture);

    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position; 20 rows give 20 types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * A null list, before any status reply has been stored, yields 0 rows.
     */
    public int getItemCount() {
        return BaseActivityLeaveApplication.modelStatusDTLArrayList != null ? BaseActivityLeaveApplication.modelStatusDTLArrayList.size() : 0;
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_start_date;
        TextView tv_end_date;
        TextView name_user;
        ImageView circle_image;
        TextView tv_school_name;
        TextView tv_ttl_leaves;
        TextView tv_reason;
        TextView tv_status;
        TextView tv_action_on;
        TextView tv_user_name;
        TextView tv_time_ago;
        ImageView iv_profile_picture;
        LinearLayout rl_c_profile_item;
        ImageView iv_remove;

        /**
         * Each child view is looked up once per holder and reused on every bind; the casts expect
         * the layout to use these widget types for these ids, such as a LinearLayout for
         * rl_c_profile_item.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tv_start_date = (TextView)itemLayoutView.findViewById(R.id.tv_start_date);
            tv_end_date = (TextView)itemLayoutView.findViewById(R.id.tv_end_date);
            name_user = (TextView)itemLayoutView.findViewById(R.id.name_user);
            circle_image = (ImageView) itemLayoutView.findViewById(R.id.circle_image);
            tv_school_name = (TextView)itemLayoutView.findViewById(R.id.tv_school_name);
            tv_ttl_leaves = (TextView)itemLayoutView.findViewById(R.id.tv_ttl_leaves);
            tv_reason = (TextView)itemLayoutView.findViewById(R.id.tv_reason);
            tv_status = (TextView)itemLayoutView.findViewById(R.id.tv_status);
            tv_action_on = (TextView)itemLayoutView.findViewById(R.id.tv_action_on);
            tv_user_name = (TextView)itemLayoutView.findViewById(R.id.tv_user_name);
            tv_time_ago = (TextView)itemLayoutView.findViewById(R.id.tv_time_ago);
            iv_profile_picture = (ImageView)itemLayoutView.findViewById(R.id.iv_profile_picture);
            rl_c_profile_item=(LinearLayout)itemLayoutView.findViewById(R.id.rl_c_profile_item);
            iv_remove=(ImageView)itemLayoutView.findViewById(R.id.iv_remove);
        }
    }

}
