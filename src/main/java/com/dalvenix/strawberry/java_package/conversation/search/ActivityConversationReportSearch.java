/*
 * Shows a paged list of conversation report results and opens a conversation when a row is tapped.
 * Requests go through APIConversationReport, which reports back via onSuccessConversationSearch or
 * onFailureConversationSearch; both refresh the list through setData. The shared counter mPage and
 * the field lastType decide which page and which request kind the endless scroll listener asks for
 * next. Changing either date resets paging, clears the list and starts a fresh search.
 */
package com.dalvenix.strawberry.java_package.conversation.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.conversation.apiConversationReport.APIConversationReport;
import com.dalvenix.strawberry.java_package.conversation.model.ModelConversation;
import com.dalvenix.strawberry.java_package.message.ActivityConversation;
import com.dalvenix.strawberry.utils.EndlessScrollListener;
import com.dalvenix.strawberry.widget.ECareDataPicker;

import java.util.ArrayList;

public class ActivityConversationReportSearch extends BaseActivityConversationReportSearch {
    private final String TAG = ActivityConversationReportSearch.class.getSimpleName();
    /**
     * Kept so the date picker callbacks can show toasts without naming the outer activity.
     */
    Context context = this;
    /** The kind of the last request (0 search, else filter): load-more asks for its next page. */
    private int lastType = 0;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_conv_report_search);
    }

    @Override
    protected void implementOnCreate() {
        setRecyclerView();
        // The tapped position indexes modelConversationArrayListSearch directly, so the adapter
        // must draw its rows from that same list in the same order.
        rv_conv_report_search.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(this, rv_conv_report_search, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                ModelConversation modelConversationRow = modelConversationArrayListSearch.get(position);
                Intent intent = new Intent(getApplicationContext(), ActivityConversation.class);
                intent.putExtra("SenderID", modelConversationRow.getSenderDTL().getSenderID());
                intent.putExtra("SenderType", modelConversationRow.getSenderDTL().getSenderType());
                intent.putExtra("MsgId", modelConversationRow.getMsgID());
                intent.putExtra("isConversationDetailNew", true);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onSuccessConversationSearch() {
        // mPage only advances on success. For example, a date change sets it to 1, page 1 arrives,
        // mPage becomes 2, and the next load-more asks for page 2.
        mPage++;
        setData();

    }

    @Override
    public void onFailureConversationSearch() {
        // On failure mPage stays the same, so the next load-more asks for the same page again.
        setData();
    }

    @Override
    public void onClickStartDate(View v) {
        new ECareDataPicker(ActivityConversationReportSearch.this, false, mStartDate, new ECareDataPicker.PickerCallback() {
            @Override
            public void onSelect(String date, boolean isFinish) {
                // The new start date is checked against the current end date. If it is rejected, a
                // toast is shown and mStartDate keeps its old value.
                if (Generic.checkDateRange(date, mEndDate)) {
                    tv_start_date.setText(Constant.parseDate(date));
                    mStartDate = date;
                    if (Connection.isNetworkAvailable()) {
                        // Resetting to page 1 and clearing the list before setData makes the empty
                        // view show until results arrive. callAPI(0) then also sets lastType back
                        // to search.
                        mPage = 1;
                        modelConversationArrayListSearch.clear();
                        setData();
                        callAPI(0);
                    } else {
                        Generic.setSnackBar(ActivityConversationReportSearch.this, Constant.INTERNET_CONNECTION);
                    }
                } else {
                    Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                }
            }
        }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
    }

    @Override
    public void onClickEndDate(View v) {
        new ECareDataPicker(ActivityConversationReportSearch.this, false, mEndDate, new ECareDataPicker.PickerCallback() {
            @Override
            public void onSelect(String date, boolean isFinish) {
                // The new end date is checked against the current start date, the reverse of the
                // start picker's check.
                if (Generic.checkDateRange(mStartDate, date)) {
                    tv_end_date.setText(Constant.parseDate(date));
                    mEndDate = date;
                    if (Connection.isNetworkAvailable()) {
                        // Same reset as the start picker: page 1, cleared list, empty view, then a
                        // fresh search.
                        mPage = 1;
                        modelConversationArrayListSearch.clear();
                        setData();
                        callAPI(0);
                    } else {
                        Generic.setSnackBar(ActivityConversationReportSearch.this, Constant.INTERNET_CONNECTION);
                    }
                } else {
                    Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                }
            }
        }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
    }


    @Override
    public void setAdapter() {
        rv_conv_report_search.setAdapter(adapterConversationReport);
        setData();
    }

    @Override
    public void setData() {
        // Guards against a null list so the size check and the adapter refresh below do not fail.
        if (modelConversationArrayListSearch == null) {
            modelConversationArrayListSearch = new ArrayList<>();
        }
        // A size of zero shows the no-conversation view. Any rows hide it.
        if (modelConversationArrayListSearch.size() <= 0) {
            ll_no_conversation.setVisibility(View.VISIBLE);
        } else {
            ll_no_conversation.setVisibility(View.GONE);
        }
        adapterConversationReport.dataChanged();
    }

    @Override
    public void setRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_conv_report_search.setLayoutManager(linearLayoutManager);
        rv_conv_report_search.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.v(TAG, "onLoadMore: ");
                // After a search, load-more repeats the search with the current mPage, which
                // onSuccessConversationSearch has already advanced.
                if (lastType == 0) {
                    callAPI(0);
                    return;
                }
                // After a filter, later pages use mPage, while callAPI's first filter request
                // always asks for page 1.
                new APIConversationReport().getAPIConversationFilter(ActivityConversationReportSearch.this,
                        Generic.getViewContext(ActivityConversationReportSearch.this),
                        sender, recipient, mFilterStartDate, mFilterEndDate, senderName,
                        receiverName, hasWord, mPage);
            }
        });
        // The adapter is attached only after the layout manager and scroll listener are set, and
        // setAdapter also runs setData so the empty view starts in the right state.
        setAdapter();
    }

    @Override
    public void callAPI(int type) {
        // Recorded before the request so onLoadMore can repeat the same kind of request.
        lastType = type;
        if (type == 0) {
            new APIConversationReport().getAPILeaveApplicationSearch(this, Generic.getViewContext(this),
                    searchBy, mStartDate, mEndDate, query, mPage);
        } else {
            // The filter request passes a literal 1, not mPage, for its page.
            new APIConversationReport().getAPIConversationFilter(this, Generic.getViewContext(this), sender, recipient,
                    mFilterStartDate, mFilterEndDate, senderName, receiverName, hasWord, 1);
        }
    }
}
