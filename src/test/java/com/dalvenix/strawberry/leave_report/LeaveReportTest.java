/*
 * Drives the leave report screens an approver reaches from the board's reports. report() logs in
 * as user type 3 with a Principal report whose tiles are Student Leave and Staff Leave, then opens
 * the tile named. Each test scripts GET /api/Leave/Report with replies chosen by ApplType and
 * Status, and POST /API/Leave/Action for approve, reject and forward. It then checks the rows
 * shown and the recorded parameters. SearchLeaveReportTest reuses report() as its starting point.
 */
package com.dalvenix.strawberry.leave_report;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityHalfDaySelection;
import com.dalvenix.strawberry.java_package.leave_report.ActivityLeaveReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** Leave reports (report 1, sub-reports 2 and 9): review, approve, reject, forward, half days. */
@RunWith(AppTestRunner.class)
public class LeaveReportTest {

    /**
     * Report 1, titled Principal, with sub-reports 2 and 9; tiles are matched by their Title text.
     */
    private static final String REPORTS = "[{\"RptID\": 1, \"Title\": \"Principal\", \"SubReports\": ["
            + "{\"SRptID\": 2, \"Title\": \"Student Leave\"}, {\"SRptID\": 9, \"Title\": \"Staff Leave\"}]}]";
    /**
     * A board menu holding only Website, so the leave screens here are reached through reports,
     * not the Leave module.
     */
    private static final String MENU = "[{\"MdlID\": 19, \"Module\": \"Website\"}]";

