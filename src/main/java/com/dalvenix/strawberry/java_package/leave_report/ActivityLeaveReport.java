/*
 * Shows leave records in three tabs (pending, approved, rejected), loading each through
 * APILeaveReport and reacting to its callbacks. Tapping a tab restyles the header, sets
 * statusUser, clears the shared static list and installs a fresh adapter before asking for that
 * status again. The sort icon flips order and reloads the current tab. After a successful load,
 * clicking a row opens a popup of reporting authorities. Confirming a choice posts action 4 with
 * the chosen teacher ID, after which the pending tab is reloaded.
 */
package com.dalvenix.strawberry.java_package.leave_report;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.leave_report.adapter.adapterPendingLeave;
import com.dalvenix.strawberry.java_package.leave_report.api_leave_report.APILeaveReport;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelApproveReject;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelLeaveReportDTL;
import com.dalvenix.strawberry.java_package.leave_report.model.MyReporting;
import com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport.ActivitySearchLeaveReport;
import com.dalvenix.strawberry.listener.IItemListener;

public class ActivityLeaveReport extends BaseActivityLeaveReport {
    int statusUser = 0; //  0 - pending , 1 - Approve , 2 - Reject
    /**
     * Sort order sent with every report request; onClickSorting toggles it between 2 and 1,
     * starting at 2.
     */
    int order = 2;
    APILeaveReport apiLeaveReport = new APILeaveReport();
    /**
     * Teacher ID chosen in the reporting-authority popup; -1 means nothing is chosen, so OK
     * refuses to post while it holds -1, and a teacher whose ID is -1 would read the same.
     */
    int selectedId = -1;

    @Override
    void setView() {
        setContentView(R.layout.activity_applied_leaves);
    }

    @Override
    void onCreateImplement() {
        // Runs from the base onCreate after the views are bound, loading status 0 with order 2 and
        // the ApplType read from the intent.
        apiLeaveReport.getAPILeaveReport(this, statusUser, order, ApplType, 1);
    }

    @Override
    public void getAPILeaveReportSuccess(int status) {
        // Rebuilds the adapter on every successful load, so the listener-bearing adapter made
        // below is the one left in rv_status.
        setLeaveReportStatusAdaptor(status);
    }

    @Override
    public void onPostSuccessApproveRejectLeave(int action) {
        // Action 4 is what the forward popup posts; for it the whole pending tab is reloaded. Any
        // other action drops the row at the static arrayListPosition from the shared list and
        // redraws it; that index must point into the current list or remove throws
        // IndexOutOfBoundsException.
        if (action!=4){
            modelLeaveReportDTLS.remove(arrayListPosition);
            adapterPendingLeave.notifyDataSetChanged();
        }else {
        onClickPending();
        }
    }

    @Override
    public void onPostFailureApproveRejectLeave() {

    }

    @Override
    void setLeaveReportStatusAdaptor(int status) {
        // Unlike the adapters built in the tab handlers, this one is given an item listener, so
        // rows shown after a successful load open the forward popup when clicked.
        adapterPendingLeave = new adapterPendingLeave(this, status, ApplType, new IItemListener<ModelLeaveReportDTL>() {
            @Override
            public void onItemClick(ModelLeaveReportDTL item, int position) {
                openReportingAuthorityPopUp(item);
            }
        });
        rv_status.setAdapter(adapterPendingLeave);
    }

