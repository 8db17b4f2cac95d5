/*
 * Checks the student portfolio reached through the principal report's sub-report 11. The path runs
 * through the class-list pager and a tap on the student's photo to six tabs: profile, attendance,
 * marks, fee, library and transport. The PORTFOLIO stub lists a current year 7 and a past year 6.
 * Tests that pick the past year add stubs for the per-year attendance and fee routes, then check
 * that the numbers, the marks URL and the paid-history screen follow the pick. Other tests cover a
 * refused year, replies that arrive after the screen is destroyed, a refused portfolio and a
 * portfolio with no records.
 */
package com.dalvenix.strawberry.portfolio;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.portfolio.PortfolioPaidHistoryActivity;
import com.dalvenix.strawberry.java_package.portfolio.StudentPortfolioActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Job 1: a principal opens a student's portfolio from the class list (sub-report 11) and reads its tabs. */
@RunWith(AppTestRunner.class)
public class StudentPortfolioTest {

    private static final String MENU = "[{\"MdlID\": 29, \"Module\": \"Pay Slip\"}]";
    /**
     * Sub-report 11 under the Principal report is the entry to the class list.
     */
    private static final String REPORTS = "[{\"RptID\": 1, \"Title\": \"Principal\", \"SubReports\": [{\"SRptID\": 11, \"Title\": \"Portfolio\"}]}]";
    private static final String SCHOOL = "{\"GET /api/school/DTL\": [{\"when\": {\"SchCode\": \"GRN001\"}, \"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0,"
            + " \"SchoolCode\": \"GRN001\", \"SchoolName\": \"Green Valley School\", \"Active\": 1, \"AssessmentMarksURL\": \"https://marks.example/card\"}}]}";
    /**
     * One class with one student, and no when block, so any class-list request gets it.
     */
    private static final String CLASSES = "{\"GET /api/teacher/StudentInClass\": [{\"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0, \"StudentInClass\": [{\"ClassID\": 5,"
            + " \"ClassName\": \"V A\", \"Students\": [{\"UserID\": 101, \"UserType\": 1, \"StudentName\": \"Asha Rao\", \"ClassName\": \"V A\"}]}]}}]}";
    /**
     * Year 7 is flagged current, so the tabs open on that session and year 6 is the one picked in
     * later tests.
     */
    private static final String YEARS = "\"AcademicYear\": [{\"YrID\": 6, \"Session\": \"2025-26\"}, {\"YrID\": 7, \"Session\": \"2026-27\", \"isCur\": true}]";
    /**
     * Current-year fee: 12000 actual less 1000 concession and 8000 received leaves the 3000
     * outstanding.
     */
    private static final String FEE_2026 = "{\"TotalActualFee\": 12000, \"TotalConcession\": 1000, \"TotalReceived\": 8000, \"TotalOutstanding\": 3000,"
            + " \"feeInstallmentList\": [{\"Installment\": \"Term 1\", \"ActualFee\": 12000, \"Received\": 8000, \"Outstanding\": 3000, \"Concession\": 1000}],"
            + " \"paidHistoryList\": [{\"PaidOn\": \"2026-06-10T00:00:00\", \"Installment\": \"Term 1\", \"PayMode\": \"Cash\", \"RecNo\": 55, \"Amount\": 8000, \"isPaidFee\": true}]}";
    /**
     * Attendance of 18 present out of 20 working days; isLateEnabled is false. The reply also
     * carries library and transport data for the last two tabs.
     */
    private static final String PORTFOLIO = "{\"GET /api/User/Portfolio\": [{\"when\": {\"UserID\": \"101\", \"UserType\": \"1\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"Details\": {\"Gender\": \"Female\", \"AdmissionDate\": \"2020-04-01T00:00:00\", \"AdmissionNo\": \"A-17\", \"FatherName\": \"Ravi Rao\", \"MotherName\": \"Lata Rao\"},"
            + " \"AttendanceDTL\": {\"Working\": 20, \"Present\": 18, \"Absent\": 1, \"Leave\": 1, \"Late\": 0, \"isLateEnabled\": false,"
            + " \"summaryAttendanceList\": [{\"Month\": \"November\", \"MonthID\": 11, \"Year\": 2026, \"Working\": 20, \"Present\": 18, \"Absent\": 1, \"Leave\": 1}]},"
            + " \"FeeSummery\": " + FEE_2026 + ", " + YEARS + ","
            + " \"Library\": {\"Issued\": 4, \"Returned\": 3, \"Pending\": 1, \"DuesAMT\": 20, \"PaidAMT\": 10, \"PendingAMT\": 10, \"WaiveAMT\": 0},"
            + " \"TransDetails\": {\"VehicleTypeID\": 2, \"VehicleType\": \"Van\", \"DriverName\": \"Ramesh\", \"DriverMob\": \"9800000001\"}}}]}";

