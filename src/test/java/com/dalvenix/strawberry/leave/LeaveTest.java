/*
 * Drives the student and parent leave screens against a scripted school server. Each test loads
 * JSON replies keyed by method and path, logs in, and opens the Leave module from the board menu.
 * It then works the screen's views and checks both what is shown and the parameters the server
 * recorded. TERMS feeds the application form, STATUS feeds the request list, and each test adds
 * the reply for the one write it makes.
 */
package com.dalvenix.strawberry.leave;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave.ActivityLeaveApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** Leave (module 14): a student's or parent's requests. */
@RunWith(AppTestRunner.class)
public class LeaveTest {

    /**
     * A menu holding only module 14, so tapMenu has a Leave entry to find.
     */
    private static final String MENU = "[{\"MdlID\": 14, \"Module\": \"Leave\"}]";
    /**
     * Terms reply used by both tests. Its ServerDate of 2026-12-17 is the day the form starts
     * from, and its two reasons fill the radio list.
     */
    private static final String TERMS = "\"GET /api/Leave/Application\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
            + " \"ServerDate\": \"2026-12-17T00:00:00\", \"LeaveTerms\": {\"DaysLimit\": 3, \"ForwardDays\": 30, \"BackwardDays\": 2},"
            + " \"LeaveReason\": {\"Reason\": [\"Fever\", \"Family function\"]}, \"TermCondition\": {\"TC\": \"Apply early\"}}}]";
    /**
     * Two requests for one child. LvID 71 is Pending and is the row the status test deletes. LvID
     * 70 is Approved and carries a TeacherName, which is shown as the approver.
     */
    private static final String STATUS = "\"GET /api/Leave/Status\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": ["
            + " {\"LvID\": 71, \"ApplicantName\": \"Child One\", \"FromDate\": \"2026-12-18T00:00:00\", \"TillDate\": \"2026-12-19T00:00:00\","
            + " \"Duration\": 2, \"Reason\": \"Fever\", \"status\": \"Pending\", \"SubmittedOn\": \"2026-12-17T00:00:00\"},"
            + " {\"LvID\": 70, \"ApplicantName\": \"Child One\", \"FromDate\": \"2026-11-02T00:00:00\", \"TillDate\": \"2026-11-02T00:00:00\","
            + " \"Duration\": 1, \"Reason\": \"Trip\", \"status\": \"Approved\", \"TeacherName\": \"Mrs Rao\", \"ActionOn\": \"2026-11-01T00:00:00\"}]}}]";

    @Test
    public void aParentRequestsLeaveWithAReasonAndTheTerms() throws Exception {
        SchoolServer server = server("{" + TERMS + ", \"POST /api/Leave/Request\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
                + " \"Message\": \"Leave request sent\"}}]}");
        MainActivity board = loginAs(2, MENU, null);
        Activity leave = tapMenu(board, "Leave");
        assertEquals(ActivityLeaveApplication.class, leave.getClass());
        // The day of ServerDate appearing in the start field shows the terms reply has been
        // applied.
        await("the terms", () -> shows(leave.findViewById(R.id.tv_start_date), "17"));
        assertTrue(rows(leave.findViewById(R.id.rv_radio)).contains("Family function"));

        ((EditText) leave.findViewById(R.id.et_response)).setText("Fever since night");
        ((CheckBox) leave.findViewById(R.id.cb_leave_tc)).performClick();
        assertTrue(leave.findViewById(R.id.done).isClickable());
        // Done opens a confirmation dialog instead of sending; the request goes out only from the
        // dialog's tv_submit.
        click(leave, R.id.done);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.findViewById(R.id.tv_reason), "Reason: Fever since night"));
        confirm.findViewById(R.id.tv_submit).performClick();
        await("the request", () -> server.requests("POST /api/Leave/Request").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Leave/Request").get(0);
        assertEquals("Fever since night", sent.params.get("Reason"));
        // With no dates changed, the request covers the server date alone: from and till
        // 2026-12-17, Duration 1, for StID 201.
        assertEquals("2026-12-17|2026-12-17|1|201", sent.params.get("FromDate") + "|" + sent.params.get("TillDate") + "|"
                + sent.params.get("Duration") + "|" + sent.params.get("StID"));
        // The reply's Message text must appear somewhere in the window.
        await("the answer", () -> shows(leave.getWindow().getDecorView(), "Leave request sent"));
    }

    @Test
    public void aStudentSeesTheStatusOfRequestsAndDeletesAPendingOne() throws Exception {
        SchoolServer server = server("{" + TERMS + ", " + STATUS + ", \"GET /api/Leave/Delete\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\"}}]}");
        MainActivity board = loginAs(1, MENU, null);
        Activity leave = tapMenu(board, "Leave");
        click(leave, R.id.rl_status);
        RecyclerView list = leave.findViewById(R.id.rv_status);
        // The adapter can still be null before the status reply arrives, so it is checked before
        // its two rows are counted.
        await("the requests", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        String shown = rows(list);
        // shown is passed as the assertion message, so a failure prints the rows that were seen.
        assertTrue(shown, shown.contains("Pending") && shown.contains("Reason: Trip") && shown.contains("Approved By:\nMrs Rao"));

        // Reason Fever picks the Pending row, LvID 71.
        View pending = row(list, "Reason: Fever");
        pending.findViewById(R.id.iv_remove).performClick();
        await("the delete", () -> server.requests("GET /api/Leave/Delete").size() == 1);
        SchoolServer.Request delete = server.requests("GET /api/Leave/Delete").get(0);
        // The delete names LvID 71 and sends Mode 2.
        assertEquals("71|2", delete.params.get("LvID") + "|" + delete.params.get("Mode"));
        // A second Status request shows the list reloads after the delete.
        await("the reload", () -> server.requests("GET /api/Leave/Status").size() == 2);
    }

    // ---- helpers private to this class
}
