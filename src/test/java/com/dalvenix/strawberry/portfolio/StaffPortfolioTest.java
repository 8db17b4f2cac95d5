/*
 * Checks the staff portfolio reached through the principal report. The test logs in with a reports
 * list holding sub-report 12, taps the report and sub-report, waits for the staff list, taps the
 * staff tile, and reads the portfolio's tabs. Which tabs appear follows the Enabled flags in the
 * portfolio reply. tabTitles joins the titles with a trailing bar so the whole set is compared in
 * one assertion. The school-detail stub supplies the marks URL that the marks tab loads and the
 * school code the portfolio request must carry.
 */
package com.dalvenix.strawberry.portfolio;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.portfolio.StudentPortfolioTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.staffPortfolio.StaffPortfolioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Job 2: a principal opens a staff member's portfolio from the staff list (sub-report 12). */
@RunWith(AppTestRunner.class)
public class StaffPortfolioTest {

    /**
     * A one-module menu; the portfolio is reached through the reports list, not through this menu.
     */
    private static final String MENU = "[{\"MdlID\": 29, \"Module\": \"Pay Slip\"}]";
    private static final String REPORTS = "[{\"RptID\": 1, \"Title\": \"Principal\", \"SubReports\": [{\"SRptID\": 12, \"Title\": \"Staff Portfolio\"}]}]";
    /**
     * School details holding the assessment marks URL that the marks tab builds on, and the school
     * code later checked on the portfolio request.
     */
    private static final String SCHOOL = "{\"GET /api/school/DTL\": [{\"when\": {\"SchCode\": \"GRN001\"}, \"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0,"
            + " \"SchoolCode\": \"GRN001\", \"SchoolName\": \"Green Valley School\", \"Active\": 1, \"AssessmentMarksURL\": \"https://marks.example/card\"}}]}";
    private static final String STAFF = "{\"GET /api/teacher/StaffList\": [{\"when\": {\"UserID\": \"301\"}, \"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0,"
            + " \"AllTeacher\": [{\"UserID\": 305, \"UserType\": 3, \"Name\": \"Nina Das\", \"Designation\": \"Maths Teacher\"}]}}]}";
    /**
     * Profile details shared by both portfolio replies, spliced into each as a JSON fragment.
     */
    private static final String DETAILS = "\"Details\": {\"UserID\": 305, \"UserType\": 3, \"Gender\": \"Female\", \"DOJ\": \"2019-06-01T00:00:00\", \"Qualification\": \"M.Sc\"}";

    /** Taps the tile that shows the text in a grid, with a real touch on its place, and returns the screen it opens. */
    private static Activity tapTile(AbsListView grid, String text) {
        tapRow(grid, text);
        return next();
    }

    /** The board's report, its staff-portfolio tile, and the staff list once loaded. */
    private static Activity openStaffList() throws Exception {
        // loginAs with 3 gives the user that the staff list stub's UserID 301 condition expects.
        Activity reports = tapReport(loginAs(3, MENU, REPORTS), "Principal");
        Activity list = tapSubReport(reports, "Staff Portfolio");
        // Waits for the staff member's name in the grid, since the grid only fills after the staff
        // list reply.
        await("the staff list", () -> shows(list.findViewById(R.id.gridview), "Nina Das"));
        return list;
    }

    /**
     * Joins every tab title, each followed by a bar. With no tabs the result is the empty string,
     * which the refusal test expects.
     */
    private static String tabTitles(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append('|');
        return titles.toString();
    }

