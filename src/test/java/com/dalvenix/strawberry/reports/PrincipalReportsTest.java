/*
 * Drives the principal's staff and class reports through the app with Robolectric, using server
 * replies given as JSON scripts keyed by method and path. Each test logs in, opens a sub-report
 * through openSubReport, waits for the reply to be drawn, and checks what is shown. It then checks
 * either the request parameters or the activity that a tap starts. The shared navigation and
 * lookup helpers (openSubReport, page, row) come from ReportCardTest, so these tests depend on its
 * tile and page layout ids.
 */
package com.dalvenix.strawberry.reports;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.reports.ReportCardTest.*;
import static com.dalvenix.strawberry.reports.ReportCardTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/** The principal's staff lists and portfolios (sub-reports 7, 13, 12), class lists (6, 11), statistics (4). */
@RunWith(AppTestRunner.class)
public class PrincipalReportsTest {

    /**
     * A board with a single Notice module; the reports themselves are passed to loginAs
     * separately, through reports(...).
     */
    static final String BOARD = "[{\"MdlID\": 1, \"Module\": \"Notice\"}]";
    /**
     * One staff member reused by three tests: UserID 402 is what the detail and portfolio intents
     * must carry, and Subject "VI A" is what the class-teacher list shows.
     */
    static final String STAFF = "{\"UserID\": 402, \"UserType\": 3, \"Name\": \"Kiran Das\", \"Designation\": \"PGT\", \"Subject\": \"VI A\"}";
    /**
     * Two classes with one student each, so the pager gets exactly two tabs: Nila Shah (111) in V
     * A and Ravi Nair (112) in VI A.
     */
    static final String CLASSES = "{\"GET /api/teacher/StudentInClass\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"StudentInClass\": ["
            + "{\"ClassID\": 5, \"ClassName\": \"V A\", \"Boys\": 1, \"Girls\": 0, \"Students\": [{\"UserID\": 111, \"UserType\": 1, \"StudentName\": \"Nila Shah\"}]},"
            + "{\"ClassID\": 6, \"ClassName\": \"VI A\", \"Boys\": 0, \"Girls\": 1, \"Students\": [{\"UserID\": 112, \"UserType\": 1, \"StudentName\": \"Ravi Nair\"}]}]}}]}";

    /**
     * Builds a report list whose report 2 "Staff Reports" holds one sub-report; for example,
     * reports(7, "Staff List") yields SRptID 7 with that title, and the title is what
     * openSubReport looks for in the grid.
     */
    static String reports(int id, String title) {
        return "[{\"RptID\": 2, \"Title\": \"Staff Reports\", \"SubReports\": [{\"SRptID\": " + id + ", \"Title\": \"" + title + "\"}]}]";
    }

