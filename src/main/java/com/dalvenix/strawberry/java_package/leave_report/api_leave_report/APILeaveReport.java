/*
 * Fetches a leave report from a remote service and posts approve or reject decisions for it,
 * reporting each outcome back to an ActivityLeaveReport screen. Both requests go out through
 * Retrofit's enqueue, so the callbacks run later and asynchronously. Before each request
 * Generic.getCreateDialog is called with DIALOG_LOADING, and each callback first calls it again
 * with 0. getAPILeaveReport shares its result through static fields on BaseActivityLeaveReport,
 * which it sets before calling the screen back. postAPIApproveRejectLeave only hands the sent
 * action value back on success.
 */
package com.dalvenix.strawberry.java_package.leave_report.api_leave_report;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.leave_report.ActivityLeaveReport;
import com.dalvenix.strawberry.java_package.leave_report.BaseActivityLeaveReport;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelApproveReject;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelMainLeaveReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APILeaveReport {

    /**
     * Code passed to Generic.getCreateDialog before each request; the callbacks pass 0 instead.
     */
    public static final int DIALOG_LOADING = 1;

    /**
     * statusUser is handed back unchanged to getAPILeaveReportSuccess, and the three filters only
     * go into the URL built by ConstantResponseURL.urlLeaveReport.
     */
    public void getAPILeaveReport(final ActivityLeaveReport activityLeaveReport, final int statusUser, int filterOne, int filterTwo, int filterThree) {
        // The shared list empties at once and stays empty if the request fails. Because a good
        // reply stores its own DTL list here, clearing also empties the DTL of the previously
        // stored modelMainLeaveReport.
        BaseActivityLeaveReport.modelLeaveReportDTLS.clear();
        Generic.getCreateDialog(DIALOG_LOADING, activityLeaveReport);
        RetrofitAdapter.createService(ApiInterface.class)
                .getLeaveReport(ConstantResponseURL.urlLeaveReport(statusUser, filterOne, filterTwo, filterThree))
                .enqueue(new Callback<ModelMainLeaveReport>() {
                    @Override
                    public void onResponse(Call<ModelMainLeaveReport> call, Response<ModelMainLeaveReport> response) {
                        Generic.getCreateDialog(0, activityLeaveReport);
                        // Only HTTP 200 counts here; any other code, such as 201, takes the
                        // generic error branch.
                        if (response.code() == 200) {
                            // A 200 reply must also carry ErrorCode 0 and Status "ok" in any
                            // letter case; otherwise the server's Message is shown.
                            if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                                // A null or empty DTL still counts as success: the screen is
                                // called back and the no-leave view shown, while
                                // modelMainLeaveReport keeps its earlier value.
                                if (response.body().getDTL() != null && response.body().getDTL().size() > 0) {
                                    activityLeaveReport.findViewById(R.id.ctvNoLeave).setVisibility(View.GONE);
                                    BaseActivityLeaveReport.modelMainLeaveReport = response.body();
                                    // Plain reference assignment, so the shared list is the
                                    // reply's own list object, not a copy.
                                    BaseActivityLeaveReport.modelLeaveReportDTLS = BaseActivityLeaveReport.modelMainLeaveReport.getDTL();
                                    // The statics are set before this call so the screen reads the
                                    // new data.
                                    activityLeaveReport.getAPILeaveReportSuccess(statusUser);
                                } else {
                                    activityLeaveReport.getAPILeaveReportSuccess(statusUser);
                                    activityLeaveReport.findViewById(R.id.ctvNoLeave).setVisibility(View.VISIBLE);
                                }
                            } else {
                                Snackbar.make(Generic.getViewContext(activityLeaveReport), response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                activityLeaveReport.getAMILeaveReportFailure();
                            }
                        } else {
                            Snackbar.make(Generic.getViewContext(activityLeaveReport), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                            activityLeaveReport.getAMILeaveReportFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelMainLeaveReport> call, Throwable t) {
                        Generic.getCreateDialog(0, activityLeaveReport);
                        // Unlike the approve/reject path, no Snackbar is shown here; only the
                        // failure callback and a stack trace.
                        activityLeaveReport.getAMILeaveReportFailure();
                        t.printStackTrace();
                    }

                });
    }

    /**
     * Sends the whole model as the request; on success passes its getAction() value back so the
     * screen knows which decision was applied.
     */
    public void postAPIApproveRejectLeave(final ActivityLeaveReport activityLeaveReport, final ModelApproveReject modelApproveReject) {
        Generic.getCreateDialog(DIALOG_LOADING, activityLeaveReport);
        RetrofitAdapter.createService(ApiInterface.class)
                .postAPIApproveRejectLeave(modelApproveReject)
                .enqueue(new Callback<IsPrExistModel>() {
                    @Override
                    public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                        Generic.getCreateDialog(0, activityLeaveReport);
                        // isSuccessful accepts any 2xx code, unlike the 200-only check in
                        // getAPILeaveReport.
                        if (response.isSuccessful()) {
                            // Runs for every 2xx reply, whatever its status, so on an error status
                            // the message is also shown again by the Snackbar below.
                            Generic.setSnackBar(activityLeaveReport, response.body().getMessage());
                            if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                                activityLeaveReport.onPostSuccessApproveRejectLeave(modelApproveReject.getAction());
                            } else {
                                Snackbar.make(Generic.getViewContext(activityLeaveReport), response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                activityLeaveReport.onPostFailureApproveRejectLeave();
                            }
                        } else {
                            // The Snackbar is made only when a view context is available; the
                            // failure callback runs either way.
                            if (Generic.getViewContext(activityLeaveReport) != null) {
                                Snackbar.make(Generic.getViewContext(activityLeaveReport), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                            }
                            activityLeaveReport.onPostFailureApproveRejectLeave();
                        }
                    }

                    @Override
                    public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                        Generic.getCreateDialog(0, activityLeaveReport);
                        Snackbar.make(Generic.getViewContext(activityLeaveReport), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                        activityLeaveReport.onPostFailureApproveRejectLeave();
                        t.printStackTrace();
                    }

                });
    }
}
