/*
 * Tests the principal's attendance reports against a scripted school server. openSubReport logs in
 * as user 3 with a report list, opens "Reports" and taps the titled tile. From there the summary
 * screen lists class cards, a card opens the class day in tabs, a row opens one student's
 * attendance, and the search screen finds a student by name. Each test checks both the text on
 * screen and the params of the recorded requests. The staff report tests reuse MENU and
 * openSubReport.
 */
package com.dalvenix.strawberry.attendanceReport;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.attendanceReport.ActivityAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.ActivityAttendanceSummary;
import com.dalvenix.strawberry.java_package.attendanceReport.attendenceReportDetails.ActivityAttendanceReportDetail;
import com.dalvenix.strawberry.java_package.attendanceReport.studentSearch.ActivityStudentSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import schoolserver.SchoolServer;

/** J6-J9: the principal's attendance reports for the school, a class, a student, and the student search. */
@RunWith(AppTestRunner.class)
public class AttendanceReportTest {

    /**
     * A menu without attendance, so every report here is reached through the report list.
     */
    static final String MENU = "[{\"MdlID\": 1, \"Module\": \"Notice\"}]";
    /**
     * "Reports" holds two sub-reports, Attendance and Staff Attendance, and "Executive" is a
     * report of its own.
     */
    static final String REPORTS = "[{\"RptID\": 1, \"Title\": \"Reports\", \"SubReports\": [{\"SRptID\": 1, \"Title\": \"Attendance\"},"
            + " {\"SRptID\": 10, \"Title\": \"Staff Attendance\"}]}, {\"RptID\": 6, \"Title\": \"Executive\"}]";
    /**
     * Totals of 30 present, 8 absent and 2 on leave, with no lates. The two class cards are V A
     * (ClassID 5) and V B (ClassID 6).
     */
    private static final String SUMMARY = "{\"GET /api/Academic/AttendanceSummury\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
            + " \"TotalPresent\": 30, \"TotalAbsent\": 8, \"TotalLeave\": 2, \"TotalLate\": 0, \"ClassSummary\": ["
            + "{\"ClassID\": 5, \"ClassName\": \"V A\", \"Present\": 20, \"Absent\": 5, \"Leave\": 1},"
            + " {\"ClassID\": 6, \"ClassName\": \"V B\", \"Present\": 10, \"Absent\": 3, \"Leave\": 1}]}}]}";
    /**
     * Anu has status 1 and a marked time, and Bala has status 2 and none. The tab checks below
     * expect status 2 under Absent.
     */
    private static final String CLASS_DAY = "{\"GET /api/Attendance/Class\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
            + " \"ClassName\": \"V A\", \"AttReport\": [{\"UserID\": 11, \"Name\": \"Anu\", \"Status\": 1, \"MarkedTime\": \"08:40\"},"
            + " {\"UserID\": 12, \"Name\": \"Bala\", \"Status\": 2}]}}]}";
    /**
     * The field names are spelled as the reply uses them ("Prasent"). The totals give 90 present
     * out of 100 school days.
     */
    private static final String STUDENT = "{\"GET /api/Attendance/Student\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
            + " \"Name\": \"Bala\", \"AttSummary\": {\"SchoolDays\": 12, \"Prasent\": 10, \"Absent\": 2, \"TotalSchoolDays\": 100,"
            + " \"TotalPrasent\": 90, \"TotalAbsent\": 8, \"TotalLeave\": 2}, \"Attendance\": [{\"AttDate\": \"2026-12-01T00:00:00\", \"Status\": 2}]}}]}";