    @Test
    public void theStaffListShowsDesignationsAndOpensATeachersDetails() throws Exception {
        // The StaffList reply is read into AllTeacher, the same key the class-teacher endpoint
        // below replies with.
        SchoolServer server = server("{\"GET /api/teacher/StaffList\": [{\"reply\": {\"ErrorCode\": 0, \"AllTeacher\": [" + STAFF + "]}}]}");
        Activity list = openSubReport(loginAs(3, BOARD, reports(7, "Staff List")), "Staff Reports", "Staff List");
        ViewGroup grid = list.findViewById(R.id.gridview);
        // The grid fills after the reply arrives, so the test waits, re-laying out the grid on
        // each check until a row with the name exists.
        await("the staff", () -> shows(laidOut(grid), "Kiran Das"));
        // The designation is drawn inside brackets with a leading space, so "PGT" appears as "(
        // PGT)".
        assertTrue(shows(grid, "( PGT)"));
        assertTrue(shows(list.findViewById(R.id.main_toolbar_title2), "Staff List"));
        // The parameter is compared as the string "301" because request parameters are kept as
        // text.
        assertEquals("301", server.requests("GET /api/teacher/StaffList").get(0).params.get("UserID"));
        row(grid, "Kiran Das").performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The short class name can carry a leading package part; the regex drops everything up to
        // the last dot, so ".x.TeacherDetailsActivity" becomes "TeacherDetailsActivity".
        assertEquals("TeacherDetailsActivity", details.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The default of 0 makes a missing extra fail, since the expected id is 402.
        assertEquals(402, details.getIntExtra("user_id", 0));
    }

    @Test
    public void theClassTeacherListShowsEachTeachersClass() throws Exception {
        // The path uses "Teacher" with a capital T, and the script key must match it letter for
        // letter to be answered.
        SchoolServer server = server("{\"GET /api/Teacher/ClassTeacher\": [{\"reply\": {\"ErrorCode\": 0, \"AllTeacher\": [" + STAFF + "]}}]}");
        Activity list = openSubReport(loginAs(3, BOARD, reports(13, "Class Teachers")), "Staff Reports", "Class Teachers");
        ViewGroup grid = list.findViewById(R.id.gridview);
        await("the teacher", () -> shows(laidOut(grid), "Kiran Das"));
        assertTrue(shows(grid, "( VI A)"));
        // Sub-report 13 must get its teachers from ClassTeacher alone, so no StaffList request may
        // be recorded.
        assertTrue(server.requests("GET /api/teacher/StaffList").isEmpty());
    }

    @Test
    public void theStaffPortfolioListOpensATeachersPortfolio() throws Exception {
        server("{\"GET /api/teacher/StaffList\": [{\"reply\": {\"ErrorCode\": 0, \"AllTeacher\": [" + STAFF + "]}}]}");
        Activity list = openSubReport(loginAs(3, BOARD, reports(12, "Staff Portfolio")), "Staff Reports", "Staff Portfolio");
        ViewGroup grid = list.findViewById(R.id.gridview);
        await("the staff", () -> shows(laidOut(grid), "Kiran Das"));
        row(grid, "Kiran Das").performClick();
        Intent portfolio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(portfolio.getComponent().getClassName().endsWith("StaffPortfolioActivity"));
        assertEquals(402, portfolio.getIntExtra("user_id", 0));
    }

    @Test
    public void theClassListShowsEachClassInItsTabAndAPhotoOpensTheStudentsDetails() throws Exception {
        server(CLASSES);
        Activity classes = openSubReport(loginAs(3, BOARD, reports(6, "Class List")), "Staff Reports", "Class List");
        ViewPager pager = classes.findViewById(R.id.viewpager);
        // Two pages are both attached as children once the adapter is set, so a child count of 2
        // means both tabs exist.
        await("the tabs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        // Pages are found by content rather than by index, so the test holds whatever the tab
        // order is; the second lookup only proves Nila's page exists too.
        RecyclerView second = page(pager, "Ravi Nair");
        page(pager, "Nila Shah");
        // The tap goes to the photo view inside the row, which is the view that opens the
        // student's details.
        row(second, "Ravi Nair").findViewById(R.id.image).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(details.getComponent().getClassName().endsWith("StudentDetailsActivity"));
        assertEquals(112, details.getIntExtra("user_id", 0));
    }

    @Test
    public void theStudentPortfolioListOpensAStudentsPortfolio() throws Exception {
        server(CLASSES);
        Activity classes = openSubReport(loginAs(3, BOARD, reports(11, "Portfolio")), "Staff Reports", "Portfolio");
        ViewPager pager = classes.findViewById(R.id.viewpager);
        await("the tabs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        row(page(pager, "Nila Shah"), "Nila Shah").findViewById(R.id.image).performClick();
        Intent portfolio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(portfolio.getComponent().getClassName().endsWith("StudentPortfolioActivity"));
        assertEquals(111, portfolio.getIntExtra("user_id", 0));
    }

    @Test
    public void theStatisticalReportShowsTheSchoolsCountsAndStaffByDepartment() throws Exception {
        // The Executive reply carries four blocks: students, teachers, transport and staff with a
        // department breakdown of two entries.
        SchoolServer server = server("{\"GET /api/report/Executive\": [{\"reply\": {\"ErrorCode\": 0, \"StudentStatistical\": {\"Total\": 420, \"Boys\": 200, \"Girls\": 220},"
                + " \"TeacherStatistical\": {\"Total\": 30, \"Male\": 10, \"Female\": 20}, \"TransporStatistical\": {\"Total\": 150, \"SchoolBus\": 100, \"SelfConvene\": 50},"
                + " \"StaffStatistical\": {\"Total\": 45, \"Deptwise\": [{\"Department\": \"Science\", \"count\": 12}, {\"Department\": \"Office\", \"count\": 3}]}}}]}");
        Activity report = openSubReport(loginAs(3, BOARD, reports(4, "Statistics")), "Staff Reports", "Statistics");
        // "Students: 420" comes from StudentStatistical.Total.
        await("the counts", () -> shows(report.findViewById(R.id.tv_students), "Students: 420"));
        assertTrue(shows(report.findViewById(R.id.tv_teachers), "Female 20"));
        assertTrue(shows(report.findViewById(R.id.tv_transport), "School bus 100"));
        // The department list is read only after idling, separately from the counts awaited above.
        idle(0);
        RecyclerView departments = report.findViewById(R.id.rvData);
        assertTrue(shows(laidOut(departments), "Science"));
        assertTrue(shows(departments, "12"));
        // The report is asked for by school code, which must equal the SCHOOL the app logged in
        // with.
        assertEquals(SCHOOL, server.requests("GET /api/report/Executive").get(0).params.get("SchCode"));
    }

    @Test
    public void aFailedStatisticalReportSaysSoAndDrawsNothing() throws Exception {
        // A non-zero ErrorCode marks the reply as failed even though it is a normal HTTP answer.
        server("{\"GET /api/report/Executive\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"No data\"}}]}");
        Activity report = openSubReport(loginAs(3, BOARD, reports(4, "Statistics")), "Staff Reports", "Statistics");
        // The message is searched for in the whole content view, because where it is drawn does
        // not matter.
        await("the error", () -> shows(report.findViewById(android.R.id.content), "Something went wrong"));
        // The department list view is not in the hierarchy at all after a failure, so nothing is
        // drawn.
        assertNull(report.findViewById(R.id.rvData));
    }

}
