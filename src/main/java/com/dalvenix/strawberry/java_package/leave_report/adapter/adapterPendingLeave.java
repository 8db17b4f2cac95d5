/*
 * Binds each row of a leave-application list from the static lists held by
 * BaseActivityLeaveReport, reading modelLeaveReportDTLS for the rows and modelMainLeaveReport for
 * the reporting chain. statusUser and applType decide what a row shows. applType 3 gives the
 * applicant, leave-type and forwarded layout, and statusUser 0 is the only state that can show the
 * approve and reject buttons. An approve or reject tap fills one shared ModelApproveReject,
 * records the row in arrayListPosition and posts through APILeaveReport. The forward button calls
 * the item listener, and the half-day link opens ActivityHalfDaySelection.
 */
package com.dalvenix.strawberry.java_package.leave_report.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityHalfDaySelection;
import com.dalvenix.strawberry.java_package.leave_report.ActivityLeaveReport;
import com.dalvenix.strawberry.java_package.leave_report.api_leave_report.APILeaveReport;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelApproveReject;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelLeaveReportDTL;
import com.dalvenix.strawberry.listener.IItemListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import static com.dalvenix.strawberry.java_package.leave_report.BaseActivityLeaveReport.arrayListPosition;
import static com.dalvenix.strawberry.java_package.leave_report.BaseActivityLeaveReport.modelLeaveReportDTLS;
import static com.dalvenix.strawberry.java_package.leave_report.BaseActivityLeaveReport.modelMainLeaveReport;

public class adapterPendingLeave extends RecyclerView.Adapter<adapterPendingLeave.ViewHolder> {

    /**
     * Serves as the context for Picasso placeholders, toasts, starting activities and the
     * approve/reject API call.
     */
    private ActivityLeaveReport activityLeaveReport;
    /**
     * One request object is reused for every approve and reject tap, and each click overwrites its
     * fields before posting.
     */
    private ModelApproveReject modelApproveReject = new ModelApproveReject();
    private APILeaveReport apiLeaveReport = new APILeaveReport();
    /**
     * A value of 0 shows approve/reject and the forwarded-by wording, while any other value hides
     * the buttons and shows the status with the teacher's name.
     */
    private int statusUser;
    /**
     * A value of 3 selects the applicant layout, and the value is also sent as the user type in
     * approve/reject requests.
     */
    private int applType;
    /**
     * Set only by the four-argument constructor and called only from the forward button.
     */
    private IItemListener<ModelLeaveReportDTL> itemListener;

    /**
     * Leaves itemListener null, so only the four-argument form gives the forward button a listener
     * to call.
     */
    public adapterPendingLeave(ActivityLeaveReport activityLeaveReport, int tvStatusApp, int applType) {
        this.activityLeaveReport = activityLeaveReport;
        this.statusUser = tvStatusApp;
        this.applType = applType;
    }

    public adapterPendingLeave(ActivityLeaveReport activityLeaveReport, int tvStatusApp, int applType, IItemListener<ModelLeaveReportDTL> itemListener) {
        this.activityLeaveReport = activityLeaveReport;
        this.statusUser = tvStatusApp;
        this.applType = applType;
        this.itemListener = itemListener;
    }