    public void onClickPending() {
        tv_pending.setTextColor(getResources().getColor(R.color.app_color));
        tv_approved.setTextColor(getResources().getColor(R.color.white));
        tv_rejected.setTextColor(getResources().getColor(R.color.white));
        rl_pending.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
        rl_approved.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
        rl_rejected.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));

        // Status is set and the shared list cleared before the empty adapter is installed, so the
        // old rows disappear before the request for status 0 is made.
        statusUser = 0;
        modelLeaveReportDTLS.clear();
        adapterPendingLeave = new adapterPendingLeave(this, statusUser, ApplType);
        rv_status.setAdapter(adapterPendingLeave);
        apiLeaveReport.getAPILeaveReport(this, 0, order, ApplType, 1);
    }

    public void onClickApproved() {
        tv_pending.setTextColor(getResources().getColor(R.color.white));
        tv_approved.setTextColor(getResources().getColor(R.color.app_color));
        tv_rejected.setTextColor(getResources().getColor(R.color.white));
        rl_pending.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
        rl_approved.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
        rl_rejected.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));

        // Same steps as onClickPending, for status 1.
        statusUser = 1;
        modelLeaveReportDTLS.clear();
        adapterPendingLeave = new adapterPendingLeave(this, statusUser, ApplType);
        rv_status.setAdapter(adapterPendingLeave);
        apiLeaveReport.getAPILeaveReport(this, 1, order, ApplType, 1);

    }

    public void onClickSorting() {
        // Example: from order 2, the first tap shows ic_sort and sets order 1; the next shows
        // ic_sort_r and sets 2 again. The current tab is reloaded, but the shared list is not
        // cleared here.
        if (order == 2) {
            iv_sorting.setImageResource(R.drawable.ic_sort);
            order = 1;
        } else {
            iv_sorting.setImageResource(R.drawable.ic_sort_r);
            order = 2;
        }

        apiLeaveReport.getAPILeaveReport(this, statusUser, order, ApplType, 1);
    }

    public void onClickSearch() {

        // ApplType is passed on under the same key name it is read by here.
        startActivity(new Intent(ActivityLeaveReport.this, ActivitySearchLeaveReport.class).putExtra("ApplType", ApplType));
    }

    public void onClickRejected() {
        tv_pending.setTextColor(getResources().getColor(R.color.white));
        tv_approved.setTextColor(getResources().getColor(R.color.white));
        tv_rejected.setTextColor(getResources().getColor(R.color.app_color));
        rl_pending.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
        rl_approved.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
        rl_rejected.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));

        statusUser = 2;
        modelLeaveReportDTLS.clear();
        adapterPendingLeave = new adapterPendingLeave(this, statusUser, ApplType);
        rv_status.setAdapter(adapterPendingLeave);
        apiLeaveReport.getAPILeaveReport(this, 2, order, ApplType, 1);

    }

    @Override
    public void getAMILeaveReportFailure() {

    }

    @Override
    public void getAMILeaveSearchFailure() {

    }

    @Override
    public void getAPILeaveSearchSuccess() {

    }

    private void openReportingAuthorityPopUp(ModelLeaveReportDTL item) {
        // Reset on every open so a choice made in an earlier popup can't carry over to this item.
        selectedId = -1;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_year);

        final TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        tvHeading.setText("Forwarded to");


        final RecyclerView recyclerView = dialog.findViewById(R.id.rv_class);
        final LinearLayout llOkCancel = dialog.findViewById(R.id.llOkCancel);
        llOkCancel.setVisibility(View.VISIBLE);

        RelativeLayout rel_cancel = dialog.findViewById(R.id.rel_cancel);
        RelativeLayout rel_ok = dialog.findViewById(R.id.rel_ok);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedId = -1;
                dialog.dismiss();
            }
        });

        // OK closes the dialog and posts action 4 for this item's LvID, with the chosen teacher as
        // ForwardedTo. USER_ID_APP_USER must be an integer string, or parseInt throws
        // NumberFormatException before anything is posted.
        rel_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedId != -1) {
                    ModelApproveReject modelApproveReject = new ModelApproveReject();
                    dialog.dismiss();
                    modelApproveReject.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                    modelApproveReject.setKey(Constant.key);
                    modelApproveReject.setAction(4);
                    modelApproveReject.setUserID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                    modelApproveReject.setUserType(ApplType);
                    modelApproveReject.setLvID(item.getLvID());
                    modelApproveReject.setForwardedTo(selectedId);
                    apiLeaveReport.postAPIApproveRejectLeave(ActivityLeaveReport.this, modelApproveReject);
                } else {
                    Toast.makeText(context, "Please select Reporting Authority.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Lists the reporting authorities from the static modelMainLeaveReport, filled by an
        // earlier report load. A tapped row's teacher ID is stored in selectedId here while the
        // adapter highlights it. Example: tapping the teacher with ID 17 sets selectedId to 17,
        // and OK then sends ForwardedTo 17.
        AdapterReportingAuthority adapterReportingAuthority = new AdapterReportingAuthority(this, modelMainLeaveReport.getMyReporting(), new IItemListener<MyReporting>() {
            @Override
            public void onItemClick(MyReporting item, int position) {
                selectedId = item.getTeacherID();
            }
        });
        recyclerView.setAdapter(adapterReportingAuthority);
        dialog.show();
    }
}
