/*
 * Checks the principal's conversation report: the current month's list of conversations, a thread
 * opened from it with its read count, and the empty and refused states. It also covers the search
 * screen, whose search-by menu and filter dialog send their choices as request parameters. The
 * conversations helper builds every list reply, and each endpoint's reply is told apart by its
 * subject alone. openReport logs in as user type 3 with report 8 and taps it, and every test
 * starts from that.
 */
package com.dalvenix.strawberry.conversation;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.message.MessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** The principal's conversation report (report 8), its thread view, search and filter. */
@RunWith(AppTestRunner.class)
public class ConversationReportTest {

    /**
     * Report 8 is the only report in the group, so tapReport has a single title to find.
     */
    static final String REPORTS = "[{\"RptID\": 8, \"Title\": \"Conversation Report\"}]";

    /**
     * Builds an OK reply holding one conversation, message 70 sent by Kavya Shah to Asha Rao, with
     * the given subject. Tests pass different subjects to tell apart which request a list came
     * from.
     */
    static String conversations(String subject) {
        return "{\"ErrorCode\": 0, \"Status\": \"OK\", \"Conversation\": [{\"MsgID\": 70, \"MsgType\": 1, \"Subject\": \"" + subject + "\","
                + " \"Abbreviation\": \"Details inside\", \"SentOn\": \"2026-12-10T09:00:00\", \"SenderDTL\": {\"SenderID\": 7, \"SenderType\": 3, \"Name\": \"Kavya Shah\"},"
                + " \"Recipients\": [{\"ReceiverID\": 101, \"ReceiverType\": 1, \"Name\": \"Asha Rao\"}]}]}";
    }

