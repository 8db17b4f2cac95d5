/*
 * Fetches conversation reports from the server with Retrofit and passes the results to the calling
 * activity through static fields. Each of the three methods shows a loading dialog, builds its URL
 * through ConstantResponseURL and enqueues the call. In the callback, it calls
 * Generic.getCreateDialog with 0 before any other step. On success, the parsed
 * ModelMainConversation is stored in static fields of BaseActivityConversationReport or
 * BaseActivityConversationReportSearch, and the activity's success method is called; error bodies,
 * other HTTP results and network failures call its failure method. The plain report replaces its
 * list, while search and filter append to the shared search list, so successive pages accumulate
 * there.
 */
package com.dalvenix.strawberry.java_package.conversation.apiConversationReport;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.conversation.ActivityConversationReport;
import com.dalvenix.strawberry.java_package.conversation.BaseActivityConversationReport;
import com.dalvenix.strawberry.java_package.conversation.model.ModelMainConversation;
import com.dalvenix.strawberry.java_package.conversation.search.ActivityConversationReportSearch;
import com.dalvenix.strawberry.java_package.conversation.search.BaseActivityConversationReportSearch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIConversationReport {

    /**
     * Dialog id passed to Generic.getCreateDialog before each request; every callback path then
     * calls it with 0.
     */
    public final static int DIALOG_LOADING = 1;

    /**
     * Get leave application
     *
     * @param activity    Activity to show dialog
     * @param view        View to show snackbar on
     * @param id          id
     * @param fromDate    from date
     * @param tillDate    till date
     */

    public void getAPILeaveApplication(final ActivityConversationReport activity, final View view, int id, String fromDate, String tillDate) {
        Generic.getCreateDialog(DIALOG_LOADING, activity);
        // The request runs asynchronously and this method returns at once; Retrofit on Android
        // delivers onResponse or onFailure on the main thread, which lets them touch the activity
        // and the snackbar.
        RetrofitAdapter.createService(ApiInterface.class).getConversation2(ConstantResponseURL.urlConversation(id, fromDate, tillDate)).enqueue(new Callback<ModelMainConversation>() {
            @Override
            public void onResponse(Call<ModelMainConversation> call, Response<ModelMainConversation> response) {
                // Called first so that every branch below, success or error, runs after the dialog
                // call made with 0.
                Generic.getCreateDialog(0, activity);
                // Only HTTP 200 with a parsed body counts as a reply; any other code, such as 404
                // or 500, or a null body goes to the generic message branch.
                if (response.code() == 200 && response.body() != null) {
                    // The server can answer 200 and still report an error: success needs ErrorCode
                    // 0 and a Status of ok in any letter case, otherwise the server's Message is
                    // shown.
                    if ((response.body().getErrorCode() == 0) && response.body().getStatus().equalsIgnoreCase("ok")) {
                        // Both static fields are replaced, not appended, so they hold this reply
                        // when onSuccessConversation is called next; the list is taken as returned
                        // and may be null.
                        BaseActivityConversationReport.modelMainConversation = response.body();
                        BaseActivityConversationReport.modelConversationArrayList = BaseActivityConversationReport.modelMainConversation.getConversation();
                        activity.onSuccessConversation();
                    } else {
                        // With a null view the activity is not told of the failure and nothing is
                        // shown; the same holds for the branch below.
                        if (view != null) {
                            activity.onFailureConversation();
                            Snackbar.make(view, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (view != null) {
                        activity.onFailureConversation();
                        Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelMainConversation> call, Throwable t) {
                // Network or conversion errors end here: the failure method runs regardless of
                // view, and no snackbar is shown.
                Generic.getCreateDialog(0, activity);
                activity.onFailureConversation();
                t.printStackTrace();
            }
        });
    }

    /**
     * Get leave application search
     *
     * @param activity    Activity to show dialog
     * @param view        View to show snackbar on
     * @param id          id
     * @param fromDate    from date
     * @param tillDate    till date
     * @param HasWord     search keyword
     * @param PageNumber  page number
     */

    public void getAPILeaveApplicationSearch(final ActivityConversationReportSearch activity, final View view, int id, String fromDate, String tillDate, String HasWord, int PageNumber) {
        Generic.getCreateDialog(DIALOG_LOADING, activity);
        // Same flow as getAPILeaveApplication, but the URL also carries the search keyword and
        // page number, and results go to the search activity's static fields.
        RetrofitAdapter.createService(ApiInterface.class).getConversation2Search(ConstantResponseURL.urlConversationSearch(id, fromDate, tillDate, HasWord, PageNumber)).enqueue(new Callback<ModelMainConversation>() {
            @Override
            public void onResponse(Call<ModelMainConversation> call, Response<ModelMainConversation> response) {
                Generic.getCreateDialog(0, activity);
                if (response.code() == 200 && response.body() != null) {
                    if ((response.body().getErrorCode() == 0) && response.body().getStatus().equalsIgnoreCase("ok")) {
                        // A reply whose Conversation list is null counts as a failure, so addAll
                        // below never receives null.
                        if (response.body() != null && response.body().getConversation() != null) {
                            BaseActivityConversationReportSearch.modelMainConversationSearch = response.body();
                            // Appends rather than replaces: page 2 adds its rows after page 1's,
                            // so the list grows with each page until other code clears it.
                            BaseActivityConversationReportSearch.modelConversationArrayListSearch.addAll(BaseActivityConversationReportSearch.modelMainConversationSearch.getConversation());
                            activity.onSuccessConversationSearch();
                        }else {
                            activity.onFailureConversationSearch();
                        }
                    } else {
                        if (view != null) {
                            activity.onFailureConversationSearch();
                            Snackbar.make(view, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (view != null) {
                        activity.onFailureConversationSearch();
                        Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelMainConversation> call, Throwable t) {
                Generic.getCreateDialog(0, activity);
                activity.onFailureConversationSearch();
                t.printStackTrace();
            }
        });
    }

    /**
     * Get conversation filter data using search
     *
     * @param activity         Activity to show dialog
     * @param view             View to show snackbar on
     * @param Sender           sender id
     * @param Recipient        receiver id
     * @param FromDate         date range
     * @param TillDate         date range
     * @param SenderName       search
     * @param ReceiverName     search
     * @param HasWord          search
     * @param pg               page number
     */

    public void getAPIConversationFilter(final ActivityConversationReportSearch activity, final View view, int Sender, int Recipient, String FromDate, String TillDate, String SenderName, String ReceiverName, String HasWord, int pg) {
        Generic.getCreateDialog(DIALOG_LOADING, activity);
        RetrofitAdapter.createService(ApiInterface.class).getConversationFilter(ConstantResponseURL.urlConversationFilter(Sender, Recipient, FromDate, TillDate, SenderName, ReceiverName, HasWord, pg)).enqueue(new Callback<ModelMainConversation>() {
            @Override
            public void onResponse(Call<ModelMainConversation> call, Response<ModelMainConversation> response) {
                Generic.getCreateDialog(0, activity);
                if (response.code() == 200 && response.body() != null) {
                    // Unlike the two methods above, only ErrorCode is checked here; Status is
                    // ignored, so ErrorCode 0 with any status is treated as success.
                    if ((response.body().getErrorCode() == 0)) {
                        if (response.body() != null && response.body().getConversation() != null) {
                            BaseActivityConversationReportSearch.modelMainConversationSearch = response.body();
                            // Shares the search list with getAPILeaveApplicationSearch, so filter
                            // results are appended to whatever search rows are already there.
                            BaseActivityConversationReportSearch.modelConversationArrayListSearch.addAll(BaseActivityConversationReportSearch.modelMainConversationSearch.getConversation());
                            activity.onSuccessConversationSearch();
                        }else {
                            activity.onFailureConversationSearch();
                        }
                    } else {
                        if (view != null) {
                            activity.onFailureConversationSearch();
                            Snackbar.make(view, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (view != null) {
                        activity.onFailureConversationSearch();
                        Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelMainConversation> call, Throwable t) {
                Generic.getCreateDialog(0, activity);
                // As in the search method, the failure callback runs even when view is null.
                activity.onFailureConversationSearch();
                t.printStackTrace();
            }
        });
    }
}
