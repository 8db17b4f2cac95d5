/*
 * Tests the student's attendance screen against a scripted school server. Each test logs in, taps
 * the Attendance menu entry and checks that the monthly reply fills the count labels and the
 * calendar cells, and that the request carries the expected user and month. The last test opens
 * the session view from the grid icon, taps a month there, then brings the month tabs back to the
 * front to see that month fetched. The helper days reads the calendar of the page on show, and
 * restart brings a screen back to the front.
 */
package com.dalvenix.strawberry.attendance;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.attendance.ActivityMonthsReport;
import com.dalvenix.strawberry.java_package.attendance.TryAttendanceTest2;
import com.dalvenix.strawberry.java_package.attendance.TryRVCellAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import schoolserver.SchoolServer;

/** J1-J2: a student's or parent's attendance, month by month, and the whole session. */
@RunWith(AppTestRunner.class)
public class StudentAttendanceTest {

    /**
     * The only module on the board, so tapMenu finds a single "Attendance" entry.
     */
    private static final String MENU = "[{\"MdlID\": 5, \"Module\": \"Attendance\"}]";

    /**
     * Builds the stubbed monthly reply; working fills WorkingDays, and extra is spliced in after
     * TotalLeave, so it must be empty or begin with a comma. The two RPT days give day 1 status 2
     * and day 2 status 1.
     */
    private static String month(int working, String extra) {
        return "{\"GET /api/Academic/MonthlyAttendance\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Session\": \"2026-27\","
                + " \"PresentDays\": 14, \"AbsentDays\": 2, \"LeaveDays\": 1, \"WorkingDays\": " + working + ", \"SchoolDays\": 150,"
                + " \"TotalPresent\": 120, \"TotalAbsent\": 9, \"TotalLeave\": 3" + extra + ","
                + " \"RPT\": [{\"AttDate\": \"2026-12-01T00:00:00\", \"Status\": 2}, {\"AttDate\": \"2026-12-02T00:00:00\", \"Status\": 1}]}}]}";
    }

    @Test
    public void aStudentSeesTheMonthsAttendanceAndCounts() throws Exception {
        // The extra fields turn the late row on; LateDays is 3 but TotalLates is 7.
        SchoolServer server = server(month(17, ", \"isLateEnabled\": true, \"LateDays\": 3, \"TotalLates\": 7"));
        MainActivity board = loginAs(1, MENU, null);

        Activity screen = tapMenu(board, "Attendance");

        assertTrue(screen instanceof TryAttendanceTest2);
        // The counts appear after the reply arrives, so the test waits on one label before reading
        // the rest at once.
        await("the counts", () -> ((TextView) screen.findViewById(R.id.tv_present)).getText().toString().equals("Present: 14"));
        // Expects the total label to come from TotalLates (7), not from LateDays (3).
        assertEquals("Total Late: 7", ((TextView) screen.findViewById(R.id.tv_total_late)).getText().toString());
        assertEquals("2026-27", ((TextView) screen.findViewById(R.id.session)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        SchoolServer.Request sent = server.requests("GET /api/Academic/MonthlyAttendance").get(0);
        // Logging in as user 1 is expected to send UserID 101.
        assertEquals("101", sent.params.get("UserID"));
        // The Month sent must equal the session month list entry at the pager's current page.
        assertEquals(String.valueOf(MainActivity.session_month_list.get(pager.getCurrentItem())), sent.params.get("Month"));
        String days = days(pager);
        // Day 1 had status 2 and day 2 had status 1, so the cells must read absent and present in
        // that order. The leading comma in the search keeps ",1-absent-" from matching inside
        // "11-absent-".
        assertTrue(days, days.contains(",1-absent-") && days.contains(",2-present-"));
    }

    @Test
    public void aReplyWithoutTheLateFlagStillShowsTheCountsWithoutLate() throws Exception {
        // No isLateEnabled field in this reply.
        server(month(18, ""));
        MainActivity board = loginAs(2, MENU, null);

        Activity screen = tapMenu(board, "Attendance");

        await("the counts", () -> ((TextView) screen.findViewById(R.id.tv_working_days)).getText().toString().equals("Working Days: 18"));
        // Without the flag the late row stays hidden while the other counts still show.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_late).getVisibility());
        assertTrue(days(screen.findViewById(R.id.viewpager)).contains(",1-absent-"));
    }

    @Test
    public void theSessionViewOpensFromTheGridIconAndItsMonthTapShowsThatMonth() throws Exception {
        SchoolServer server = server(month(19, ""), "{\"GET /api/Academic/YearlyAttendance\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
                + " \"RPT\": [{\"AttDate\": \"2026-05-04T00:00:00\", \"Status\": 2}]}}]}");
        Activity screen = tapMenu(loginAs(1, MENU, null), "Attendance");
        // Waiting for the first monthly fetch makes a later count of 2 mean a fresh fetch after
        // the month pick.
        await("the month", () -> server.requests("GET /api/Academic/MonthlyAttendance").size() == 1);

        click(screen, R.id.toprightIcon);
        Activity session = next(ActivityMonthsReport.class);
        await("the session", () -> server.requests("GET /api/Academic/YearlyAttendance").size() == 1);
        // The yearly request is expected to carry YrID 7.
        assertEquals("7", server.requests("GET /api/Academic/YearlyAttendance").get(0).params.get("YrID"));
        RecyclerView months = session.findViewById(R.id.rv_calender);
        // A MeasureSpec packs size and mode into one int, so OR-ing 1080 with EXACTLY forms a
        // valid spec. Measuring and laying out creates the month rows, since getChildCount only
        // counts rows already built.
        months.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.AT_MOST);
        months.layout(0, 0, 1080, months.getMeasuredHeight());
        for (int i = 0; i < months.getChildCount(); i++) {
            if (shows(months.getChildAt(i), "May")) {
                // Taps the attendance area of each row that shows "May".
                months.getChildAt(i).findViewById(R.id.ll_attendance).performClick();
            }
        }
        // Picking a month closes the session view.
        assertTrue(session.isFinishing());

        // Back on the month tabs, which show the month picked.
        restart(screen);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The tabs are expected on page 1 after the pick.
        assertEquals(1, pager.getCurrentItem());
        await("May", () -> server.requests("GET /api/Academic/MonthlyAttendance").size() == 2);
        // The second monthly fetch asks for month 5.
        assertEquals("5", server.requests("GET /api/Academic/MonthlyAttendance").get(1).params.get("Month"));
    }

    /** The shown month's cells as "day-status-month-year", comma separated. */
    private static String days(ViewPager pager) {
        // page.getView() must not be null here, so this needs getItem to hand back the page whose
        // view is already on screen.
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        TryRVCellAdapter cells = (TryRVCellAdapter) ((RecyclerView) page.getView().findViewById(R.id.calendar2)).getAdapter();
        StringBuilder out = new StringBuilder(",");
        for (int i = 0; i < cells.getItemCount(); i++) {
            out.append(cells.getItem(i)).append(',');
        }
        return out.toString();
    }

    /** The screen comes back to the front, as after the screen above it closed. */
    private static void restart(Activity screen) throws Exception {
        // getDeclaredMethod only searches the screen's own class, so this throws
        // NoSuchMethodException unless that class declares onRestart. setAccessible is needed
        // because onRestart is protected.
        java.lang.reflect.Method onRestart = screen.getClass().getDeclaredMethod("onRestart");
        onRestart.setAccessible(true);
        onRestart.invoke(screen);
        idle(0);
    }
}
