/*
 * Tests the timetable screen under AppTestRunner with a week built by week(). Each day's single
 * period carries that day's number, so the text on screen reveals which day the app chose. A
 * student gets the class timetable and a teacher gets their own with class names. A principal
 * opens the Time Table report, picks a class or a staff member, and reaches Activity_TimeTable for
 * each pick. Checks go through page(), which finds the Today or Day-wise fragment and lays out its
 * view, and clickText, which taps the nearest clickable ancestor of a text.
 */
package com.dalvenix.strawberry.timetable;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.time_table.Activity_TimeTable;
import com.dalvenix.strawberry.java_package.time_table.DayWiseFragment;
import com.dalvenix.strawberry.java_package.time_table.TodayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

import schoolserver.SchoolServer;

/** J14-J15: the timetable of a class or a teacher, Today and Day-wise, and the principal's pick. */
@RunWith(AppTestRunner.class)
public class TimeTableTest {

    /**
     * Indexed by day number minus one, so day 1 is Monday and day 7 Sunday, the same numbering
     * today() returns.
     */
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    /** A week whose day n (1 Monday .. 7 Sunday) has one period of subject "Subject n". */
    private static String week(String path, String who) {
        // Every day after the first is preceded by a comma so the array stays valid JSON.
        StringBuilder days = new StringBuilder();
        for (int n = 1; n <= 7; n++) {
            days.append(n > 1 ? "," : "").append("{\"Day\": \"").append(DAYS[n - 1]).append("\", \"DayNo\": ").append(n)
                    .append(", \"TimeTable\": [{\"Period\": \"1\", \"Subject\": \"Subject ").append(n)
                    .append("\", \"TeachBy\": \"Teacher ").append(n).append("\", \"ClassName\": \"Class ").append(n).append("\"}]}");
        }
        // who is inlined as the route's when object, the request parameters this reply is scripted
        // for.
        return "{\"GET " + path + "\": [{\"when\": " + who + ", \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Data\": [" + days + "]}}]}";
    }

    private static int today() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 through Saturday as 7; this shifts the count to Monday 1
        // through Sunday 7, so Tuesday (3) gives 2 and Sunday (1) gives 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    private static View page(AppCompatActivity screen, Class<? extends Fragment> type) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped; the first matching one that has a view is
            // returned after layout.
            if (type.isInstance(page) && page.getView() != null) {
                return laidOut(page.getView());
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void aStudentSeesTodaysPeriodsAndTheWeekByDay() throws Exception {
        SchoolServer server = server(week("/api/Academic/Timetable", "{\"ClassID\": \"5\"}"));
        MainActivity board = loginAs(1, "[{\"MdlID\": 6, \"Module\": \"Time Table\"}]", null);

        AppCompatActivity screen = (AppCompatActivity) tapMenu(board, "Time Table");

        assertTrue(screen instanceof Activity_TimeTable);
        await("today's periods", () -> shows(page(screen, TodayFragment.class), "Subject " + today()));
        assertTrue(shows(page(screen, TodayFragment.class), "Teacher " + today()));
        assertEquals(1, server.requests("GET /api/Academic/Timetable").size());
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(0);
        // The Day-wise tab is expected to open on day 1, Monday, so only Subject 1 shows and not
        // Subject 2.
        await("the day-wise tab", () -> shows(page(screen, DayWiseFragment.class), "Subject 1"));
        assertFalse(shows(page(screen, DayWiseFragment.class), "Subject 2"));
    }

    @Test
    public void aTeacherSeesTheirOwnTimetableWithClasses() throws Exception {
        SchoolServer server = server(week("/api/Academic/TeacherTimetable", "{\"TeacherID\": \"301\"}"));
        MainActivity board = loginAs(3, "[{\"MdlID\": 6, \"Module\": \"Time Table\"}]", null);

        AppCompatActivity screen = (AppCompatActivity) tapMenu(board, "Time Table");

        await("today's classes", () -> shows(page(screen, TodayFragment.class), "Class " + today()));
        // A teacher's own timetable shows the class for each period rather than the teacher.
        assertFalse(shows(page(screen, TodayFragment.class), "Teacher " + today()));
        assertEquals(1, server.requests("GET /api/Academic/TeacherTimetable").size());
    }

    @Test
    public void thePrincipalPicksAClassOrAStaffMemberAndSeesTheirTimetable() throws Exception {
        // The class week and the teacher week match different ids, 6 and 412, which are the ids of
        // the one class and the one staff member the pickers list.
        SchoolServer server = server(week("/api/Academic/Timetable", "{\"ClassID\": \"6\"}"),
                week("/api/Academic/TeacherTimetable", "{\"TeacherID\": \"412\"}"),
                "{\"GET /api/Teacher/MyClass\": [{\"reply\": {\"ErrorCode\": 0, \"MyClasses\": [{\"ClassID\": 6, \"ClassName\": \"VI A\"}]}}],"
                        + " \"GET /api/teacher/StaffList\": [{\"reply\": {\"ErrorCode\": 0, \"AllTeacher\": [{\"UserID\": 412, \"Name\": \"Kiran Rao\"}]}}]}");
        MainActivity board = loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", "[{\"RptID\": 5, \"Title\": \"Time Table\"}]");

        Activity picker = tapReport(board, "Time Table");
        RecyclerView list = picker.findViewById(R.id.rv_classes);
        await("the classes", () -> list.getAdapter() != null && shows(laidOut(list), "VI A"));
        assertEquals("301", server.requests("GET /api/Teacher/MyClass").get(0).params.get("UserID"));
        clickText(list, "VI A");
        AppCompatActivity classTable = next(Activity_TimeTable.class);
        assertEquals("VI A", ((TextView) classTable.findViewById(R.id.main_toolbar_title2_bellow)).getText().toString());
        await("the class's periods", () -> shows(page(classTable, TodayFragment.class), "Subject " + today()));

        // Switches the same list from classes to staff.
        click(picker, R.id.rl_teacher);
        await("the staff", () -> shows(laidOut(list), "Kiran Rao"));
        clickText(list, "Kiran Rao");
        AppCompatActivity staffTable = next(Activity_TimeTable.class);
        await("the teacher's periods", () -> shows(page(staffTable, TodayFragment.class), "Class " + today()));
        // Only the picked teacher's timetable is fetched, and only once.
        assertEquals(1, server.requests("GET /api/Academic/TeacherTimetable").size());
    }

    /** Taps the shown text where a user would: the nearest view around it that takes taps. */
    private static void clickText(View root, String text) {
        // Walks up from the view showing the text, stopping at the first one with a click listener
        // or when the parents run out.
        View target = find(root, text);
        while (target != null && !target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        if (target == null) {
            throw new AssertionError("nothing to tap at " + text);
        }
        target.performClick();
        idle(0);
    }
}
