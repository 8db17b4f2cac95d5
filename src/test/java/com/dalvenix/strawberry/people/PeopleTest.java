/*
 * Drives the classmates and teachers screens end to end under Robolectric. Each test stubs the
 * school server with a JSON route table keyed by method and path, whose replies here are guarded
 * by a when block on ClassID. It then logs in with a menu holding the module, taps the menu entry,
 * and waits for the grid adapter to fill. Only after that does it check cells, clicks and the
 * requests the app sent. In these stubs and assertions, loginAs with 1 ties to UserID 101.
 */
package com.dalvenix.strawberry.people;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.class_mate_list.Activity_ClassateList;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.teacherList.Activity_TeacherList;
import com.dalvenix.strawberry.java_package.teacherList.ShortProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/** J17-J19: classmates, the teachers of the class, and a user's short profile. */
@RunWith(AppTestRunner.class)
public class PeopleTest {

    /**
     * Classmates reply for ClassID 5 with two students; the tests wait for an adapter count of 2
     * to match it.
     */
    private static final String CLASSMATES = "{\"GET /api/user/Classmates\": [{\"when\": {\"ClassID\": \"5\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"Status\": \"Ok\", \"Classmates\": [{\"UserID\": 11, \"UserType\": 1, \"Name\": \"Anu\"}, {\"UserID\": 12, \"UserType\": 1, \"Name\": \"Bala\"}]}}]}";
    /**
     * SubTeacher holds one of the two AllTeacher entries, so the subject view shows one cell and
     * the all view shows two.
     */
    private static final String TEACHERS = "{\"GET /api/user/Teachers\": [{\"when\": {\"ClassID\": \"5\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
            + " \"SubTeacher\": [{\"UserID\": 401, \"UserType\": 3, \"Name\": \"Asha Menon\"}],"
            + " \"AllTeacher\": [{\"UserID\": 401, \"UserType\": 3, \"Name\": \"Asha Menon\"}, {\"UserID\": 402, \"UserType\": 3, \"Name\": \"Vikram Sen\"}]}}]}";