    /** Class list, the student's photo, the portfolio screen with its tabs. */
    private static StudentPortfolioActivity openPortfolio() throws Exception {
        Activity classes = tapSubReport(tapReport(loginAs(3, MENU, REPORTS), "Principal"), "Portfolio");
        ViewPager pages = classes.findViewById(R.id.viewpager);
        await("the class list", () -> shows(pages, "Asha Rao"));
        // The class list is a ViewPager; its pages are searched in order for the first
        // RecyclerView, and the loop stops once one is found.
        RecyclerView students = null;
        for (int i = 0; i < pages.getChildCount() && students == null; i++) {
            students = find(pages.getChildAt(i), RecyclerView.class);
        }
        // The students list is laid out so its first row exists, then that row's photo is tapped.
        laidOut(students).getChildAt(0).findViewById(R.id.image).performClick();
        StudentPortfolioActivity portfolio = next(StudentPortfolioActivity.class);
        // Every caller expects all six tabs, including the test whose reply holds no records.
        await("the portfolio", () -> ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabCount() == 6);
        return portfolio;
    }

    /** The rows of a list laid out at full size (the test window is too small to show them). */
    private static String rows(View list) {
        return visibleText(laidOut(list));
    }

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

    /** Selects the tab and returns its page once shown. */
    static View tab(Activity portfolio, int index, String text) {
        ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabAt(index).select();
        // Waits until some pager child shows the text, then returns that child. A ViewPager also
        // keeps neighbouring pages as children, so the text has to be unique to the wanted page.
        ViewPager pager = portfolio.findViewById(R.id.viewpager);
        await("tab " + index, () -> shows(pager, text));
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (shows(pager.getChildAt(i), text)) return pager.getChildAt(i);
        }
        // Reached only if no child shows the text once the wait has returned.
        return null;
    }

    @Test
    public void aPrincipalOpensAStudentsPortfolioAndReadsEveryTab() throws Exception {
        SchoolServer server = server(SCHOOL, CLASSES, PORTFOLIO);
        StudentPortfolioActivity portfolio = openPortfolio();

        assertTrue(shows(portfolio.findViewById(R.id.tvName), "Asha Rao"));
        assertEquals("Female", String.valueOf(((android.widget.TextView) portfolio.findViewById(R.id.tvGender)).getText()));
        // The admission timestamp is shown as day, short month name and year.
        assertEquals("01 Apr 2020", String.valueOf(((android.widget.TextView) portfolio.findViewById(R.id.tvDoa)).getText()));
        View profile = tab(portfolio, 0, "Ravi Rao");
        assertTrue(shows(profile, "A-17") && shows(profile, "Lata Rao"));

        // 90.0% comes from 18 present out of 20 working days; the tab also shows the current
        // session.
        View attendance = tab(portfolio, 1, "(90.0%)");
        assertTrue(shows(attendance, "18") && shows(attendance, "2026-27"));
        RecyclerView months = attendance.findViewById(R.id.rvAttendanceDetail);
        // Drains the queue of started activities, so the poll after the month tap returns that
        // tap's intent and not one started earlier.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        assertTrue(rows(months).contains("November"));
        // Tapping a month starts the detailed attendance screen with the student's id, MonthID 11,
        // year 2026 and isFromStaff set.
        months.getChildAt(0).findViewById(R.id.tvMonthName).performClick();
        idle(0);
        android.content.Intent month = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the simple class name is compared, with everything up to the last dot stripped.
        assertEquals("TryAttendanceTest2", month.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(101, month.getIntExtra("id", 0));
        assertEquals(11, month.getIntExtra("MonthId", 0));
        assertEquals(2026, month.getIntExtra("Year", 0));
        assertTrue(month.getBooleanExtra("isFromStaff", false));

        // The marks tab shows the current session, and its WebView loads the marks URL with uid
        // 101 and yrid 7, the year flagged current.
        tab(portfolio, 2, "2026-27");
        WebView marks = portfolio.findViewById(R.id.wv_url);
        assertEquals("https://marks.example/card?uid=101&yrid=7", shadowOf(marks).getLastLoadedUrl());

        View fee = tab(portfolio, 3, "\u20B912000.0");
        // 66.67% is 8000 received of 12000 actual. Fee amounts have no space after the rupee sign,
        // unlike the staff salary tab.
        assertTrue(shows(fee, "\u20B98000.0") && shows(fee, "\u20B93000.0") && shows(fee, "(66.67%)"));
        assertTrue(rows(fee.findViewById(R.id.rvFeePaid)).contains("Term 1"));
        // The full paid history opens on its own screen and lists the current year's cash payment.
        fee.findViewById(R.id.tvAllPaidHistory).performClick();
        Activity paid = next(PortfolioPaidHistoryActivity.class);
        assertTrue(shows(paid.getWindow().getDecorView(), "Cash"));

        // Library shows dues of 20, paid and pending of 10 each, and 4 books issued.
        View library = tab(portfolio, 4, "\u20B920.0");
        assertTrue(shows(library, "4") && shows(library, "\u20B910.0"));

        View transport = tab(portfolio, 5, "Ramesh");
        assertTrue(shows(transport, "Van") && shows(transport, "9800000001"));
        // The portfolio request carries the school code taken from the school-detail stub.
        assertEquals("GRN001", server.requests("GET /api/User/Portfolio").get(0).params.get("SchCode"));
    }

    /** Opens the year picker of the page and taps the year. */
    private static void pickYear(View page, String year) {
        page.findViewById(R.id.ctvSelectYear).performClick();
        idle(0);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The picker is a dialog whose list shows the sessions; tapRow taps the row that shows the
        // requested year.
        assertTrue("the year picker opens", popup.isShowing());
        tapRow((RecyclerView) popup.findViewById(R.id.rv_class), year);
    }

    @Test
    public void anotherYearRefetchesAttendanceFeeAndMarksAndThePaidHistoryFollowsIt() throws Exception {
        // Year 6 stubs: the fee is fully paid, 9000 of 9000, and attendance is 150 of 200, which
        // shows as 75.0%.
        SchoolServer server = server(SCHOOL, CLASSES, PORTFOLIO,
                "{\"GET /api/Academic/FeeSummaryYrID\": [{\"when\": {\"YrID\": \"6\", \"UserID\": \"101\"}, \"reply\": {\"ErrorCode\": 0, \"TotalActualFee\": 9000,"
                + " \"TotalReceived\": 9000, \"feeInstallmentList\": [{\"Installment\": \"Annual\", \"ActualFee\": 9000, \"Received\": 9000}],"
                + " \"paidHistoryList\": [{\"PaidOn\": \"2025-05-02T00:00:00\", \"Installment\": \"Annual\", \"PayMode\": \"Cheque\", \"RecNo\": 21, \"Amount\": 9000}]}}],"
                + " \"GET /api/Academic/AttendanceYrID\": [{\"when\": {\"YrID\": \"6\"}, \"reply\": {\"ErrorCode\": 0, \"AttDTL\": {\"Working\": 200, \"Present\": 150,"
                + " \"Absent\": 50, \"summaryAttendanceList\": [{\"Month\": \"April\", \"MonthID\": 4, \"Year\": 2025, \"Working\": 20}]}}}]}");
        StudentPortfolioActivity portfolio = openPortfolio();

        View attendance = tab(portfolio, 1, "(90.0%)");
        pickYear(attendance, "2025-26");
        // The attendance page updates in place, so the reference taken before the pick is the one
        // awaited on.
        await("the 2025-26 attendance", () -> shows(attendance, "(75.0%)"));
        assertTrue(shows(attendance, "2025-26"));

        tab(portfolio, 2, "2026-27");
        // The marks page's year picker sits beside the WebView, so the WebView's parent is passed
        // as the page. The reload to yrid 6 is checked at once, without a wait.
        pickYear((View) portfolio.findViewById(R.id.wv_url).getParent(), "2025-26");
        assertEquals("https://marks.example/card?uid=101&yrid=6", shadowOf((WebView) portfolio.findViewById(R.id.wv_url)).getLastLoadedUrl());

        View fee = tab(portfolio, 3, "\u20B912000.0");
        pickYear(fee, "2025-26");
        await("the 2025-26 fee", () -> shows(fee, "\u20B99000.0"));
        // The installment list follows the picked year.
        assertTrue(rows(fee.findViewById(R.id.rvFeePaid)).contains("Annual"));
        fee.findViewById(R.id.tvAllPaidHistory).performClick();
        Activity paid = next(PortfolioPaidHistoryActivity.class);
        assertTrue(shows(paid.getWindow().getDecorView(), "Cheque"));
        // The paid history now holds only year 6's cheque payment and none of the current year's
        // cash one.
        assertTrue(!shows(paid.getWindow().getDecorView(), "Cash"));
    }

    @Test
    public void aYearThatFailsToLoadSaysSoAndRepliesAfterLeavingAreIgnored() throws Exception {
        // The fee route answers with a bare string instead of a JSON object, and the attendance
        // route refuses with its own message.
        SchoolServer server = server(SCHOOL, CLASSES, PORTFOLIO,
                "{\"GET /api/Academic/FeeSummaryYrID\": [{\"reply\": \"down\"}],"
                + " \"GET /api/Academic/AttendanceYrID\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"No attendance for 2025-26\"}}]}");
        StudentPortfolioActivity portfolio = openPortfolio();
        View attendance = tab(portfolio, 1, "(90.0%)");
        pickYear(attendance, "2025-26");
        await("the refusal", () -> "No attendance for 2025-26".equals(ShadowToast.getTextOfLatestToast()));
        // A refused year leaves the current year's 90.0% on the page.
        assertTrue(shows(attendance, "(90.0%)"));
        pickYear(tab(portfolio, 3, "\u20B912000.0"), "2025-26");
        // An unreadable fee reply shows the app's generic server-error text.
        await("the failure", () -> Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));

        // Success replies are put first, so the second picks of each year would succeed if their
        // replies were let through.
        server.loadFirst("{\"GET /api/Academic/FeeSummaryYrID\": [{\"reply\": {\"ErrorCode\": 0, \"TotalActualFee\": 9000,"
                + " \"feeInstallmentList\": [{\"Installment\": \"Annual\", \"ActualFee\": 9000}]}}],"
                + " \"GET /api/Academic/AttendanceYrID\": [{\"reply\": {\"ErrorCode\": 0, \"AttDTL\": {\"Working\": 200, \"Present\": 150}}}]}");
        synchronized (server) {
            // Holding the server keeps both replies back until the screen is gone.
            pickYear(tab(portfolio, 1, "(90.0%)"), "2025-26");
            pickYear(tab(portfolio, 3, "\u20B912000.0"), "2025-26");
            android.app.Instrumentation host = InstrumentationRegistry.getInstrumentation();
            // The screen is paused, stopped and destroyed while the replies are still held back.
            host.callActivityOnPause(portfolio);
            host.callActivityOnStop(portfolio);
            host.callActivityOnDestroy(portfolio);
        }
        // Once the lock is released, each route has seen its second request. settle then lets the
        // late replies run within this test, against the destroyed screen.
        await("both replies", () -> server.requests("GET /api/Academic/FeeSummaryYrID").size() == 2
                && server.requests("GET /api/Academic/AttendanceYrID").size() == 2);
        settle();
    }

    @Test
    public void aRefusedPortfolioShowsTheServersMessageAndNoTabs() throws Exception {
        server(SCHOOL, CLASSES, "{\"GET /api/User/Portfolio\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Student not found\"}}]}");
        Activity classes = tapSubReport(tapReport(loginAs(3, MENU, REPORTS), "Principal"), "Portfolio");
        ViewPager pages = classes.findViewById(R.id.viewpager);
        await("the class list", () -> shows(pages, "Asha Rao"));
        RecyclerView students = find(pages, RecyclerView.class);
        // Called for its layout side effect, so the first row exists to be clicked.
        rows(students);
        students.getChildAt(0).findViewById(R.id.image).performClick();
        StudentPortfolioActivity portfolio = next(StudentPortfolioActivity.class);
        await("the refusal", () -> "Student not found".equals(ShadowToast.getTextOfLatestToast()));
        // A refused portfolio leaves the tab strip empty.
        assertEquals(0, ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void aPortfolioWithoutYearsOrRecordsOpensEveryTabWithNoData() throws Exception {
        // Empty gender, no admission date, zero working days and zero fee, with no years and no
        // records.
        server(SCHOOL, CLASSES, "{\"GET /api/User/Portfolio\": [{\"reply\": {\"ErrorCode\": 0, \"Details\": {\"Gender\": \"\"},"
                + " \"AttendanceDTL\": {\"Working\": 0}, \"FeeSummery\": {\"TotalActualFee\": 0}}}]}");
        StudentPortfolioActivity portfolio = openPortfolio();
        // Both the empty gender and the missing admission date show as N/A.
        assertEquals("N/A", String.valueOf(((android.widget.TextView) portfolio.findViewById(R.id.tvGender)).getText()));
        assertEquals("N/A", String.valueOf(((android.widget.TextView) portfolio.findViewById(R.id.tvDoa)).getText()));

        ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tabs are selected directly with a fixed idle, because these pages show no text the tab
        // helper could wait for.
        idle(100);
        // The attendance page is found as the parent of its list.
        View attendance = (View) portfolio.findViewById(R.id.rvAttendanceDetail).getParent();
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.tvNoData).getVisibility());
        attendance.findViewById(R.id.ctvSelectYear).performClick();
        ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabAt(3).select();
        idle(100);
        View fee = (View) portfolio.findViewById(R.id.rvFeePaid).getParent();
        assertEquals(View.VISIBLE, fee.findViewById(R.id.tvNoData).getVisibility());
        // Both list pages show the no-record message.
        assertTrue(shows(fee, "No record found") && shows(attendance, "No record found"));
        // Each page's year selector is clicked in turn, attendance, fee and then marks; the final
        // assertion covers all three.
        fee.findViewById(R.id.ctvSelectYear).performClick();
        ((TabLayout) portfolio.findViewById(R.id.tabs)).getTabAt(2).select();
        idle(100);
        ((View) portfolio.findViewById(R.id.wv_url).getParent()).findViewById(R.id.ctvSelectYear).performClick();
        idle(0);
        // Passes if no dialog was ever shown or the latest one is closed.
        assertTrue("no year picker without years", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