    /** The principal's board, then the report and its sub-report of this title. */
    static Activity openSubReport(String title) throws Exception {
        MainActivity board = loginAs(3, MENU, REPORTS);
        Activity reports = tapReport(board, "Reports");
        GridView grid = reports.findViewById(R.id.grid_view);
        // The grid builds its tiles only once it is laid out, and getChildCount counts only tiles
        // that exist.
        laidOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), title)) {
                grid.getChildAt(i).findViewById(R.id.linear).performClick();
                idle(0);
                // Returns the screen the tile opened.
                return next();
            }
        }
        // The failure message lists what the grid did show, so a title that is missing or renamed
        // is easy to spot.
        throw new AssertionError("no sub-report " + title + " in " + visibleText(grid));
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1, and nothing is zero-padded: day 5 of
        // month index 2 gives year-3-5.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePrincipalSeesTheSchoolsDayWithACardPerClass() throws Exception {
        SchoolServer server = server(SUMMARY);

        Activity screen = openSubReport("Attendance");

        assertTrue(screen instanceof ActivityAttendanceSummary);
        await("the counts", () -> text(screen, R.id.tvPresentCount).equals("30"));
        // 8 absent out of the 40 marked (30 + 8 + 2) gives 20.0%.
        assertEquals("20.0%", text(screen, R.id.tvAbsentPer));
        // With TotalLate at 0, the late row is expected to stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llLate).getVisibility());
        RecyclerView cards = screen.findViewById(R.id.rvClassDtl);
        // The second card shows with the "Class : " prefix.
        assertTrue(shows(laidOut(cards), "Class : V B"));
        SchoolServer.Request sent = server.requests("GET /api/Academic/AttendanceSummury").get(0);
        assertEquals(today(), sent.params.get("AttDate"));
        // Logging in as user 3 is expected to send UserID 301.
        assertEquals("301", sent.params.get("UserID"));
    }

    @Test
    public void aFailedSummarySaysSo() throws Exception {
        // ErrorCode 1 marks the reply as failed.
        server("{\"GET /api/Academic/AttendanceSummury\": [{\"reply\": {\"ErrorCode\": 1, \"Status\": \"Fail\"}}]}");

        Activity screen = openSubReport("Attendance");

        await("the error", () -> Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));
        // A failed summary leaves the card list empty.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvClassDtl)).getAdapter().getItemCount());
    }

    @Test
    public void aClassCardOpensTheClassDayInTabs() throws Exception {
        // The reply guarded by ClassID 6 is expected for the second class, and CLASS_DAY for class
        // 5.
        SchoolServer server = server("{\"GET /api/Attendance/Class\": [{\"when\": {\"ClassID\": \"6\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"Status\": \"Ok\", \"ClassName\": \"V B\", \"AttReport\": [{\"UserID\": 21, \"Name\": \"Chitra\", \"Status\": 3}]}}]}",
                SUMMARY, CLASS_DAY);
        AppCompatActivity day = openClassDay(server);

        RecyclerView all = tab(day, 0), absent = tab(day, 2);
        // Bala (status 2) must appear both under All and under Absent.
        await("the class's day", () -> shows(laidOut(all), "Bala") && shows(laidOut(absent), "Bala"));
        assertTrue(shows(all, "Anu"));
        // Anu (status 1) is kept out of the Absent tab.
        assertFalse(shows(absent, "Anu"));
        SchoolServer.Request sent = server.requests("GET /api/Attendance/Class").get(0);
        assertEquals("5", sent.params.get("ClassID"));
        assertEquals(today(), sent.params.get("Date"));

        // Another class from the picker.
        ((android.widget.Spinner) day.findViewById(R.id.spin_smstype)).setSelection(1);
        // Chitra has status 3, which the Leave tab is expected to show.
        RecyclerView leave = tab(day, 3);
        // Bala leaving the All tab proves the list was replaced and not appended to.
        await("the other class", () -> shows(laidOut(leave), "Chitra") && !shows(laidOut(all), "Bala"));
        // Takes the latest class request, the one sent by the picker change.
        SchoolServer.Request last = server.requests("GET /api/Attendance/Class").get(server.requests("GET /api/Attendance/Class").size() - 1);
        assertEquals("6", last.params.get("ClassID"));
    }

    @Test
    public void aStudentOfTheClassDayShowsTheirRangeAndTodaysStatus() throws Exception {
        SchoolServer server = server(SUMMARY, CLASS_DAY, STUDENT);
        AppCompatActivity day = openClassDay(server);
        RecyclerView absent = tab(day, 2);
        await("the class's day", () -> shows(laidOut(absent), "Bala"));

        // Opens the detail for the row tapped in the Absent tab.
        tapRow(absent, "Bala");
        Activity student = next(ActivityAttendanceReportDetail.class);

        await("the totals", () -> text(student, R.id.total_present_day).equals("90"));
        // 90 present out of 100 school days gives 90.0%.
        assertEquals("90.0%", text(student, R.id.per_present));
        assertEquals(View.VISIBLE, student.findViewById(R.id.ll_status).getVisibility());
        assertEquals("Absent Today", text(student, R.id.text_absent_1));
        SchoolServer.Request sent = server.requests("GET /api/Attendance/Student").get(0);
        // The row's UserID 12 is sent on.
        assertEquals("12", sent.params.get("UserID"));
        Calendar c = Calendar.getInstance();
        // The range runs from the first of the current month, zero-padded as "-01", up to today,
        // which is not padded.
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-01", sent.params.get("FromDate"));
        assertEquals(today(), sent.params.get("TillDate"));
    }

    @Test
    public void theSearchFindsAStudentByNameFromTheKeyboardAndOpensTheirAttendance() throws Exception {
        SchoolServer server = server(SUMMARY, CLASS_DAY, STUDENT, "{\"GET /api/Attendance/SearchStudent\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"Status\": \"Ok\", \"Result\": [{\"UserID\": 12, \"UserType\": 1, \"Name\": \"Bala\", \"ClassName\": \"V A\"}]}}]}");
        AppCompatActivity day = openClassDay(server);

        click(day, R.id.iv_search);
        Activity search = next(ActivityStudentSearch.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("Bal");
        // Fires the field's editor action as the keyboard's search key would, without any button
        // tap.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GridView results = search.findViewById(R.id.grid_class);
        // The && short-circuits, so the grid is laid out only once it has an adapter.
        await("the results", () -> results.getAdapter() != null && shows(laidOut(results), "Bala"));
        // The typed text goes out as the Name param.
        assertEquals("Bal", server.requests("GET /api/Attendance/SearchStudent").get(0).params.get("Name"));

        // Taps the image of the first result to open that student.
        results.getChildAt(0).findViewById(R.id.image).performClick();
        Activity student = next(ActivityAttendanceReportDetail.class);
        await("the student's attendance", () -> server.requests("GET /api/Attendance/Student").size() == 1);
        assertEquals("12", server.requests("GET /api/Attendance/Student").get(0).params.get("UserID"));
        assertNotNull(student);
    }

    /**
     * Waits for the cards, taps the V A card (ClassID 5) and returns the class day screen.
     */
    private static AppCompatActivity openClassDay(SchoolServer server) throws Exception {
        Activity summary = openSubReport("Attendance");
        RecyclerView cards = summary.findViewById(R.id.rvClassDtl);
        await("the cards", () -> shows(laidOut(cards), "Class : V A"));
        tapRow(cards, "Class : V A");
        return next(ActivityAttendanceReport.class);
    }

    /** The list of the tab at this index (0 All, 1 Present, 2 Absent, 3 Leave). */
    private static RecyclerView tab(AppCompatActivity day, int index) {
        // Only fragments in the manager are searched, and a tab counts only once its view exists.
        for (Fragment page : day.getSupportFragmentManager().getFragments()) {
            // Matches the "position" argument against the index, skipping fragments that have no
            // arguments.
            if (page.getArguments() != null && page.getArguments().getInt("position") == index && page.getView() != null) {
                return page.getView().findViewById(R.id.rv_executive_list);
            }
        }
        // Fails when no tab at this index has a view yet.
        throw new AssertionError("no tab " + index);
    }
}
