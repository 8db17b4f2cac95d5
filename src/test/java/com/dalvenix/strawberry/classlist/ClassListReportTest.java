/*
 * Checks the class list report, which is reached through the Reports tile on the board and then a
 * sub-report tile. It shows one pager tab per class, narrows the tabs to classes whose students
 * match a typed name, and opens a student's details or portfolio from a row's image. The open
 * helper does the navigation for every test, and each test differs only in the sub-report it picks
 * and the server reply it loads. A failing class-list request is checked to close the loading
 * dialog without closing the screen.
 */
package com.dalvenix.strawberry.classlist;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.class_list_report.ActivityClassListReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/** J16: the class list report, one tab per class, with search by name. */
@RunWith(AppTestRunner.class)
public class ClassListReportTest {

    /**
     * Two classes: V A with two students and V B with one, Chitra Rao. This lets search narrow two
     * tabs down to one.
     */
    private static final String CLASSES = "{\"GET /api/teacher/StudentInClass\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"StudentInClass\": ["
            + "{\"ClassID\": 5, \"ClassName\": \"V A\", \"Students\": [{\"UserID\": 11, \"UserType\": 1, \"StudentName\": \"Anu Das\"},"
            + " {\"UserID\": 12, \"UserType\": 1, \"StudentName\": \"Bala Iyer\"}]},"
            + " {\"ClassID\": 6, \"ClassName\": \"V B\", \"Students\": [{\"UserID\": 21, \"UserType\": 1, \"StudentName\": \"Chitra Rao\"}]}]}}]}";

    /**
     * Logs in as user type 3 with a Notice module and one report group. The group's SubReports
     * array is the given JSON. The helper taps the group, lays out its grid, and clicks the linear
     * view inside the first tile that shows the title. It returns the screen that click started,
     * or throws if no tile matches.
     */
    private static Activity open(String subReports, String title) throws Exception {
        MainActivity board = loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]",
                "[{\"RptID\": 1, \"Title\": \"Reports\", \"SubReports\": " + subReports + "}]");
        Activity reports = tapReport(board, "Reports");
        GridView grid = laidOut(reports.findViewById(R.id.grid_view));
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), title)) {
                grid.getChildAt(i).findViewById(R.id.linear).performClick();
                // idle lets the click's start reach the queue before next takes it.
                idle(0);
                return next();
            }
        }
        throw new AssertionError("no sub-report " + title);
    }

    @Test
    public void theClassListShowsATabPerClassFindsByNameAndOpensAStudent() throws Exception {
        SchoolServer server = server(CLASSES);

        Activity screen = open("[{\"SRptID\": 6, \"Title\": \"Class List\"}]", "Class List");

        assertTrue(screen instanceof ActivityClassListReport);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        await("the classes", () -> pager.getAdapter() != null && shows(laidOut(pager), "Bala Iyer"));
        // One tab per class in the reply.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("V B", pager.getAdapter().getPageTitle(1).toString());
        // 301 is the user ID of the type-3 session that loginAs set up.
        assertEquals("301", server.requests("GET /api/teacher/StudentInClass").get(0).params.get("UserID"));

        // The top-right icon reveals the search box.
        click(screen, R.id.toprightIcon);
        EditText search = screen.findViewById(R.id.et_search_ctb);
        assertEquals(View.VISIBLE, search.getVisibility());
        // The lowercase "chit" still finds "Chitra Rao". Only V B has a match, so one tab remains,
        // and it is now at index 0.
        search.setText("chit");
        await("the search", () -> pager.getAdapter().getCount() == 1);
        assertEquals("V B", pager.getAdapter().getPageTitle(0).toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_student_not_found).getVisibility());
        // A name that matches no student keeps the not-found note on show.
        search.setText("zed");
        await("nothing found", () -> screen.findViewById(R.id.tv_student_not_found).getVisibility() == View.VISIBLE);
        // An empty query brings back both classes and hides the note again.
        search.setText("");
        await("all classes", () -> pager.getAdapter().getCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_student_not_found).getVisibility());

        await("the first class", () -> find(laidOut(pager), "Anu Das") != null);
        // The row is the parent of the text view that shows the name. Its image opens the student.
        View row = (View) find(pager, "Anu Das").getParent();
        row.findViewById(R.id.image).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The regex drops everything up to the last dot, so only the simple class name is
        // compared, whatever the package.
        assertEquals("StudentDetailsActivity", opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The student's UserID from the reply, 11, goes into the user_id extra.
        assertEquals(11, opened.getIntExtra("user_id", 0));
    }

    @Test
    public void asStudentsPortfolioAStudentOpensTheirPortfolio() throws Exception {
        server(CLASSES);

        Activity screen = open("[{\"SRptID\": 11, \"Title\": \"Portfolio\"}]", "Portfolio");

        // Sub-report 11 opens the same class list under a portfolio title.
        assertEquals("Student's Portfolio", ((TextView) screen.findViewById(R.id.main_toolbar_title2)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        await("the classes", () -> pager.getAdapter() != null && find(laidOut(pager), "Anu Das") != null);
        ((View) find(pager, "Anu Das").getParent()).findViewById(R.id.image).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // In this mode the student's image opens the portfolio instead of the details screen.
        assertEquals("StudentPortfolioActivity", opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void aFailedClassListClosesTheLoading() throws Exception {
        // The one reply for the class list is an HTTP 500 with an empty body.
        server("{\"GET /api/teacher/StudentInClass\": [{\"status\": 500, \"reply\": {}}]}");

        Activity screen = open("[{\"SRptID\": 6, \"Title\": \"Class List\"}]", "Class List");

        await("the reply", () -> {
            try {
                // Reads the private static progressDialog field of Generic by reflection. A dialog
                // that is null or not showing counts as closed.
                java.lang.reflect.Field f = com.dalvenix.strawberry.global.Generic.class.getDeclaredField("progressDialog");
                f.setAccessible(true);
                android.app.Dialog loading = (android.app.Dialog) f.get(null);
                return loading == null || !loading.isShowing();
            } catch (ReflectiveOperationException e) {
                // A reflection failure becomes an AssertionError, so the lambda needs no checked
                // exception.
                throw new AssertionError(e);
            }
        });
        // After the failed request the report screen stays open.
        assertFalse(screen.isFinishing());
    }
}