    /**
     * Lays out the grid first, since a grid has no child views to search until it is measured.
     * Returns the first child whose text matches, and otherwise fails with the grid's visible text
     * so a missing cell is easy to read in the failure.
     */
    private static View cell(GridView grid, String text) {
        laidOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), text)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + text + " in " + visibleText(grid));
    }

    @Test
    public void aStudentSeesTheClassmatesAndCanWriteToThem() throws Exception {
        SchoolServer server = server(CLASSMATES);
        MainActivity board = loginAs(1, "[{\"MdlID\": 9, \"Module\": \"Classmates\"}]", null);

        Activity screen = tapMenu(board, "Classmates");

        assertTrue(screen instanceof Activity_ClassateList);
        GridView grid = screen.findViewById(R.id.grid_class);
        // Waits on the adapter count rather than the children, because the reply arrives
        // asynchronously and cells only exist after layout.
        await("the classmates", () -> grid.getAdapter().getCount() == 2);
        assertTrue(shows(cell(grid, "Anu"), "Anu"));
        // The request carries the logged-in user's id, 101, while the stub itself matches on the
        // ClassID parameter.
        assertEquals("101", server.requests("GET /api/user/Classmates").get(0).params.get("UserID"));
        // The image2 icon in a cell starts the message screen; the started intent is read from the
        // application's shadow, not from the activity.
        cell(grid, "Bala").findViewById(R.id.image2).performClick();
        Intent write = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), write.getComponent().getClassName());
    }

    /**
     * A tap on a cell's image opens the short profile, which must fetch UserID 12 with UserType 1
     * to match the stub's when block.
     */
    @Test
    public void aTeacherOpensAStudentsShortProfileFromTheClassmates() throws Exception {
        SchoolServer server = server(CLASSMATES, "{\"GET /api/user/Profile\": [{\"when\": {\"UserID\": \"12\", \"UserType\": \"1\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"Status\": \"Ok\", \"Profile\": {\"UserID\": 12, \"UserType\": 1, \"Name\": \"Bala\", \"Username\": \"bala12\", \"ClassName\": \"V A\","
                + " \"DOB\": \"2015-06-01T00:00:00\", \"FatherName\": \"Gopal\", \"MotherName\": \"Latha\", \"Address\": \"2 Hill Road\", \"ContactMob\": \"9000000012\"}}}]}");
        MainActivity board = loginAs(3, "[{\"MdlID\": 9, \"Module\": \"Classmates\"}]", null);
        Activity classmates = tapMenu(board, "Classmates");
        GridView grid = classmates.findViewById(R.id.grid_class);
        await("the classmates", () -> grid.getAdapter().getCount() == 2);

        cell(grid, "Bala").findViewById(R.id.image).performClick();
        Activity profile = next(ShortProfile.class);

        await("the profile", () -> ((TextView) profile.findViewById(R.id.name_profiler)).getText().toString().equals("Bala"));
        // The username is shown with an @ prefix, and the class name lands in the view with the
        // subject id.
        assertEquals("@bala12", ((TextView) profile.findViewById(R.id.username)).getText().toString());
        assertEquals("V A", ((TextView) profile.findViewById(R.id.subject)).getText().toString());
        // A DOB in the reply makes the date-of-birth row visible.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rel_dob).getVisibility());
        assertEquals("Gopal", ((TextView) profile.findViewById(R.id.tv_stu_father)).getText().toString());
        assertEquals("9000000012", ((TextView) profile.findViewById(R.id.tv_stu_mob)).getText().toString());
        // Exactly one profile request is expected for opening the screen once.
        assertEquals(1, server.requests("GET /api/user/Profile").size());
    }

    /**
     * With sub-menus 8 and 9 both present, the list starts on subject teachers with a single cell.
     * Clicking my_visible_rel switches to all teachers, and clicking rel_all_visible switches
     * back.
     */
    @Test
    public void theTeachersOfTheClassShowSubjectTeachersFirstAndAllOnTheToggle() throws Exception {
        server(TEACHERS);
        MainActivity board = loginAs(1, "[{\"MdlID\": 10, \"Module\": \"Teachers\", \"SubMenu\": [{\"S_MdlID\": 8, \"SubModule\": \"Subject Teachers\"},"
                + " {\"S_MdlID\": 9, \"SubModule\": \"All Teachers\"}]}]", null);

        Activity screen = tapMenu(board, "Teachers");

        assertTrue(screen instanceof Activity_TeacherList);
        GridView grid = screen.findViewById(R.id.gridview);
        await("the subject teachers", () -> grid.getAdapter().getCount() == 1);
        assertTrue(shows(laidOut(grid), "Asha Menon"));
        // No laidOut call is needed here, because the grid was laid out on the line above.
        assertFalse(shows(grid, "Vikram Sen"));
        click(screen, R.id.my_visible_rel);
        // Each switch needs a fresh layout before the new cells can be read.
        assertTrue(shows(laidOut(grid), "Vikram Sen"));
        click(screen, R.id.rel_all_visible);
        assertFalse(shows(laidOut(grid), "Vikram Sen"));
    }

    /**
     * With only sub-menu 9, the grid goes straight to both teachers, the toolbar takes the
     * sub-menu's own title, and the toggle row is gone.
     */
    @Test
    public void withOnlyTheAllTeachersMenuTheListIsAllTeachersWithoutAToggle() throws Exception {
        server(TEACHERS);
        MainActivity board = loginAs(2, "[{\"MdlID\": 10, \"Module\": \"Teachers\", \"SubMenu\": [{\"S_MdlID\": 9, \"SubModule\": \"Our Teachers\"}]}]", null);

        Activity screen = tapMenu(board, "Teachers");

        GridView grid = screen.findViewById(R.id.gridview);
        await("all teachers", () -> grid.getAdapter().getCount() == 2);
        assertEquals("Our Teachers", ((TextView) screen.findViewById(R.id.main_toolbar_title2)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_all_my).getVisibility());
    }
}
