/*
 * Binds leave applications from a list of ModelLeaveReportDTL into rows of item_applied_leaves.
 * What each row shows depends on two values: applType, fixed at construction, and statusUser,
 * which starts at 0 and is replaced together with the list by setData. With applType 3, a row
 * shows the applicant, the leave type and a forwarding line, and may offer a forward action that
 * calls back through the IItemListener. Any other applType shows the student and class instead.
 * With statusUser 0 the approve/reject bar is shown unless the current user forwarded the leave;
 * any other value hides it and shows status text.
 */
package com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.leave_report.BaseActivityLeaveReport;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelLeaveReportDTL;
import com.dalvenix.strawberry.listener.IItemListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Holds the list by reference, so the rows reflect that list object until setData swaps it.
 */
public class adapterSearchLeaveReport extends RecyclerView.Adapter<adapterSearchLeaveReport.ViewHolder> {

    private Context mContext;
    /**
     * Set only in the constructor: 3 selects the applicant and leave-type layout, and any other
     * value selects the student layout.
     */
    private int applType;
    private ArrayList<ModelLeaveReportDTL> mReportDTLArrayList;
    /**
     * The constructor does not set this, so it stays 0 until setData runs. At 0 the approve/reject
     * bar can show; a non-zero value shows status text instead.
     */
    private int statusUser;
    private IItemListener<ModelLeaveReportDTL> itemListener;

    public adapterSearchLeaveReport(Context mContext, int applType, ArrayList<ModelLeaveReportDTL> mReportDTLArrayList, IItemListener<ModelLeaveReportDTL> itemListener) {
        this.mContext = mContext;
        this.applType = applType;
        this.mReportDTLArrayList = mReportDTLArrayList;
        this.itemListener = itemListener;
    }

    /**
     * Swaps the list and the status together and redraws every row, since both decide what
     * onBindViewHolder shows. The list must not be null, because getItemCount reads its size.
     */
    public void setData(int statusUser, ArrayList<ModelLeaveReportDTL> mReportDTLArrayList) {
        this.statusUser = statusUser;
        this.mReportDTLArrayList = mReportDTLArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_applied_leaves, viewGroup, false);

        return new ViewHolder(view);

    }

    /**
     * Fills one row from entry i; applType decides which fields appear first, then statusUser
     * decides the forwarding text and the approve/reject bar.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {

        holder.iv_school_logo.setVisibility(View.GONE);
        holder.tv_start_date.setText(Constant.date_converter(mReportDTLArrayList.get(i).getFromDate()));

        // A leave longer than one day shows TillDate as its end. A duration of 1 (or less) shows
        // FromDate in both date slots, so a one-day leave reads with the same start and end.
        if (mReportDTLArrayList.get(i).getDuration() > 1) {
            holder.tv_end_date.setText(Constant.date_converter(mReportDTLArrayList.get(i).getTillDate()));
        } else {
            holder.tv_end_date.setText(Constant.date_converter(mReportDTLArrayList.get(i).getFromDate()));
        }

        // Written into the view that ViewHolder looks up by the id tv_school_name.
        holder.tv_applied_on.setText("Applied On: " + Constant.date_converter(mReportDTLArrayList.get(i).getSubmittedOn()));

        if (applType != 3) {
            holder.name_user.setText(mReportDTLArrayList.get(i).getStudentName() + ", " + mReportDTLArrayList.get(i).getStudentClass());

            holder.tv_applicant_val.setText(mReportDTLArrayList.get(i).getApplicantName());

            // The model's photo path is appended to a fixed host, and Picasso shows the no-profile
            // placeholder while the image loads.
            Picasso.get().load("https://pro.school-portal.example" + mReportDTLArrayList.get(i).getStudentPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).into(holder.circle_image);

        } else {
            holder.name_user.setText(mReportDTLArrayList.get(i).getApplicantName());

            Picasso.get().load("https://pro.school-portal.example" + mReportDTLArrayList.get(i).getApplicantPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).into(holder.circle_image);

            // Reuses the applicant label and value slots to show the leave type with its
            // abbreviation, e.g. "Sick Leave(SL)".
            holder.tv_applicant.setText("Leave Type : ");
            holder.tv_applicant_val.setText(mReportDTLArrayList.get(i).getLeaveType() + "(" + mReportDTLArrayList.get(i).getLeaveAbbr() + ")");

            holder.llForwarded.setVisibility(View.VISIBLE);
            // With a non-zero statusUser, the line reads "<status> by <teacher>, <designation>".
            if (statusUser != 0) {
                holder.tvForwarded.setText(mReportDTLArrayList.get(i).getStatus() + " by " + mReportDTLArrayList.get(i).getTeacherName() + ", " + mReportDTLArrayList.get(i).getDesignation());
            } else {
                // With statusUser 0, the text depends on ForwardedBy: the same id as
                // ConstantsResUserVar.USER_ID_APP_USER, some other non-zero id, or 0, which clears
                // the text. USER_ID_APP_USER must parse as an int, or parseInt throws
                // NumberFormatException.
                if (mReportDTLArrayList.get(i).getForwardedBy() == Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER)) {
                    holder.tvForwarded.setText("Leave Forwarded to Higher Authority");
                } else if (mReportDTLArrayList.get(i).getForwardedBy() != 0) {
                    holder.tvForwarded.setText("Forwarded by " + mReportDTLArrayList.get(i).getForwardedByName());
                } else {
                    holder.tvForwarded.setText("");
                }
            }

            // The forward action appears only when the shared static report model has at least one
            // reporting entry; a null list is treated like an empty one.
            if (BaseActivityLeaveReport.modelMainLeaveReport.getMyReporting() != null && BaseActivityLeaveReport.modelMainLeaveReport.getMyReporting().size() > 0) {
                holder.tv_forward.setVisibility(View.VISIBLE);
                holder.tv_forward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time rather than the bound i, so the
                        // callback gets the entry that is in this row now, even if items moved
                        // after binding.
                        itemListener.onItemClick(mReportDTLArrayList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                });
            } else {
                holder.tv_forward.setVisibility(View.GONE);
            }
        }
        // Concatenating with "" turns the int into text; passing the int alone would call the
        // setText overload that takes a string resource id.
        holder.tv_ttl_leaves_val.setText("" + mReportDTLArrayList.get(i).getDuration());
        holder.tv_reason_val.setText(mReportDTLArrayList.get(i).getReason());

        // The bar shows only with statusUser 0. For applType 3 it is also hidden when the current
        // user did the forwarding: ForwardedBy 42 with USER_ID_APP_USER "42" hides it.
        if (statusUser == 0) {
            if (applType == 3 && mReportDTLArrayList.get(i).getForwardedBy() == Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER)) {
                holder.ll_approve_rej.setVisibility(View.GONE);
            } else {
                holder.ll_approve_rej.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_approve_rej.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mReportDTLArrayList.size();
    }

    /**
     * Finds each row view once, when the row is inflated, so binding only sets content and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_user,tv_applied_on,tv_start_date,tv_end_date,tv_ttl_leaves_val,tv_reason_val,tv_applicant_val,
                tv_reject,tv_approve,tv_applicant,tv_forward,tvForwarded;


        CircleImageView circle_image;
        LinearLayout ll_approve_rej,llForwarded;
        View view_one;
        ImageView iv_school_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name_user = itemView.findViewById(R.id.name_user);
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
            tv_forward = itemView.findViewById(R.id.tv_forward);
            llForwarded = itemView.findViewById(R.id.llForwarded);
            tvForwarded = itemView.findViewById(R.id.tvForwarded);
        }
    }
}