    /**
     * Rebinds every row because button visibility and forwarded text both depend on statusUser.
     */
    public void setStatus(int tvStatusUser) {
        this.statusUser = tvStatusUser;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_user, tv_applied_on, tv_start_date, tv_end_date, tv_ttl_leaves_val, tv_reason_val, tvForwarded, tvViewHalfDayDtl,
                tv_applicant, tv_applicant_val, tv_reject, tv_approve, tv_forward;
        CircleImageView circle_image;
        ImageView iv_school_logo;
        LinearLayout ll_approve_rej, llForwarded;
        View view_one;

        public ViewHolder(View itemView) {
            super(itemView);
            name_user = itemView.findViewById(R.id.name_user);
            // This field is filled from the tv_school_name view but is used to show the applied-on
            // date.
            tv_applied_on = itemView.findViewById(R.id.tv_school_name);
            circle_image = itemView.findViewById(R.id.circle_image);
            tv_start_date = itemView.findViewById(R.id.tv_start_date);
            tv_end_date = itemView.findViewById(R.id.tv_end_date);
            tv_ttl_leaves_val = itemView.findViewById(R.id.tv_ttl_leaves_val);
            tv_reason_val = itemView.findViewById(R.id.tv_reason_val);
            tv_applicant_val = itemView.findViewById(R.id.tv_applicant_val);
            ll_approve_rej = itemView.findViewById(R.id.ll_approve_rej);
            view_one = itemView.findViewById(R.id.view_one);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);
            iv_school_logo = itemView.findViewById(R.id.iv_school_logo);
            tv_applicant = itemView.findViewById(R.id.tv_applicant);
            tvViewHalfDayDtl = itemView.findViewById(R.id.tvViewHalfDayDtl);
            tv_forward = itemView.findViewById(R.id.tv_forward);
            llForwarded = itemView.findViewById(R.id.llForwarded);
            tvForwarded = itemView.findViewById(R.id.tvForwarded);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applied_leaves, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The logo is hidden on every bind, so a recycled row never shows it.
        holder.iv_school_logo.setVisibility(View.GONE);
        holder.tv_start_date.setText(Constant.date_converter(modelLeaveReportDTLS.get(position).getFromDate()));

        // The half-day link appears only when the half-day list is non-null and has at least one
        // entry.
        if (modelLeaveReportDTLS.get(position).getHalfdayDTL() != null && modelLeaveReportDTLS.get(position).getHalfdayDTL().size() > 0)
            holder.tvViewHalfDayDtl.setVisibility(View.VISIBLE);
        else
            holder.tvViewHalfDayDtl.setVisibility(View.GONE);

        // For a duration above 1 the till date is shown, otherwise the from date is repeated. For
        // example, a 1-day leave shows the same date as both start and end.
        if (modelLeaveReportDTLS.get(position).getDuration() > 1) {
            holder.tv_end_date.setText(Constant.date_converter(modelLeaveReportDTLS.get(position).getTillDate()));
        } else {
            holder.tv_end_date.setText(Constant.date_converter(modelLeaveReportDTLS.get(position).getFromDate()));
        }

        holder.tv_applied_on.setText("Applied On: " + Constant.date_converter(modelLeaveReportDTLS.get(position).getSubmittedOn()));
        // For any type other than 3 the row shows the student's name and class, the applicant's
        // name and the student's photo, and the forwarded line is hidden.
        if (applType != 3) {
            holder.llForwarded.setVisibility(View.GONE);
            holder.name_user.setText(modelLeaveReportDTLS.get(position).getStudentName() + ", " + modelLeaveReportDTLS.get(position).getStudentClass());
            holder.tv_applicant_val.setText(modelLeaveReportDTLS.get(position).getApplicantName());
            // The photo path is appended to a fixed base, and the profile placeholder is shown
            // while the image loads.
            Picasso.get().load("https://app.example" + modelLeaveReportDTLS.get(position).getStudentPhoto()).placeholder(Generic.getIcNoProfileBig(activityLeaveReport)).into(holder.circle_image);
        } else {
            holder.name_user.setText(modelLeaveReportDTLS.get(position).getApplicantName());
            Picasso.get().load("https://app.example" + modelLeaveReportDTLS.get(position).getApplicantPhoto()).placeholder(Generic.getIcNoProfileBig(activityLeaveReport)).into(holder.circle_image);
            holder.tv_applicant.setText("Leave Type : ");
            holder.tv_applicant_val.setText(modelLeaveReportDTLS.get(position).getLeaveType() + "(" + modelLeaveReportDTLS.get(position).getLeaveAbbr() + ")");
            holder.llForwarded.setVisibility(View.VISIBLE);
            // The order of checks matters. A non-zero status shows who acted on the leave. If
            // pending and forwarded by the current user, it reads "Leave Forwarded to Higher
            // Authority". If forwarded by another non-zero id, it shows that name. Otherwise the
            // text is cleared so a recycled row keeps no stale text.
            if (statusUser != 0) {
                holder.tvForwarded.setText(modelLeaveReportDTLS.get(position).getStatus() + " by " + modelLeaveReportDTLS.get(position).getTeacherName() + ", " + modelLeaveReportDTLS.get(position).getDesignation());
            } else if (modelLeaveReportDTLS.get(position).getForwardedBy() == Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER)) {
                holder.tvForwarded.setText("Leave Forwarded to Higher Authority");
            } else if (modelLeaveReportDTLS.get(position).getForwardedBy() != 0) {
                holder.tvForwarded.setText("Forwarded by " + modelLeaveReportDTLS.get(position).getForwardedByName());
            } else {
                holder.tvForwarded.setText("");
            }
            // The forward button shows only when the reporting list is non-empty, and both
            // branches set visibility because rows are recycled.
            if (modelMainLeaveReport.getMyReporting() != null && modelMainLeaveReport.getMyReporting().size() > 0){
                holder.tv_forward.setVisibility(View.VISIBLE);
                holder.tv_forward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The position is read at click time rather than captured at bind, so
                            // it matches the row after insertions or removals.
                            itemListener.onItemClick(modelLeaveReportDTLS.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                        }
                         catch (Exception e) {
                            Toast.makeText(activityLeaveReport, Constant.server_error, Toast.LENGTH_SHORT).show();
                        }
                    };
                });
            }else{
                holder.tv_forward.setVisibility(View.GONE);

            }
        }

        // Prefixing "" makes setText receive a String, because setText(int) would treat the number
        // as a resource id.
        holder.tv_ttl_leaves_val.setText("" + modelLeaveReportDTLS.get(position).getDuration());
        holder.tv_reason_val.setText(modelLeaveReportDTLS.get(position).getReason());
        // Buttons appear only in the pending state (statusUser 0). For type 3 they are hidden when
        // the current user forwarded the leave, so with forwardedBy equal to the user id no
        // buttons are shown.
        if (statusUser == 0) {
            if (applType == 3 && modelLeaveReportDTLS.get(position).getForwardedBy() == Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER))
                holder.ll_approve_rej.setVisibility(View.GONE);
            else
                holder.ll_approve_rej.setVisibility(View.VISIBLE);
        } else {
            holder.ll_approve_rej.setVisibility(View.GONE);
        }
        // Approve sends action 1, and the reject handler below is identical except that it sends
        // action 2.
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelApproveReject.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                modelApproveReject.setKey(Constant.key);
                modelApproveReject.setAction(1);
                // NO_POSITION means the row is no longer bound to a list entry, so the handler
                // returns before indexing the list.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                modelApproveReject.setUserID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                modelApproveReject.setUserType(applType);
                modelApproveReject.setLvID(modelLeaveReportDTLS.get(holder.getAdapterPosition()).getLvID());
                // The tapped row's index goes into the shared static field, so a later tap
                // overwrites it with that request's row.
                arrayListPosition = holder.getAdapterPosition();
                // The activity is passed as the context for the request.
                apiLeaveReport.postAPIApproveRejectLeave(activityLeaveReport, modelApproveReject);
            }
        });
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelApproveReject.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                modelApproveReject.setKey(Constant.key);
                // Reject is the same flow as approve with action 2.
                modelApproveReject.setAction(2);
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                modelApproveReject.setUserID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                modelApproveReject.setUserType(applType);
                modelApproveReject.setLvID(modelLeaveReportDTLS.get(holder.getAdapterPosition()).getLvID());
                arrayListPosition = holder.getAdapterPosition();
                apiLeaveReport.postAPIApproveRejectLeave(activityLeaveReport, modelApproveReject);
            }
        });
        holder.tvViewHalfDayDtl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Starts the half-day screen with that row's half-day list and an isView flag of
                // true.
                activityLeaveReport.startActivity(new Intent(activityLeaveReport, ActivityHalfDaySelection.class)
                        .putExtra("leaveData", modelLeaveReportDTLS.get(holder.getAdapterPosition()).getHalfdayDTL())
                        .putExtra("isView", true));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the shared static list, so code that changes that list must notify
        // this adapter.
        return modelLeaveReportDTLS.size();
    }
}
