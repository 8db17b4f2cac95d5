/*
 * Drives the staff user search screen through the AppFlow helpers. Each test loads SchoolServer
 * routes, opens search from a staff board, types or picks a filter and waits for the result list
 * or a toast. It then checks the parameters the server recorded for each search, in order.
 * openSearch, search, filter, tapUser and classDialog wrap the taps. Each one leaves the next
 * screen or dialog for the test to read.
 */
package com.dalvenix.strawberry.askForSearch;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.message.MessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** User search for staff with search enabled, and the student and staff profiles it opens. */
@RunWith(AppTestRunner.class)
public class UserSearchTest {

    /**
     * One Notice module is enough here, because the tests reach search through the board's search
     * icon, not through a menu entry.
     */
    static final String MENU = "[{\"MdlID\": 1, \"Module\": \"Notice\"}]";

    /**
     * User type 3 signs in as the staff member whose searches carry StaffID 301.
     */
    static Activity openSearch() throws Exception {
        return openSearch(loginAs(3, MENU, null));
    }

    static Activity openSearch(Activity board) {
        // The icon is tapped only once it is visible, because it may show up after the board has
        // loaded.
        await("the search icon", () -> board.findViewById(R.id.iv_searchicon1).getVisibility() == View.VISIBLE);
        click(board, R.id.iv_searchicon1);
        // next() returns the activity that the icon's click started.
        return next();
    }