    @Test
    public void aPrincipalOpensAStaffMembersPortfolioWithItsEnabledTabs() throws Exception {
        // Attendance and salary are enabled, so those two sections get tabs beside profile and
        // marks.
        SchoolServer server = server(SCHOOL, STAFF, "{\"GET /api/User/Portfolio\": [{\"when\": {\"UserID\": \"305\", \"UserType\": \"3\"}, \"reply\": {\"ErrorCode\": 0, "
                + DETAILS + ", \"AttendanceEnabled\": true, \"SalaryEnabled\": true,"
                + " \"AttendanceDTL\": {\"TotalPresent\": 21, \"TotalAbsent\": 2, \"LatInCount\": 3, \"EarlyOutsCount\": 1, \"FromDate\": \"01 Apr 2026\"},"
                + " \"SalaryStructure\": {\"Basic\": 30000, \"Allowances\": 5000, \"Deduction\": 2000, \"SalryOf\": \"November 2026\"}}}]}");
        Activity portfolio = tapTile(openStaffList().findViewById(R.id.gridview), "Nina Das");
        assertTrue(portfolio instanceof StaffPortfolioActivity);

        await("the portfolio", () -> ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabCount() > 0);
        // Tab order is profile, attendance, marks, salary.
        assertEquals("Teacher's Profile|Attendance|Marks Analysis|Current Salary Structure|", tabTitles(portfolio));
        assertTrue(shows(portfolio.findViewById(R.id.tvName), "Nina Das") && shows(portfolio.findViewById(R.id.tvDesignation), "Maths Teacher"));
        assertEquals("Female", String.valueOf(((TextView) portfolio.findViewById(R.id.tvGender)).getText()));
        // The joining timestamp from DETAILS is shown as day, short month name and year.
        assertEquals("01 Jun 2019", String.valueOf(((TextView) portfolio.findViewById(R.id.tvDoj)).getText()));
        tab(portfolio, 0, "M.Sc");

        // Tab 1 shows the TotalPresent count; the late-in count of 3 and the from-date are on the
        // same page.
        View attendance = tab(portfolio, 1, "21");
        assertTrue(shows(attendance, "01 Apr 2026") && shows(attendance, "3"));
        // The marks page has no text to wait for, so an empty text is passed and the WebView is
        // then found by type inside the pager.
        tab(portfolio, 2, "");
        WebView marks = find(portfolio.findViewById(R.id.viewpager), WebView.class);
        await("the marks page", () -> shadowOf(marks).getLastLoadedUrl() != null);
        // The loaded URL is the school's AssessmentMarksURL with the staff member's uid and type
        // appended as query parameters.
        assertEquals("https://marks.example/card?uid=305&type=3", shadowOf(marks).getLastLoadedUrl());
        // Salary amounts print as doubles after the rupee sign and a space, so Basic 30000 becomes
        // ₹ 30000.0.
        View salary = tab(portfolio, 3, "\u20B9 30000.0");
        assertTrue(shows(salary, "\u20B9 5000.0") && shows(salary, "November 2026"));
        assertEquals("GRN001", server.requests("GET /api/User/Portfolio").get(0).params.get("SchCode"));
    }

    @Test
    public void aRefusalShowsTheServersMessageAndOnlyEnabledSectionsGetTabs() throws Exception {
        // This portfolio stub has no when block, so it answers any portfolio request with the
        // refusal.
        SchoolServer server = server(SCHOOL, STAFF, "{\"GET /api/User/Portfolio\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Staff not found\"}}]}");
        Activity list = openStaffList();
        Activity refused = tapTile(list.findViewById(R.id.gridview), "Nina Das");
        await("the refusal", () -> "Staff not found".equals(ShadowToast.getTextOfLatestToast()));
        // The refused screen still opens, but with no tabs.
        assertEquals("", tabTitles(refused));

        // loadFirst puts this reply ahead of the refusal, so the second tap on the same list gets
        // a portfolio. This time syllabus and timetable are enabled instead of attendance and
        // salary.
        server.loadFirst("{\"GET /api/User/Portfolio\": [{\"reply\": {\"ErrorCode\": 0, " + DETAILS + ", \"SlabEnabled\": true, \"TimetableEnabled\": true,"
                + " \"SlabSummery\": {\"TotalTopic\": 40, \"ComletedTopic\": 25, \"PendingTopic\": 15},"
                + " \"TimetableSummary\": {\"TotalLecture\": 36, \"PeriodTaken\": 30, \"FreePeriod\": 6}}}]}");
        Activity portfolio = tapTile(list.findViewById(R.id.gridview), "Nina Das");
        await("the portfolio", () -> ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabCount() > 0);
        // Syllabus takes index 1 and timetable takes index 3, while marks stays at 2.
        assertEquals("Teacher's Profile|Syllabus/Correction|Marks Analysis|TimeTable|", tabTitles(portfolio));
        // The syllabus tab shows 25 completed of 40 topics, and the timetable tab shows 30 taken
        // of 36 lectures.
        assertTrue(shows(tab(portfolio, 1, "25"), "40"));
        assertTrue(shows(tab(portfolio, 3, "36"), "30"));
    }

    /**
     * Depth-first search of the view tree for the first view of the type, the starting view
     * included; returns null when none matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
