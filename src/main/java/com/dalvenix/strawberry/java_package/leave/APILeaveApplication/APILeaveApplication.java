/*
 * Sends the leave screen's four REST calls through Retrofit: loading the application details,
 * deleting a pending request, posting a new request and loading the status list. Each method
 * builds the service with RetrofitAdapter and enqueues the call. Its callback stores the parsed
 * body in static fields of BaseActivityLeaveApplication, then calls a success or failure method on
 * the given ActivityLeaveApplication, so the activity reads its data from those shared fields. A
 * body counts as success only when its error code is 0 and its status equals "ok" in any letter
 * case.
 */
package com.dalvenix.strawberry.java_package.leave.APILeaveApplication;

import android.app.Dialog;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.BaseActivityLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.model.leaveStatus.ModelMainStatus;
import com.dalvenix.strawberry.java_package.leave.model.postLeave.ModelPostRequestLeave;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APILeaveApplication {

    /**
     * Id passed to Generic.getCreateDialog for the loading dialog; each callback afterwards passes
     * 0 instead, and the delete call never passes this id.
     */
    public static final int DIALOG_LOADING = 1;

    //Request For Leave Application Details
    public void getAPILeaveApplication(final ActivityLeaveApplication activityLeaveApplication, final View view) {
        // Requested before enqueue so it covers the whole request; both onResponse and onFailure
        // call getCreateDialog with 0, so every outcome reaches that second call.
        Generic.getCreateDialog(DIALOG_LOADING, activityLeaveApplication);
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelMainLeaveApplication> call = apiInterface.getLeaveApplication(ConstantResponseURL.urlLeaveApplication());
        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the Snackbar and activity calls below run on the UI
        // thread.
        call.enqueue(new Callback<ModelMainLeaveApplication>() {

            @Override
            public void onResponse(Call<ModelMainLeaveApplication> call, Response<ModelMainLeaveApplication> response) {
                Generic.getCreateDialog(0, activityLeaveApplication);
                // Only status 200 itself is accepted here; any other code, such as 201 or 500,
                // takes the generic snackbar and failure path below.
                if (response.code() == 200) {
                    // An HTTP 200 can still carry an application error: a non-zero error code or a
                    // status other than "ok" shows the server's own message rather than the
                    // generic text.
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                        BaseActivityLeaveApplication.modelMainLeaveApplication = response.body();
                        // The holiday list is replaced only when both it and its inner list are
                        // present, so a reply without holidays leaves the previous
                        // modelHolidayArrayList in place; the reason list on the next line is
                        // replaced on every success.
                        if (BaseActivityLeaveApplication.modelMainLeaveApplication.getHolidayList() != null && BaseActivityLeaveApplication.modelMainLeaveApplication.getHolidayList().getModelHoliday() != null)
                            BaseActivityLeaveApplication.modelHolidayArrayList = BaseActivityLeaveApplication.modelMainLeaveApplication.getHolidayList().getModelHoliday();
                        BaseActivityLeaveApplication.modelLeaveReasonArrayList = BaseActivityLeaveApplication.modelMainLeaveApplication.getLeaveReason().getReason();
                        // Runs only after the static fields are filled, so the activity and
                        // AdapterLeaveReasonList see the new reply's data.
                        activityLeaveApplication.onGetSuccessLeaveApplication();
                    } else {
                        if (view != null)
                            Snackbar.make(view, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                        activityLeaveApplication.onGetFailureLeaveApplication();
                    }
                } else {
                    if (view != null) {
                        Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                    activityLeaveApplication.onGetFailureLeaveApplication();
                }
            }

            @Override
            public void onFailure(Call<ModelMainLeaveApplication> call, Throwable t) {
                // A network or parsing failure shows no snackbar. The dialog is closed, the failure
                // callback runs, and the stack trace is printed.
                Generic.getCreateDialog(0, activityLeaveApplication);
                activityLeaveApplication.onGetFailureLeaveApplication();
                t.printStackTrace();
            }
        });
    }

    //Delete Request Leave
    public void getAPILeaveApplicationDelete(final ActivityLeaveApplication activityLeaveApplication, final View view, int lv_id) {
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The URL is built from the leave id and the fixed second argument 2; no loading dialog is
        // requested for this call.
        Call<IsPrExistModel> call = apiInterface.getLeaveApplicationDelete(ConstantResponseURL.urlLeaveApplicationDelete(lv_id, 2));
        call.enqueue(new Callback<IsPrExistModel>() {

            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                if (response.code() == 200) {
                    // On success the reply goes into isPrExistModel, the same field
                    // postAPIRequestLeave writes, so that field holds whichever of the two calls
                    // succeeded last.
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                        BaseActivityLeaveApplication.isPrExistModel = response.body();
                        activityLeaveApplication.onGetSuccessDelete();
                    } else {
                        // Unlike the details call, a rejected delete shows the generic text, not
                        // the server's message.
                        if (view != null) {
                            Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                        }
                        activityLeaveApplication.onGetFailureDelete();
                    }
                } else {
                    if (view != null) {
                        Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                    activityLeaveApplication.onGetFailureDelete();
                }
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                // A network or parsing failure reports failure to the activity without any
                // snackbar.
                activityLeaveApplication.onGetFailureDelete();
                t.printStackTrace();
            }
        });
    }

    //Post Request For Leave
    public void postAPIRequestLeave(final ActivityLeaveApplication activityLeaveApplication, ModelPostRequestLeave model, final Dialog dialogConfirmation) {
        Generic.getCreateDialog(DIALOG_LOADING, activityLeaveApplication);
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The model is sent as the request body instead of going through a URL from
        // ConstantResponseURL.
        Call<IsPrExistModel> call = apiInterface.postAPIRequestLeave(model);
        call.enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                Generic.getCreateDialog(0, activityLeaveApplication);
                // isSuccessful accepts any code from 200 to 299, wider than the exact 200 check
                // the other three methods use.
                if (response.isSuccessful()) {
                    // The server message is shown before the error code is checked, so it appears
                    // on both the success and the failure branch below.
                    Generic.setSnackBar(activityLeaveApplication, response.body().getMessage());
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                        BaseActivityLeaveApplication.isPrExistModel = response.body();
                        // dialogConfirmation is not used here; it is handed to whichever activity
                        // callback runs, on every path including onFailure.
                        activityLeaveApplication.onPostSuccessRequestLeave(dialogConfirmation);
                    } else {
                        activityLeaveApplication.onPostFailureRequestLeave(dialogConfirmation);
                    }
                } else {
                    // The snackbar anchor comes from Generic.getViewContext, because this method
                    // takes no View parameter.
                    if (Generic.getViewContext(activityLeaveApplication) != null)
                        Snackbar.make(Generic.getViewContext(activityLeaveApplication), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    activityLeaveApplication.onPostFailureRequestLeave(dialogConfirmation);
                }
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                Generic.getCreateDialog(0, activityLeaveApplication);
                // This onFailure also shows the generic snackbar, which the other three onFailure
                // methods do not.
                Snackbar.make(Generic.getViewContext(activityLeaveApplication), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                activityLeaveApplication.onPostFailureRequestLeave(dialogConfirmation);
                t.printStackTrace();
            }
        });
    }

    //Request For Leave Status
    public void getAPILeaveApplicationStatus(final ActivityLeaveApplication activityLeaveApplication, final View view) {
        Generic.getCreateDialog(DIALOG_LOADING, activityLeaveApplication);
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelMainStatus> call = apiInterface.getLeaveApplicationStatus(ConstantResponseURL.urlLeaveApplicationStatus());
        call.enqueue(new Callback<ModelMainStatus>() {

            @Override
            public void onResponse(Call<ModelMainStatus> call, Response<ModelMainStatus> response) {
                Generic.getCreateDialog(0, activityLeaveApplication);
                if (response.code() == 200) {
                    // A reply whose DTL list is null counts as having no leave status rather than
                    // as an error: onNoLeaveStatus runs and no snackbar appears.
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok") && response.body().getDTL() != null) {
                        BaseActivityLeaveApplication.modelMainStatus = response.body();
                        // AdapterAppliedLeaveStatus reads its rows straight from this static list.
                        BaseActivityLeaveApplication.modelStatusDTLArrayList = BaseActivityLeaveApplication.modelMainStatus.getDTL();
                        activityLeaveApplication.onGetSuccessStatus();
                    } else {
                        activityLeaveApplication.onNoLeaveStatus();
                    }
                } else {
                    if (view != null) {
                        Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                    // onGetFailureStatus covers non-200 replies and network failures, kept apart
                    // from the empty case above.
                    activityLeaveApplication.onGetFailureStatus();
                }
            }

            @Override
            public void onFailure(Call<ModelMainStatus> call, Throwable t) {
                Generic.getCreateDialog(0, activityLeaveApplication);
                activityLeaveApplication.onGetFailureStatus();
                t.printStackTrace();
            }
        });
    }

}