    /**
     * Does not wait for the reply. Callers await the rows, a toast or a request count themselves.
     */
    static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        click(screen, R.id.iv_search);
    }

    /** Taps the user card that shows the text (its clickable part). */
    static void tapUser(RecyclerView list, String text) {
        // Called for its effect before the children are read, as with the class list later. The
        // text it returns is ignored here.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // idle(0) lets the click's queued work run, so next() can then find the profile
                // activity.
                list.getChildAt(i).findViewById(R.id.ll_user).performClick();
                idle(0);
                return;
            }
        }
        // The message lists what the list does show, to help when a name does not match.
        throw new AssertionError("no user " + text + " in " + visibleText(list));
    }

    @Test
    public void aStudentFoundByNameOpensTheirProfile() throws Exception {
        // The search rule matches only a name search for Asha among students (UserType 1). The
        // details rule matches student 101.
        SchoolServer server = server("{\"GET /API/User/Search\": [{\"when\": {\"Name\": \"Asha\", \"UserType\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
                + " \"Result\": [{\"UserID\": 101, \"UserType\": 1, \"Name\": \"Asha Rao\", \"ClassName\": \"V A\"}]}}],"
                + " \"GET /API/User/Details\": [{\"when\": {\"UserID\": \"101\", \"UserType\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
                + " \"Details\": {\"Name\": \"Asha Rao\", \"ClassName\": \"V A\", \"Username\": \"asha\", \"AdmissionNo\": \"A-17\", \"FatherName\": \"Ravi Rao\"}}}]}");
        Activity search = openSearch();
        assertEquals("SearchActivity", search.getClass().getSimpleName());
        search(search, "Asha");
        RecyclerView users = search.findViewById(R.id.rv_users);
        await("the result", () -> rows(users).contains("Asha Rao"));
        SchoolServer.Request asked = server.requests("GET /API/User/Search").get(0);
        // SearchBy 1 is sent for a name search. StaffID 301 is the signed-in staff member from
        // openSearch.
        assertEquals("1", asked.params.get("SearchBy"));
        assertEquals("301", asked.params.get("StaffID"));

        tapUser(users, "Asha Rao");
        Activity profile = next();
        assertEquals("StudentDetailsActivity", profile.getClass().getSimpleName());
        await("the profile", () -> shows(profile.findViewById(R.id.tv_student_name), "Asha Rao"));
        // The username asha is shown upper-cased with an @ in front.
        assertTrue(shows(profile.findViewById(R.id.tv_user_id), "@ASHA"));
        assertTrue(shows(profile.findViewById(R.id.tv_admission_no), "A-17"));
        assertTrue(shows(profile.findViewById(R.id.tv_father_name), "Ravi Rao"));
        // The reply has no gender, so the profile shows N/A.
        assertTrue(shows(profile.findViewById(R.id.tv_gender), "N/A"));
    }

    @Test
    public void theStaffTabSearchesByNameWithALetterKeyboardAndOpensAStaffProfile() throws Exception {
        // This staff details reply holds its fields under Profile, not Details as in the student
        // test.
        SchoolServer server = server("{\"GET /API/User/Search\": [{\"when\": {\"UserType\": \"3\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
                + " \"Result\": [{\"UserID\": 7, \"UserType\": 3, \"Name\": \"Kavya Shah\", \"Designation\": \"Maths Teacher\"}]}}],"
                + " \"GET /API/User/Details\": [{\"when\": {\"UserID\": \"7\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
                + " \"Profile\": {\"Name\": \"Kavya Shah\", \"Designation\": \"Maths Teacher\", \"Username\": \"kavya\"}}}]}");
        Activity search = openSearch();
        click(search, R.id.tv_teacher);
        EditText box = search.findViewById(R.id.et_search);
        // Masks the class bits, so flags such as capitalisation do not affect the check that the
        // keyboard is for text.
        assertEquals(InputType.TYPE_CLASS_TEXT, box.getInputType() & InputType.TYPE_MASK_CLASS);
        search(search, "Kavya");
        RecyclerView users = search.findViewById(R.id.rv_users);
        await("the result", () -> rows(users).contains("Kavya Shah"));
        assertEquals("Kavya", server.requests("GET /API/User/Search").get(0).params.get("Name"));

        tapUser(users, "Kavya Shah");
        Activity profile = next();
        assertEquals("TeacherDetailsActivity", profile.getClass().getSimpleName());
        await("the profile", () -> shows(profile.findViewById(R.id.tv_staff_name), "Kavya Shah"));
        assertTrue(shows(profile.findViewById(R.id.tv_staff_id), "@KAVYA"));
    }

    @Test
    public void theFiltersSendTheirFieldAndAnEmptyBoxOrNoResultSaySo() throws Exception {
        // The rules are tried by their when fields: ClassID 5, then AdmNo A-17. The last rule,
        // with no when, answers the contact and bill searches with a failure.
        SchoolServer server = server("{\"GET /API/User/Search\": [{\"when\": {\"ClassID\": \"5\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
                + " \"Result\": [{\"UserID\": 101, \"UserType\": 1, \"Name\": \"Asha Rao\"}]}},"
                + " {\"when\": {\"AdmNo\": \"A-17\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"Result\": [{\"UserID\": 101, \"UserType\": 1, \"Name\": \"Asha Rao\"}]}},"
                + " {\"reply\": {\"ErrorCode\": 1, \"Status\": \"Fail\"}}],"
                + " \"GET /api/Teacher/MyClass\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}]}}]}");
        Activity search = openSearch();
        // Searching with an empty box only shows a toast. The contact search that follows is
        // request 0, so the empty search sent nothing.
        click(search, R.id.iv_search);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());

        filter(search, "By contact");
        search(search, "9800000001");
        // The fallback rule's ErrorCode 1 reply appears as the No data found toast.
        await("no result", () -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9800000001", server.requests("GET /API/User/Search").get(0).params.get("ContactMob"));
        // SearchBy 2 is sent for a contact search.
        assertEquals("2", server.requests("GET /API/User/Search").get(0).params.get("SearchBy"));

        filter(search, "By admission");
        search(search, "A-17");
        RecyclerView users = search.findViewById(R.id.rv_users);
        await("the admission's student", () -> rows(users).contains("Asha Rao"));
        // SearchBy 5 is sent for an admission search. The AdmNo field matched the second rule,
        // which produced the row.
        assertEquals("5", server.requests("GET /API/User/Search").get(1).params.get("SearchBy"));

        filter(search, "By bill");
        search(search, "B-9");
        // The bill search changes nothing on screen, so the wait is on the request count: contact,
        // admission and bill make 3.
        await("the bill search", () -> server.requests("GET /API/User/Search").size() == 3);
        assertEquals("B-9", server.requests("GET /API/User/Search").get(2).params.get("BillNo"));

        filter(search, "By class");
        // The class filter hides the text box and asks for a class from a dialog instead.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search).getVisibility());
        await("the class list", () -> classDialog() != null);
        android.app.Dialog classes = classDialog();
        RecyclerView rv = classes.findViewById(R.id.rv_class);
        rows(rv);
        // Row 0 is V A (ClassID 5), the only class in the MyClass reply. OK then runs the search.
        rv.getChildAt(0).findViewById(R.id.tv_class_name).performClick();
        classes.findViewById(R.id.btn_ok).performClick();
        await("the class's students", () -> server.requests("GET /API/User/Search").size() == 4);
        // SearchBy 3 and ClassID 5 are sent for a class search. This fourth request matched the
        // ClassID rule, which gives the row awaited next.
        assertEquals("3", server.requests("GET /API/User/Search").get(3).params.get("SearchBy"));
        assertEquals("5", server.requests("GET /API/User/Search").get(3).params.get("ClassID"));
        await("the class's student", () -> rows(users).contains("Asha Rao"));
    }

    @Test
    public void theBillFilterStartsWithAnEmptyBox() throws Exception {
        // No routes are loaded. The test sends no request and only checks the box.
        server();
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("A-17");
        filter(search, "By bill");
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    /**
     * Uses one board for both visits, so the second search screen is opened from the same place
     * after the class search.
     */
    @Test
    public void searchOpenedAgainAfterAClassSearchSearchesByName() throws Exception {
        SchoolServer server = server("{\"GET /api/Teacher/MyClass\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}]}}]}");
        Activity board = loginAs(3, MENU, null);
        Activity search = openSearch(board);
        filter(search, "By class");
        await("the class list", () -> classDialog() != null);
        RecyclerView rv = classDialog().findViewById(R.id.rv_class);
        rows(rv);
        rv.getChildAt(0).findViewById(R.id.tv_class_name).performClick();
        classDialog().findViewById(R.id.btn_ok).performClick();
        await("the class search", () -> server.requests("GET /API/User/Search").size() == 1);
        assertEquals("3", server.requests("GET /API/User/Search").get(0).params.get("SearchBy"));

        shadowOf(search).clickMenuItem(android.R.id.home);
        Activity again = openSearch(board);
        search(again, "Asha");
        await("the name search", () -> server.requests("GET /API/User/Search").size() == 2);
        // After a class search, the new screen is back to SearchBy 1 and sends the typed name.
        assertEquals("1", server.requests("GET /API/User/Search").get(1).params.get("SearchBy"));
        assertEquals("Asha", server.requests("GET /API/User/Search").get(1).params.get("Name"));
    }

    /**
     * Returns null until the class dialog is showing, which is why callers wrap it in await.
     */
    private static android.app.Dialog classDialog() {
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.rv_class) != null) {
                return shown;
            }
        }
        return null;
    }

    /** Taps the toolbar's filter and then the menu entry of this title. */
    private static void filter(Activity search, String title) {
        // The filter opens a popup whose content holds the ListView of entries. idle(0) lets the
        // popup appear first.
        shadowOf(search).clickMenuItem(R.id.menu_filter);
        idle(0);
        ListView menu = findList(shadowOf(search.getApplication()).getLatestPopupWindow().getContentView());
        // A ListView creates its row views only after measure and layout. Without these calls
        // getChildCount would be 0. The 600-wide, up to 1200-high bounds leave room for the
        // entries.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 600, menu.getMeasuredHeight());
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (shows(menu.getChildAt(i), title)) {
                // performItemClick passes the row, its position and its id, as a real tap on the
                // entry would.
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
                idle(0);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title + " in " + visibleText(menu));
    }

    /**
     * Searches depth first and returns the first ListView found. Returns null if the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
