/*
 * Covers the principal's app-user report. The test logs in as type 3 with a Principal report
 * holding sub-report 5, and the count reply is spread over the tabs of a ViewPager, one page per
 * user type. The Staff tab's details link opens a second screen whose WebView shows HTML fetched
 * for that user type. A second test sends an empty count list and expects the no-data text and no
 * tabs.
 */
package com.dalvenix.strawberry.staff;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.appUserReport.AppUserReportActivity;
import com.dalvenix.strawberry.java_package.appUserReport.AppUserReportDTLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import schoolserver.SchoolServer;

/** J26: app-user counts by user type (sub-report 5); J27: the detail report of one type. */
@RunWith(AppTestRunner.class)
public class AppUserReportTest {

    /**
     * Any module will do for the menu. The report list supplies the Principal report with
     * sub-report 5 that both tests tap through.
     */
    private static final String MENU = "[{\"MdlID\": 29, \"Module\": \"Pay Slip\"}]";
    private static final String REPORTS = "[{\"RptID\": 1, \"Title\": \"Principal\", \"SubReports\": [{\"SRptID\": 5, \"Title\": \"App Users\"}]}]";

    /** The page of the pager that shows the text. */
    private static View page(ViewPager pager, String text) {
        // Only the pager's current child views are searched. A page the pager has not yet built is
        // missed, so callers first await shows on the whole pager.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (shows(pager.getChildAt(i), text)) {
                return pager.getChildAt(i);
            }
        }
        // fail throws, so the null return is never reached and only satisfies the compiler.
        fail("no page shows " + text);
        return null;
    }

    /**
     * The four user types arrive as 0, 2, 3, 1. The staff row (type 3, 12 users) is the third
     * entry, which lines up with the tab at index 2 that the test expects to read Staff.
     */
    private static final String COUNTS = "{\"GET /api/AppUsers/Count\": [{\"reply\": {\"ErrorCode\": 0, \"deviceUsers\": ["
            + "{\"UserType\": 0, \"TotalUser\": 120, \"Android\": 70, \"iOS\": 30, \"Both\": 5, \"Remaining\": 15},"
            + "{\"UserType\": 2, \"TotalUser\": 60, \"Android\": 40, \"iOS\": 10, \"Both\": 2, \"Remaining\": 8},"
            + "{\"UserType\": 3, \"TotalUser\": 12, \"Android\": 6, \"iOS\": 4, \"Both\": 1, \"Remaining\": 1},"
            + "{\"UserType\": 1, \"TotalUser\": 48, \"Android\": 24, \"iOS\": 16, \"Both\": 2, \"Remaining\": 6}]}}]}";

    @Test
    public void aPrincipalSeesTheCountsPerUserTypeAndOpensTheStaffDetails() throws Exception {
        SchoolServer server = server(COUNTS, "{\"GET /api/AppUsers/DTL\": [{\"when\": {\"UserType\": \"3\"},"
                + " \"reply\": {\"ErrorCode\": 0, \"htmlData\": \"<p>Staff app users: 12</p>\"}}]}");
        Activity report = tapSubReport(tapReport(loginAs(3, MENU, REPORTS), "Principal"), "App Users");
        assertTrue(report instanceof AppUserReportActivity);

        ViewPager pager = report.findViewById(R.id.viewpager);
        await("the overall counts", () -> shows(pager, "Total Users: 120"));
        // Finding the page by its total keeps the Android and Remaining figures from being matched
        // on a neighbouring page.
        assertTrue(shows(page(pager, "Total Users: 120"), "Android: 70") && shows(page(pager, "Total Users: 120"), "Remaining: 15"));
        TabLayout tabs = report.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Staff", String.valueOf(tabs.getTabAt(2).getText()));

        tabs.getTabAt(2).select();
        // The trailing newline stops "Total Users: 12" from matching the overall page's "Total
        // Users: 120".
        await("the staff counts", () -> shows(pager, "Total Users: 12\n"));
        View staff = page(pager, "Total Users: 12\n");
        assertTrue(shows(staff, "iOS: 4"));
        // The details link is taken from the staff page itself, so the request must carry UserType
        // 3 to match the only DTL rule.
        staff.findViewById(R.id.tvViewDetails).performClick();
        Activity details = next(AppUserReportDTLActivity.class);

        WebView web = details.findViewById(R.id.webView);
        await("the staff report", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The WebView receives the reply's htmlData unchanged, loaded with a base URL.
        assertEquals("<p>Staff app users: 12</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // The detail request also carries the logged-in school's code.
        assertEquals("GRN001", server.requests("GET /api/AppUsers/DTL").get(0).params.get("SchCode"));
    }

    @Test
    public void noCountsShowTheNoDataText() throws Exception {
        server("{\"GET /api/AppUsers/Count\": [{\"reply\": {\"ErrorCode\": 0, \"deviceUsers\": []}}]}");
        Activity report = tapSubReport(tapReport(loginAs(3, MENU, REPORTS), "Principal"), "App Users");
        // An empty deviceUsers list makes the no-data text visible.
        await("the no-data text", () -> report.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);
        assertTrue(shows(report.findViewById(R.id.ctvNoData), "No app users found"));
        // No tabs are built when there are no rows.
        assertEquals(0, ((TabLayout) report.findViewById(R.id.tabs)).getTabCount());
    }
}