    /**
     * Logs in with a Notice module so that the board has a menu, and returns the report screen
     * that the tap opened.
     */
    static Activity openReport() throws Exception {
        return tapReport(loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", REPORTS), "Conversation Report");
    }

    @Test
    public void thisMonthsConversationsOpenAThreadAndItsReadCount() throws Exception {
        // The thread reply answers only MsgID 70. It lists two recipients, only one of whom has
        // HasRead set, so one of two has read it.
        SchoolServer server = server("{\"GET /api/Message/ConversationRPT\": [{\"reply\": " + conversations("Fee reminder") + "}],"
                + " \"GET /api/Message/CnvrMsgDTL\": [{\"when\": {\"MsgID\": \"70\"}, \"reply\": {\"ErrorCode\": 0, \"Subject\": \"Fee reminder\", \"ReadCount\": 1,"
                + " \"MsgDTL\": [{\"MsgID\": 70, \"MsgType\": 1, \"Body\": \"Fees due Friday\", \"SentOn\": \"2026-12-10T09:00:00\","
                + " \"SenderDTL\": {\"SenderID\": 7, \"SenderType\": 3, \"Name\": \"Kavya Shah\"}}],"
                + " \"Recipients\": [{\"ReceiverID\": 101, \"ReceiverType\": 1, \"Name\": \"Asha Rao\", \"HasRead\": true},"
                + " {\"ReceiverID\": 102, \"ReceiverType\": 1, \"Name\": \"Bela Roy\"}]}}]}");
        Activity report = openReport();
        assertEquals("ActivityConversationReport", report.getClass().getSimpleName());
        RecyclerView list = report.findViewById(R.id.rv_sent_msg);
        await("the conversations", () -> rows(list).contains("Fee reminder"));
        SchoolServer.Request asked = server.requests("GET /api/Message/ConversationRPT").get(0);
        java.time.LocalDate today = java.time.LocalDate.now();
        // FromDate is the first day of the current month. getMonthValue is not zero-padded, so
        // March gives the year followed by "-3-01".
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-01", asked.params.get("FromDate"));
        // Without any search choice the list is asked for with SearchBy 1.
        assertEquals("1", asked.params.get("SearchBy"));

        tapRow(list, "Fee reminder");
        Activity thread = next();
        await("the thread", () -> rows(thread.findViewById(R.id.rv_Conversation)).contains("Fees due Friday"));
        // A thread opened from the report has no reply box.
        assertEquals(null, thread.findViewById(R.id.et_reply));
        click(thread, R.id.tv_rec_click);
        Activity recipients = next();
        // One read out of two recipients. The text holds two spaces before the total.
        assertTrue(visibleText(recipients.findViewById(R.id.like)), shows(recipients.findViewById(R.id.like), "1 Read of  2"));
        // 1 of 2 read shows as 50 percent, in brackets.
        assertTrue(shows(recipients.findViewById(R.id.like), "[50"));
    }

    @Test
    public void aReportWithNoConversationsOrAnErrorShowsTheEmptyState() throws Exception {
        SchoolServer server = server("{\"GET /api/Message/ConversationRPT\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"Conversation\": []}}]}");
        com.dalvenix.strawberry.MainActivity board = loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", REPORTS);
        Activity report = tapReport(board, "Conversation Report");
        // An OK reply with an empty Conversation list shows the no-conversation layout.
        await("the empty state", () -> report.findViewById(R.id.ll_no_conversation).getVisibility() == View.VISIBLE);

        // loadFirst swaps in a refusal, ErrorCode 1, whose Message is expected on screen when the
        // report is opened again.
        server.loadFirst("{\"GET /api/Message/ConversationRPT\": [{\"reply\": {\"ErrorCode\": 1, \"Status\": \"Fail\", \"Message\": \"Report not allowed\"}}]}");
        Activity refused = tapReport(board, "Conversation Report");
        await("the refusal", () -> shows(refused.getWindow().getDecorView(), "Report not allowed"));
        // The refused report binds no rows.
        assertEquals(0, ((RecyclerView) refused.findViewById(R.id.rv_sent_msg)).getChildCount());
    }

    @Test
    public void theSearchListsByGroupAndTheFilterSendsItsFields() throws Exception {
        // The SearchBy 4 entry answers with "Staff meeting", and any other SearchBy gets "Fee
        // reminder". The filter endpoint answers with "Trip money", so each list shows which
        // request filled it.
        SchoolServer server = server("{\"GET /api/Message/ConversationRPT\": [{\"when\": {\"SearchBy\": \"4\"}, \"reply\": " + conversations("Staff meeting") + "},"
                + " {\"reply\": " + conversations("Fee reminder") + "}],"
                + " \"GET /api/Message/ConversationFilter\": [{\"reply\": " + conversations("Trip money") + "}]}");
        Activity report = openReport();
        await("the conversations", () -> rows(report.findViewById(R.id.rv_sent_msg)).contains("Fee reminder"));
        click(report, R.id.iv_searchicon);
        Activity search = next();
        RecyclerView list = search.findViewById(R.id.rv_conv_report_search);
        await("the search list", () -> rows(list).contains("Fee reminder"));

        click(search, R.id.tv_search_by);
        // The search-by menu is a popup window. findList digs its ListView out of the content
        // view.
        ListView menu = (ListView) findList(org.robolectric.Shadows.shadowOf(search.getApplication()).getLatestPopupWindow().getContentView());
        // The list is measured and laid out by hand so that its rows exist as children to click.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 600, menu.getMeasuredHeight());
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Choosing Teacher is expected to ask again with SearchBy 4.
            if (shows(menu.getChildAt(i), "Teacher")) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
            }
        }
        await("the teachers' conversations", () -> rows(list).contains("Staff meeting"));
        // Changing the search-by choice must not call the filter endpoint.
        assertEquals("no filter asked while searching", 0, server.requests("GET /api/Message/ConversationFilter").size());

        click(search, R.id.iv_filter);
        android.app.Dialog filter = null;
        // Picks the showing dialog that has an Apply button. If several match, the last one wins.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.rlApply) != null) {
                filter = shown;
            }
        }
        // The second sender option is expected to be sent as Sender 3, and the fourth recipient
        // option as Recipient 1, as the assertions below check.
        filter.findViewById(R.id.rgSenderRb2).performClick();
        ((EditText) filter.findViewById(R.id.etSenderName)).setText("Kavya");
        filter.findViewById(R.id.rgRecipientRb4).performClick();
        ((EditText) filter.findViewById(R.id.etRecipientName)).setText("Asha");
        filter.findViewById(R.id.rgSpecificRb2).performClick();
        ((EditText) filter.findViewById(R.id.etHasWord)).setText("trip");
        filter.findViewById(R.id.rlApply).performClick();
        // Apply sends one filter request, and its Trip money reply replaces the list.
        await("the filtered list", () -> rows(list).contains("Trip money"));
        SchoolServer.Request sent = server.requests("GET /api/Message/ConversationFilter").get(0);
        assertEquals("3", sent.params.get("Sender"));
        assertEquals("1", sent.params.get("Recipient"));
        assertEquals("Kavya", sent.params.get("SenderName"));
        assertEquals("Asha", sent.params.get("ReceiverName"));
        assertEquals("trip", sent.params.get("HasWord"));
        // A new filter starts again at page 1.
        assertEquals("1", sent.params.get("PageNo"));
    }

    /**
     * A depth-first search that returns the first ListView found at or below the view, or null if
     * there is none.
     */
    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
