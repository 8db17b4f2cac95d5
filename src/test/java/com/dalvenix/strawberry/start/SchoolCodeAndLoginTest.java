/*
 * Tests the first-launch screens: the six single-letter school-code boxes, the server's rejection
 * of a code, a wrong password at login, and finding a school by name. Tests drive views directly
 * and check the SchoolServer request log, the app's tables, and the shadow queue of started
 * screens. The helper type writes letters into whichever box has focus, so it relies on the screen
 * moving focus after each letter. The dialog and drop-down helpers use reflection to reach hidden
 * framework members, so that the find-school autocomplete can show rows and be clicked.
 */
package com.dalvenix.strawberry.start;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.java_package.login.Activity_Login;
import com.dalvenix.strawberry.java_package.school_code.Activity_School_Code;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import schoolserver.SchoolServer;

/** The school-code and login screens of a first launch: wrong input, the find-school search. */
@RunWith(AppTestRunner.class)
public class SchoolCodeAndLoginTest {

    /**
     * Index i is the box for letter i+1 of the code, and the order matters to type and to the
     * marking checks.
     */
    private static final int[] BOXES = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};

    @Test
    public void aWrongCodeMarksTheBoxesAndEmptyBoxesAreMarkedWithoutAsking() throws Exception {
        SchoolServer server = server();
        launch();
        idle(2500);
        next(Activity_Login.class);
        Activity code = next(Activity_School_Code.class);

        // Only two boxes are filled, so the click sends no DTL request and only boxes 3 to 6 (i >=
        // 2) turn red.
        typeSchoolCode(code, "AB");
        click(code, R.id.btAddSchoolCode);
        assertEquals(0, server.requests("GET /api/school/DTL").size());
        for (int i = 0; i < BOXES.length; i++) {
            assertEquals("box " + (i + 1), i >= 2, marked(code, BOXES[i]));
        }

        // Starts at the third box: with AB already typed, the code becomes ABXYZ9, which is the
        // SchCode checked below.
        type(code, 2, "XYZ9");
        click(code, R.id.btAddSchoolCode);
        await("the server's answer", () -> code.findViewById(R.id.not_registered).getVisibility() == View.VISIBLE);
        assertEquals("ABXYZ9", server.requests("GET /api/school/DTL").get(0).params.get("SchCode"));
        assertTrue(shows(code.findViewById(R.id.not_registered), "not registered"));
        for (int box : BOXES) {
            assertTrue(marked(code, box));
        }
        // Casting the Integer to int makes the call resolve to assertEquals(long, long), so the
        // count is compared as a number.
        assertEquals(0, (int) schools());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        SchoolServer server = server();
        Activity login = openLoginWithSchool();
        assertTrue(shows(login.findViewById(R.id.tv_school_name), "Green Valley School"));

        ((EditText) login.findViewById(R.id.et_username)).setText("asha");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login, R.id.btn_login);

        // The whole window is searched, because the message is matched by its text rather than by
        // a view id.
        View screen = login.getWindow().getDecorView();
        await("the server's message", () -> shows(screen, "Invalid username or password"));
        assertEquals("wrong", server.requests("POST /api/user/Validate").get(0).params.get("Password"));
        // A rejected login leaves the user table empty and never registers the device.
        assertEquals(0, ((AppController) RuntimeEnvironment.getApplication()).getAdapter()
                .getUser_info_db_table().updatedDateList().size());
        assertEquals(0, server.requests("POST /api/user/RegisterDevice").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSchoolFoundByNameIsVerifiedAndShownAtLogin() throws Exception {
        // The JSON gives the reply that the server returns for GET /api/school/lst: two schools,
        // of which only one matches valley.
        SchoolServer server = server("{\"GET /api/school/lst\": [{\"reply\": {\"Status\": \"OK\", \"List\": ["
                + "{\"Name\": \"Blue Hill Academy\", \"SchoolCode\": \"BLU002\", \"City\": \"Nashik\"},"
                + "{\"Name\": \"Green Valley School\", \"SchoolCode\": \"GRN001\", \"City\": \"Pune\"}]}}]}");
        launch();
        idle(2500);
        next(Activity_Login.class);
        Activity code = next(Activity_School_Code.class);
        // customers is a static list filled from that reply. Both schools must be loaded before
        // the dialog searches them.
        await("the school list", () -> Activity_School_Code.customers.size() == 2);

        click(code, R.id.find_school);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AutoCompleteTextView shows its drop-down only while its window has focus and the box
        // itself has focus, hence also requestFocus below.
        showWindow(dialog);
        AutoCompleteTextView search = dialog.findViewById(R.id.auto_complete_textview);
        search.requestFocus();
        search.setText("valley");
        ListView rows = dropDown(search);
        // Both counts must be 1: one row matches, and the layout done in dropDown has created that
        // row's view.
        await("the matching school", () -> rows.getCount() == 1 && rows.getChildCount() == 1);
        assertTrue(shows(rows.getChildAt(0), "Green Valley School, Pune"));
        // Clicking GRN001 makes the app check that code with a DTL request, store one school, and
        // open login with its name.
        rows.getChildAt(0).performClick();

        Activity login = next(Activity_Login.class);
        assertEquals("GRN001", server.requests("GET /api/school/DTL").get(0).params.get("SchCode"));
        assertEquals("Green Valley School", ((TextView) login.findViewById(R.id.tv_school_name)).getText().toString());
        assertEquals(1, (int) schools());
    }

    /** Taps the box at this index and types the letters one key at a time, as typeSchoolCode does. */
    private static void type(Activity screen, int first, String letters) {
        // The short idle lets the app's focus handling run before and after each letter.
        screen.findViewById(BOXES[first]).requestFocus();
        idle(20);
        for (char c : letters.toCharArray()) {
            for (int box : BOXES) {
                // Appends to the one box focused at that moment, then stops, so each letter lands
                // in exactly one box.
                if (screen.findViewById(box).isFocused()) {
                    ((EditText) screen.findViewById(box)).append(String.valueOf(c));
                    break;
                }
            }
            idle(20);
        }
    }

    private static Integer schools() {
        return ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getSchool_info_db_table().getRowCount();
    }

    private static boolean marked(Activity screen, int box) {
        // True only when the background was inflated from school_code_box_red. The Robolectric
        // shadow records the source resource id.
        return shadowOf(screen.findViewById(box).getBackground()).getCreatedFromResId() == R.drawable.school_code_box_red;
    }

    /** The host makes a shown dialog's window visible and focused, as a device does (Robolectric leaves it gone). */
    private static void showWindow(Dialog dialog) throws Exception {
        // getViewRootImpl and ViewRootImpl are hidden API, so they are reached by reflection.
        // windowFocusChanged(true) gives the window focus and dispatchAppVisibility(true) makes it
        // visible.
        Object root = View.class.getMethod("getViewRootImpl").invoke(dialog.getWindow().getDecorView());
        root.getClass().getMethod("windowFocusChanged", boolean.class).invoke(root, true);
        root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        idle(50);
    }

    /** The suggestion list under the search box, laid out so that its rows exist. */
    private static ListView dropDown(AutoCompleteTextView search) throws Exception {
        // mPopup is the private ListPopupWindow that holds the suggestions.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListPopupWindow window = (ListPopupWindow) popup.get(search);
        // Returns false until the popup is showing with a list. The list is then measured 320 wide
        // exactly and at most 470 high, and laid out, so that its child rows are created.
        await("the suggestions", () -> {
            if (!window.isShowing() || window.getListView() == null) {
                return false;
            }
            ListView list = window.getListView();
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            return true;
        });
        assertNotNull(window.getListView());
        return window.getListView();
    }
}
