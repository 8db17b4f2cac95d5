/*
 * Exercises the staff side of the Leave module against scripted replies. Logging in as user type 3
 * lands on the leave history, whose rows come from HISTORY. From there the speed dial leads to a
 * type chooser, then an application form, then a half-day picker. The private form and halfDay
 * helpers walk that chain and depend on order: settings must be requested before the dial is used,
 * and the picker's start intent is peeked before the picker is taken so its result can be handed
 * back to the form by hand. Tests check toasts, shown counts and the fields of recorded requests.
 */
package com.dalvenix.strawberry.leave;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityHalfDaySelection;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityLeaveAppForm;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityLeaveDetail;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Leave (module 14) for staff: own history, delete, apply by type with half days. */
@RunWith(AppTestRunner.class)
public class TeacherLeaveTest {

    /**
     * Only the Leave module, so the staff board's Leave tap opens the leave history.
     */
    private static final String MENU = "[{\"MdlID\": 14, \"Module\": \"Leave\"}]";
    /**
     * Settings answer only a request with UserID 301. Casual Leave has 8 of 8 taken, a balance of
     * 0, so it is refused. Medical Leave has 4 of 10 taken, a balance of 6, so it is allowed.
     */
    private static final String SETTING = "\"GET /api/Leave/Setting\": [{\"when\": {\"UserID\": \"301\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"Status\": \"Ok\", \"ServerDate\": \"2026-12-17T00:00:00\", \"LeaveTerms\": {\"DaysLimit\": 5, \"ForwardDays\": 30,"
            + " \"BackwardDays\": 2}, \"TermCondition\": {\"TC\": \"Apply early\"}, \"LeaveDetails\": ["
            + " {\"LeaveID\": 1, \"LeaveType\": \"Casual Leave\", \"Total\": 8, \"Taken\": 8},"
            + " {\"LeaveID\": 2, \"LeaveType\": \"Medical Leave\", \"Total\": 10, \"Taken\": 4}]}}]";
    /**
     * Two past leaves: LvID 81 is Pending and is removed by the delete test; LvID 80 is Rejected.
     */
    private static final String HISTORY = "\"GET /api/Leave/Status\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": ["
            + " {\"LvID\": 81, \"LeaveType\": \"Casual Leave\", \"FromDate\": \"2026-12-20T00:00:00\", \"Duration\": 1,"
            + " \"Reason\": \"Wedding\", \"status\": \"Pending\", \"SubmittedOn\": \"2026-12-16T00:00:00\"},"
            + " {\"LvID\": 80, \"LeaveType\": \"Medical Leave\", \"FromDate\": \"2026-11-03T00:00:00\", \"Duration\": 2,"
            + " \"Reason\": \"Flu\", \"status\": \"Rejected\", \"TeacherName\": \"Principal\"}]}}]";

    /**
     * Shared entry point: logs in as user type 3 and asserts the Leave tap opened the staff
     * history rather than the student form.
     */
    private static Activity history() throws Exception {
        MainActivity board = loginAs(3, MENU, null);
        Activity history = tapMenu(board, "Leave");
        assertEquals(ActivityTeacherLeaveStatus.class, history.getClass());
        return history;
    }

    @Test
    public void aTeacherSeesOwnLeaveHistoryAndDeletesAPendingOne() throws Exception {
        SchoolServer server = server("{" + SETTING + ", " + HISTORY + ", \"GET /api/Leave/Delete\": ["
                + "{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Message\": \"Leave deleted\"}}]}");
        Activity history = history();
        RecyclerView list = history.findViewById(R.id.rv_list);
        await("the history", () -> list.getAdapter().getItemCount() == 2);
        String shown = rows(list);
        assertTrue(shown, shown.contains("Casual Leave") && shown.contains("Pending") && shown.contains("Rejected"));

        // Casual Leave picks the Pending row, LvID 81.
        row(list, "Casual Leave").findViewById(R.id.iv_remove).performClick();
        // The list falling to one row is the sign the delete finished.
        await("the delete", () -> list.getAdapter().getItemCount() == 1);
        SchoolServer.Request delete = server.requests("GET /api/Leave/Delete").get(0);
        // The staff delete sends LvID 81 with Mode 3.
        assertEquals("81|3", delete.params.get("LvID") + "|" + delete.params.get("Mode"));
        assertEquals("Leave deleted", ShadowToast.getTextOfLatestToast());
        // The removed row's reason, Wedding, is no longer shown.
        assertTrue(!rows(list).contains("Wedding"));
    }

    @Test
    public void aTeacherAppliesForAHalfDayOfATypeWithBalance() throws Exception {
        SchoolServer server = server("{" + SETTING + ", " + HISTORY + ", \"POST /api/Leave/Request\": ["
                + "{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Message\": \"Applied\"}}]}");
        Activity history = history();
        // The dial is used only after the settings request is recorded, because the chooser shows
        // each type's totals from those settings.
        await("the settings", () -> server.requests("GET /api/Leave/Setting").size() == 1);
        idle(200);
        ViewGroup dial = history.findViewById(R.id.speedDial);
        // The last child of the speed dial is the new-leave action.
        dial.getChildAt(dial.getChildCount() - 1).performClick();
        Activity detail = next(ActivityLeaveDetail.class);
        // A type's totals show once its row is opened.
        RecyclerView types = detail.findViewById(R.id.rv_list);
        // Medical Leave shows balance over total: 10 minus 4 taken gives 6.0/10.0.
        assertTrue(rows(types).contains("6.0/10.0"));
        row(types, "Medical Leave").findViewById(R.id.ll_show_hide).performClick();
        idle(0);
        // Opening the row adds its balance line, Total Balance : 6.
        assertTrue(rows(types).contains("Total Balance : 6"));

        // no type, then a type without balance, then one with balance
        click(detail, R.id.done);
        // With the spinner still at position 0, no type is chosen. Positions 1 and 2 follow the
        // order of LeaveDetails.
        assertEquals("Please select Leave ", ShadowToast.getTextOfLatestToast());
        ((Spinner) detail.findViewById(R.id.spin_leave_type)).setSelection(1);
        click(detail, R.id.done);
        // Position 1 is Casual Leave, whose 8 of 8 taken leaves no balance.
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        ((Spinner) detail.findViewById(R.id.spin_leave_type)).setSelection(2);
        click(detail, R.id.done);
        // Medical Leave, with 6 days left, passes the check and opens the form.
        Activity form = next(ActivityLeaveAppForm.class);
        assertTrue(shows(form.findViewById(R.id.tv_leave_type), "Medical Leave"));

        click(form, R.id.tv_half_day);
        // The start intent is peeked, which leaves it in the queue, and kept to be passed back
        // with the picker's result.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity halves = next(ActivityHalfDaySelection.class);
        RecyclerView days = halves.findViewById(R.id.rv_list);
        rows(days);
        days.getChildAt(0).findViewById(R.id.tv_first_half).performClick();
        click(halves, R.id.tv_ok);
        // Under Robolectric a result does not travel between activities by itself, so the picker's
        // result code and intent are delivered to the form through its shadow.
        shadowOf(form).receiveResult(ask, shadowOf(halves).getResultCode(), shadowOf(halves).getResultIntent());
        // One day with one half chosen counts as 0.5 days.
        assertTrue(shows(form.findViewById(R.id.tv_leave_count), "0.5Days"));

        ((EditText) form.findViewById(R.id.et_leave_reason)).setText("Doctor visit");
        ((CheckBox) form.findViewById(R.id.cb_leave_tc)).performClick();
        click(form, R.id.done);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog repeats that total before anything is sent.
        assertTrue(shows(confirm.findViewById(R.id.tv_ttl_leaves), "Total Leave(s): 0.5"));
        confirm.findViewById(R.id.tv_submit).performClick();
        await("the request", () -> server.requests("POST /api/Leave/Request").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Leave/Request").get(0);
        // LeaveID 2 is Medical Leave from SETTING, sent with Duration 0.5 and UserType 3.
        assertEquals("2|0.5|3|Doctor visit", sent.params.get("LeaveID") + "|" + sent.params.get("Duration") + "|"
                + sent.params.get("UserType") + "|" + sent.params.get("Reason"));
        // The JSON body carries the half-day entry: HalfdayType 1 for the first half, on
        // 2026-12-17, the server date the form starts from.
        assertTrue(sent.body, sent.body.contains("\"HalfdayType\":1") && sent.body.contains("2026-12-17"));
        // The reply's Message surfaces as a toast.
        await("the answer", () -> "Applied".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aClearedOrRemovedHalfDayCountsAsAFullDay() throws Exception {
        SchoolServer server = server("{" + SETTING + ", " + HISTORY + ", \"POST /api/Leave/Request\": ["
                + "{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Message\": \"Applied\"}}]}");
        // history() lands on the leave list, and form() goes on from there to the Medical Leave
        // form.
        Activity form = form(server, history());

        // a half chosen then cleared again is no half day
        halfDay(form, R.id.tv_first_half, R.id.tv_first_half);
        assertEquals(0, rows(form.findViewById(R.id.rv_half_day)).length());
        assertTrue(shows(form.findViewById(R.id.tv_leave_count), "1.0"));

        // a half day removed from the form leaves a full day to send
        halfDay(form, R.id.tv_second_half);
        assertTrue(shows(form.findViewById(R.id.tv_leave_count), "0.5Days"));
        RecyclerView chosen = form.findViewById(R.id.rv_half_day);
        rows(chosen);
        // Removing the only half-day row from the form takes the count from 0.5 back to 1.0.
        chosen.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        assertTrue(shows(form.findViewById(R.id.tv_leave_count), "1.0Days"));

        ((EditText) form.findViewById(R.id.et_leave_reason)).setText("Family");
        ((CheckBox) form.findViewById(R.id.cb_leave_tc)).performClick();
        click(form, R.id.done);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        await("the request", () -> server.requests("POST /api/Leave/Request").size() == 1);
        // The sent Duration follows the form's count, 1.0, not the earlier 0.5.
        assertEquals("1.0", server.requests("POST /api/Leave/Request").get(0).params.get("Duration"));
    }

    /**
     * The qualifiers fix a screen 480 dp wide and 800 dp high for this test.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aFingerReachesTheMyThoughtsTabAndTheFromDateRowAsThePhoneLaysThemOut() throws Exception {
        SchoolServer server = server("{" + SETTING + ", " + HISTORY + ", \"GET /api/thoughts/lst\": [{\"reply\": {\"ErrorCode\": 0, \"List\": []}}]}");
        // MENU.substring(1) drops the leading bracket, so prepending the Thought entry gives a
        // two-module menu: Thought, then Leave.
        Activity thoughts = tapMenu(loginAs(3, "[{\"MdlID\": 22, \"Module\": \"Thought\"}, " + MENU.substring(1), null), "Thought");
        await("all thoughts", () -> server.requests("GET /api/thoughts/lst").size() == 1);
        touch(thoughts, R.id.my_visible_rel);
        await("my thoughts", () -> server.requests("GET /api/thoughts/lst").size() == 2);
        // The second thoughts list request, made after the my-thoughts tab, sends all as 0.
        assertEquals("0", server.requests("GET /api/thoughts/lst").get(1).params.get("all"));

        // Leave is tapped from the thoughts screen, and form() still waits for the settings
        // request before using the dial.
        Activity form = form(server, tapMenu(thoughts, "Leave"));
        touch(form, R.id.ll_from_date);
        // Touching the from-date row must leave a DatePickerDialog open and showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** From the leave history, the new-leave action and the second type with balance open the form. */
    private static Activity form(SchoolServer server, Activity history) {
        // The dial is used only once the settings request is recorded, as in the apply test.
        await("the settings", () -> server.requests("GET /api/Leave/Setting").size() == 1);
        idle(200);
        ViewGroup dial = history.findViewById(R.id.speedDial);
        dial.getChildAt(dial.getChildCount() - 1).performClick();
        Activity detail = next(ActivityLeaveDetail.class);
        ((Spinner) detail.findViewById(R.id.spin_leave_type)).setSelection(2);
        click(detail, R.id.done);
        return next(ActivityLeaveAppForm.class);
    }

    /** Opens the half-day picker from the form, taps the halves of the first day, and brings the choice back. */
    private static void halfDay(Activity form, int... taps) {
        // Each value in taps is the id of a half view on the first listed day, clicked in order,
        // so passing the same id twice taps it twice.
        click(form, R.id.tv_half_day);
        // Peeked before next() takes the picker, so the same intent can be passed to
        // receiveResult.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity halves = next(ActivityHalfDaySelection.class);
        RecyclerView days = halves.findViewById(R.id.rv_list);
        for (int tap : taps) {
            rows(days);
            days.getChildAt(0).findViewById(tap).performClick();
            // idle(0) runs after each tap, before the next tap is made.
            idle(0);
        }
        click(halves, R.id.tv_ok);
        // Hands the picker's result code and intent to the form by hand, as in the apply test.
        shadowOf(form).receiveResult(ask, shadowOf(halves).getResultCode(), shadowOf(halves).getResultIntent());
    }

    @Test
    public void aLeaveUpdateOnAStaffBoardOpensTheStaffLeaveHistory() throws Exception {
        // The updates reply answers only page 1 and holds one Leave update, MdlID 14, for ID 81.
        server("{" + SETTING + ", " + HISTORY + ", \"GET /api/School/CurrentUpdates\": [{\"when\": {\"pg\": \"1\"}, \"reply\": {"
                + "\"ErrorCode\": 0, \"Status\": \"OK\", \"Total\": 1, \"Updates\": [{\"MdlID\": 14, \"Module\": \"Leave\", \"ID\": 81,"
                + " \"Caption\": \"Your leave was approved\"}]}}]}");
        MainActivity board = loginAs(3, MENU, null);
        RecyclerView updates = board.findViewById(R.id.rv_recent_update);
        await("the update", () -> shows(updates, "Your leave was approved"));
        // Tapping the update's main area opens the staff history, where both HISTORY rows load.
        row(updates, "Your leave was approved").findViewById(R.id.ll_main).performClick();
        Activity history = next(ActivityTeacherLeaveStatus.class);
        RecyclerView list = history.findViewById(R.id.rv_list);
        await("the history", () -> list.getAdapter().getItemCount() == 2);
    }

    // ---- helpers private to this class
}
