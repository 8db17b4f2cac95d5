/*
 * Requests the conversations from the first day of the current month through today and, when the
 * request succeeds, sets up the list and shows an empty-state panel if there are none. The rows
 * come from the static modelConversationArrayList shared with BaseActivityConversationReport, and
 * tapping a row opens ActivityConversation for that message. The base class runs setLayout and
 * binds the views before it calls implementOnCreate, so rv_sent_msg is ready when the touch
 * listener is attached here.
 */
package com.dalvenix.strawberry.java_package.conversation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.conversation.adapter.AdapterConversationReport;
import com.dalvenix.strawberry.java_package.conversation.apiConversationReport.APIConversationReport;
import com.dalvenix.strawberry.java_package.conversation.model.ModelConversation;
import com.dalvenix.strawberry.java_package.message.ActivityConversation;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * <h2>ActivityConversationReport</h2>
 * <p>
 * Lists the conversations of the current month and opens a conversation when it is tapped
 * </p>
 */
public class ActivityConversationReport extends BaseActivityConversationReport {

    Context context = this;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_sent);
    }




    @Override
    protected void implementOnCreate() {

        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added. Neither month nor day is zero-padded,
        // so in March the range reads year-3-01 to year-3-day.
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        // request from the first day of the current month up to today
        APIConversationReport apiConversationReport = new APIConversationReport();
        apiConversationReport.getAPILeaveApplication(ActivityConversationReport.this, Generic.getViewContext(context),
                1, mYear + "-" + mMonth + "-" + "01", mYear + "-" + mMonth + "-" + day);
        rv_sent_msg.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(ActivityConversationReport.this, rv_sent_msg, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The tapped position is used directly as an index into the shared static list.
                ModelConversation modelConversation = modelConversationArrayList.get(position);
                // Sender id and type, message id and subject are passed as extras, with
                // isConversationDetailNew set to true.
                Intent in = new Intent(getApplicationContext(), ActivityConversation.class);
                in.putExtra("SenderID", modelConversation.getSenderDTL().getSenderID());
                in.putExtra("SenderType", modelConversation.getSenderDTL().getSenderType());
                in.putExtra("MsgId", modelConversation.getMsgID());
                in.putExtra("subject_message", modelConversation.getSubject());
                in.putExtra("isConversationDetailNew", true);
                startActivity(in);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }
    /**
     * method for handling success of the API request
     */
    @Override
    public void onSuccessConversation() {

        // A RecyclerView draws nothing without a layout manager, so the manager is set before the
        // adapter.
        setRecyclerView();
        setAdapter();

    }
    /**
     * method for handling failure of the API request
     */
    @Override
    public void onFailureConversation() {


    }


    @Override
    public void setAdapter() {
        // A null list is replaced with an empty one, so the size check below and later row taps do
        // not fail on null. An empty list shows the no-conversation panel.
        if (modelConversationArrayList == null) {
            modelConversationArrayList = new ArrayList<>();
        }
        if (modelConversationArrayList.size() <= 0)
            ll_no_conversation.setVisibility(View.VISIBLE);
        else
            ll_no_conversation.setVisibility(View.GONE);

        // The adapter receives only the context and a false flag, not the list.
        AdapterConversationReport adapter = new AdapterConversationReport(context, false);
        rv_sent_msg.setAdapter(adapter);
    }

    @Override
    public void setRecyclerView() {
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityConversationReport.this, LinearLayoutManager.VERTICAL, false);
        rv_sent_msg.setLayoutManager(layoutManager);
    }
}
