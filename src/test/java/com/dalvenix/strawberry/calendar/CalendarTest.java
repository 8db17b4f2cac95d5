/*
 * Checks the school activity calendar in two forms: month tabs in a ViewPager, and a day grid per
 * month opened from the top-right icon. Both tests log in first, read the month on show from
 * MainActivity.session_month_list, and only then load a server reply that gives that month one
 * holiday and every other month none. The grid test also carries the grid's result back to the tab
 * screen by hand, then checks that the tab pager follows the month chosen in the grid.
 */
package com.dalvenix.strawberry.calendar;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.activity_calender.Activity_Calender;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.ActivityGridCalender;

import org.junit.Test;
import org.junit.runner.RunWith;

import schoolserver.SchoolServer;

/** J12-J13: the school's activity calendar as month tabs and as month grids. */
@RunWith(AppTestRunner.class)
public class CalendarTest {

    /**
     * Only the Calendar module is on the menu, so the board shows just that tile.
     */
    private static final String MENU = "[{\"MdlID\": 8, \"Module\": \"Calendar\"}]";

    /**
     * Builds the canned reply for the activity endpoint. The first entry has a when block, so it
     * is meant to answer only requests whose Month equals the given month, with one non-working
     * day on the 10th. The second entry has no when block and answers every other month with an
     * empty Activities list.
     */
    private static String activities(String month) {
        return "{\"GET /api/Academic/ActivityDTL\": [{\"when\": {\"Month\": \"" + month + "\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
                + " \"Activities\": [{\"ActID\": 1, \"Title\": \"Founders Day\", \"isWorking\": 0, \"Duration\": 1,"
                + " \"FromDate\": \"2026-12-10T00:00:00\", \"TillDate\": \"2026-12-10T00:00:00\"}]}},"
                + " {\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Activities\": []}}]}";
    }

    private static String shownMonth(Activity screen) {
        // Turns the pager's current index into the month value stored at that index in the session
        // month list. That value is what the request's Month parameter is compared with.
        return String.valueOf(MainActivity.session_month_list.get(((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem()));
    }

    /** The view of the month tab at this index. */
    private static View monthTab(AppCompatActivity screen, int index) {
        // Searches the fragments the screen holds for the one whose YEAR_AND_MONTH argument equals
        // the index. Pages whose view is not yet created are skipped. If none matches, it throws,
        // so a caller inside await sees a failure rather than a null view.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && page.getArguments().getInt("YEAR_AND_MONTH", -1) == index && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no month tab " + index);
    }

    @Test
    public void theCalendarShowsThisMonthsActivitiesAndSaysWhenAMonthHasNone() throws Exception {
        server();
        MainActivity board = loginAs(1, MENU, null);
        // indexOf returns -1 when the current month is not in the session list. Math.max then
        // falls back to the first tab.
        int now = MainActivity.session_month_list.indexOf(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1);
        String month = String.valueOf(MainActivity.session_month_list.get(Math.max(now, 0)));
        // The reply is loaded after login because it needs the month value, which is known only
        // once the session month list is filled.
        SchoolServer server = SchoolServer.get().loadFirst(activities(month));

        AppCompatActivity screen = (AppCompatActivity) tapMenu(board, "Calendar");

        assertTrue(screen instanceof Activity_Calender);
        assertEquals(month, shownMonth(screen));
        int shown = ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem();
        // The index on show is fixed first. The await then looks at that tab's list until the
        // holiday is laid out.
        await("the month's activities", () -> shows(laidOut((RecyclerView) monthTab(screen, shown).findViewById(R.id.listview)), "Founders Day"));
        View page = monthTab(screen, shown);
        // The activity has isWorking 0 and is expected to be labelled Holiday next to its title.
        assertTrue(shows(page.findViewById(R.id.listview), "Holiday"));
        assertEquals(View.GONE, page.findViewById(R.id.no_activity).getVisibility());
        assertEquals("5", server.requests("GET /api/Academic/ActivityDTL").get(0).params.get("ClassID"));

        // A neighbouring month without activities says so.
        int other = shown > 0 ? shown - 1 : shown + 1;
        await("the empty month", () -> monthTab(screen, other).findViewById(R.id.no_activity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theGridIconShowsTheMonthAsAGridWhoseDayTellsItsEventAndComesBackToItsTab() throws Exception {
        server();
        MainActivity board = loginAs(1, MENU, null);
        Activity_Calender list = (Activity_Calender) tapMenu(board, "Calendar");
        String month = shownMonth(list);
        SchoolServer server = SchoolServer.get().loadFirst(activities(month));

        click(list, R.id.toprightIcon);
        // The grid's start intent is kept so that its result can be handed back to the list screen
        // later.
        Intent opened = shadowOf(list).peekNextStartedActivityForResult().intent;
        ActivityGridCalender grid = next(ActivityGridCalender.class);
        ViewPager pager = grid.findViewById(R.id.viewpager);
        // The grid opens on the same pager index as the tabs.
        assertEquals(((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem(), pager.getCurrentItem());
        // Waits until the grid has asked for the same month, so its page has data to lay out.
        await("the grid's month", () -> server.requests("GET /api/Academic/ActivityDTL").stream().anyMatch(r -> r.params.get("Month").equals(month)));
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView days = page.findViewById(R.id.calendar2);
        // The day cell is found by its tag, which starts with the event title. See cell below.
        await("the event's day", () -> cell(laidOut(days), "Founders Day") != null);

        cell(days, "Founders Day").performClick();
        idle(0);
        // Tapping the day fills the page's event line and its date circle. The circle shows 10,
        // taken from FromDate 2026-12-10.
        assertEquals("Founders Day", ((TextView) page.findViewById(R.id.events)).getText().toString());
        assertEquals("10", ((TextView) page.findViewById(R.id.circle_date)).getText().toString());

        // Back to the tabs, on the month shown.
        pager.setCurrentItem(0);
        click(grid, R.id.toprightIcon);
        assertTrue(grid.isFinishing());
        // The test delivers the grid's result code and intent to the list screen itself, as
        // onActivityResult would receive them, because the test drives the return.
        shadowOf(list).receiveResult(opened, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals(0, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The day cell whose event has this title. */
    private static View cell(RecyclerView days, String title) {
        // Only children that are laid out are searched, so callers lay the grid out first. A day's
        // tag is expected to read as the title followed by "--" and more text.
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i).findViewById(R.id.calendar_day_gridcell);
            if (day != null && String.valueOf(day.getTag()).startsWith(title + "--")) {
                return day;
            }
        }
        return null;
    }
}