    /** The board's report, then the sub-report's tile. */
    static Activity report(String subReport) throws Exception {
        MainActivity board = loginAs(3, MENU, REPORTS);
        Activity sub = tapReport(board, "Principal");
        GridView grid = sub.findViewById(R.id.grid_view);
        // A GridView has no child views until it is measured and laid out, so it is given exactly
        // 1080 pixels of width and up to 1920 of height first.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The first tile whose text includes subReport is opened through its linear view.
            if (shows(grid.getChildAt(i), subReport)) {
                grid.getChildAt(i).findViewById(R.id.linear).performClick();
                return next(ActivityLeaveReport.class);
            }
        }
        // No tile matched, so the failure message lists the text the grid did show.
        throw new AssertionError("no tile " + subReport + ": " + visibleText(grid));
    }

    @Test
    public void anApproverReviewsStaffLeaveApprovesForwardsAndSeesHalfDays() throws Exception {
        // The list reply answers only ApplType 3 with Status 0, the pending staff list. It also
        // names one authority to forward to, Director with TeacherID 900. Bina Roy's half-day
        // leave carries a HalfdayDTL entry of type 2.
        SchoolServer server = server("{\"GET /api/Leave/Report\": [{\"when\": {\"ApplType\": \"3\", \"Status\": \"0\"}, \"reply\": {"
                + "\"ErrorCode\": 0, \"Status\": \"Ok\", \"MyReporting\": [{\"TeacherName\": \"Director\", \"TeacherID\": 900}], \"DTL\": ["
                + " {\"LvID\": 91, \"ApplicantName\": \"Anil Das\", \"LeaveType\": \"Casual Leave\", \"LeaveAbbr\": \"CL\", \"Duration\": 1,"
                + "  \"Reason\": \"Wedding\", \"FromDate\": \"2026-12-20T00:00:00\", \"status\": \"Pending\"},"
                + " {\"LvID\": 92, \"ApplicantName\": \"Bina Roy\", \"LeaveType\": \"Medical Leave\", \"LeaveAbbr\": \"ML\", \"Duration\": 0.5,"
                + "  \"Reason\": \"Checkup\", \"FromDate\": \"2026-12-21T00:00:00\", \"status\": \"Pending\","
                + "  \"HalfdayDTL\": [{\"HalfdayType\": 2, \"HalfDayOn\": \"2026-12-21T00:00:00\", \"isSelected\": true}]}]}}],"
                + "\"POST /API/Leave/Action\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Message\": \"Done\"}}]}");
        Activity report = report("Staff Leave");
        RecyclerView list = report.findViewById(R.id.rv_status);
        await("the applications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The leave type and its abbreviation are shown together, as Casual Leave(CL).
        assertTrue(rows(list).contains("Casual Leave(CL)"));
        // The first load sends Order 2.
        assertEquals("2", server.requests("GET /api/Leave/Report").get(0).params.get("Order"));

        row(list, "Anil Das").findViewById(R.id.tv_approve).performClick();
        // An approved row leaves the pending list, so the count falls to one.
        await("the approval", () -> list.getAdapter().getItemCount() == 1);
        SchoolServer.Request approve = server.requests("POST /API/Leave/Action").get(0);
        // Action 1 approves LvID 91 and is sent with UserID 301 and UserType 3.
        assertEquals("91|1|301|3", approve.params.get("LvID") + "|" + approve.params.get("Action") + "|"
                + approve.params.get("UserID") + "|" + approve.params.get("UserType"));

        row(list, "Bina Roy").findViewById(R.id.tvViewHalfDayDtl).performClick();
        Activity halves = next(ActivityHalfDaySelection.class);
        // Bina Roy's half-day details open the half-day screen under a detail title.
        assertTrue(shows(halves.findViewById(R.id.tvTitle), "HalfDay Detail(s)"));

        row(list, "Bina Roy").findViewById(R.id.tv_forward).performClick();
        Dialog forward = ShadowDialog.getLatestDialog();
        forward.findViewById(R.id.rel_ok).performClick();
        // Pressing OK with no authority chosen sends nothing, so the action count stays at one.
        assertEquals(1, server.requests("POST /API/Leave/Action").size());
        RecyclerView authorities = forward.findViewById(R.id.rv_class);
        // Choosing Director sets TeacherID 900 as the forward target.
        row(authorities, "Director").findViewById(R.id.tv_class_name).performClick();
        forward.findViewById(R.id.rel_ok).performClick();
        await("the forward", () -> server.requests("POST /API/Leave/Action").size() == 2);
        SchoolServer.Request sent = server.requests("POST /API/Leave/Action").get(1);
        // Action 4 forwards LvID 92 to 900.
        assertEquals("92|4|900", sent.params.get("LvID") + "|" + sent.params.get("Action") + "|" + sent.params.get("ForwardedTo"));
        // A second report request shows the list reloads after the forward.
        await("the reload", () -> server.requests("GET /api/Leave/Report").size() == 2);
    }

    @Test
    public void studentLeaveIsRejectedAndTheTabsAndSortReload() throws Exception {
        // Replies are picked by Status: 0 is pending with Child One, 1 is approved with Ravi, and
        // 2 is an error with a message. Every action is refused with Already handled.
        SchoolServer server = server("{\"GET /api/Leave/Report\": ["
                + "{\"when\": {\"Status\": \"0\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": ["
                + " {\"LvID\": 71, \"StudentName\": \"Child One\", \"StudentClass\": \"V A\", \"ApplicantName\": \"Parent One\","
                + "  \"Duration\": 2, \"Reason\": \"Fever\", \"status\": \"Pending\"}]}},"
                + "{\"when\": {\"Status\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": ["
                + " {\"LvID\": 60, \"StudentName\": \"Ravi\", \"StudentClass\": \"IV B\", \"status\": \"Approved\"}]}},"
                + "{\"when\": {\"Status\": \"2\"}, \"reply\": {\"ErrorCode\": 1, \"Status\": \"Error\", \"Message\": \"No leave found\"}}],"
                + "\"POST /API/Leave/Action\": [{\"reply\": {\"ErrorCode\": 1, \"Status\": \"Error\", \"Message\": \"Already handled\"}}]}");
        Activity report = report("Student Leave");
        RecyclerView list = report.findViewById(R.id.rv_status);
        await("the applications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Student rows show the student's name and class joined by a comma.
        assertTrue(rows(list).contains("Child One, V A"));

        // a refused action says why and keeps the row
        row(list, "Child One").findViewById(R.id.tv_reject).performClick();
        await("the refusal", () -> shows(report.getWindow().getDecorView(), "Already handled"));
        SchoolServer.Request reject = server.requests("POST /API/Leave/Action").get(0);
        // Action 2 rejects LvID 71 and is sent with UserType 2.
        assertEquals("71|2|2", reject.params.get("LvID") + "|" + reject.params.get("Action") + "|" + reject.params.get("UserType"));
        assertEquals(1, list.getAdapter().getItemCount());

        click(report, R.id.rl_approved);
        await("the approved", () -> list.getAdapter().getItemCount() == 1 && rows(list).contains("Ravi"));
        // Approved rows hide their approve and reject buttons.
        assertEquals(View.GONE, row(list, "Ravi").findViewById(R.id.ll_approve_rej).getVisibility());
        click(report, R.id.iv_discuss);
        await("the sorted reload", () -> server.requests("GET /api/Leave/Report").size() == 3);
        // The third request, made after the sort icon, keeps Status 1 for the approved tab and
        // sends Order 1, where the first load sent 2.
        assertEquals("1|1", server.requests("GET /api/Leave/Report").get(2).params.get("Status") + "|"
                + server.requests("GET /api/Leave/Report").get(2).params.get("Order"));
        click(report, R.id.rl_rejected);
        // The Status 2 reply carries ErrorCode 1, and its message is shown instead of rows.
        await("the refusal", () -> shows(report.getWindow().getDecorView(), "No leave found"));
    }

    // ---- helpers private to this class
}
