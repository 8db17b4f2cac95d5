/*
 * Tests the home board after login. The recent-updates feed fetches page pg on a bottom swipe and
 * stops once Total items are shown; a failed page keeps the items already shown, and an empty feed
 * shows its icon. When the server refuses the stored password on relaunch, a re-login dialog
 * appears: logging in updates the stored password and the menu, while logout empties the stored
 * users and school rows and returns to the school-code screen. Further tests cover the menu's
 * layout, the footer tabs, and a menu or report tap starting exactly one activity.
 */
package com.dalvenix.strawberry.start;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.java_package.app_setting.AppSettingActivity;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus;
import com.dalvenix.strawberry.java_package.fee_report.ActivityFeeReport;
import com.dalvenix.strawberry.java_package.main_profile.Activity_MainProfile;
import com.dalvenix.strawberry.java_package.main_profile.StaffProfile;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.school_code.Activity_School_Code;
import com.dalvenix.strawberry.java_package.whats_new.Whatsnew_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** The home board: the recent-updates feed, the changed-credentials dialog, footer and menu. */
@RunWith(AppTestRunner.class)
public class BoardTest {

    /**
     * Each page rule is keyed by pg. With Total 2 and one update per page, everything is shown
     * after page 2.
     */
    private static final String FEED = "{\"GET /api/School/CurrentUpdates\": ["
            + "{\"when\": {\"pg\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Total\": 2, \"ServerDateTime\": \"2026-12-17T09:00:00\","
            + " \"Updates\": [{\"MdlID\": 1, \"Module\": \"Notice\", \"ID\": 41, \"Caption\": \"Sports day on Friday\", \"UpdtedOn\": \"2026-12-16T08:00:00\"}]}},"
            + "{\"when\": {\"pg\": \"2\"}, \"reply\": {\"ErrorCode\": 0, \"Total\": 2, \"ServerDateTime\": \"2026-12-17T09:00:00\","
            + " \"Updates\": [{\"MdlID\": 3, \"Module\": \"Circular\", \"ID\": 7, \"Caption\": \"Fee dates for term two\", \"UpdtedOn\": \"2026-12-10T08:00:00\"}]}}]}";

    /** The server now refuses asha's stored password; a new one is accepted. */
    private static final String PASSWORD_CHANGED = "{\"POST /api/user/Validate\": ["
            + "{\"when\": {\"Username\": \"asha\", \"Password\": \"asha123\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"IsAuthenticate\": false, \"Message\": \"Invalid username or password\"}},"
            + "{\"when\": {\"Username\": \"asha\", \"Password\": \"new456\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"IsAuthenticate\": true,"
            + " \"UserDTL\": {\"UserID\": 101, \"UserType\": 1, \"Name\": \"Asha Rao\", \"FirstName\": \"Asha\", \"RoleName\": \"Student\", \"ClassID\": 5, \"CatID\": 1},"
            + " \"Menu\": [{\"MdlID\": 1, \"Module\": \"Notice\"}, {\"MdlID\": 8, \"Module\": \"Calendar\"}]}}]}";

    @Test
    public void theRecentUpdatesFeedLoadsTheNextPageOnABottomSwipe() throws Exception {
        SchoolServer server = server(FEED);
        MainActivity board = loginAs("asha", "asha123");
        View feed = board.findViewById(R.id.rv_recent_update);
        await("the first page", () -> shows(laidOut(feed), "Sports day on Friday"));
        // Page 2 has not been asked for yet, so its caption must be absent.
        assertFalse(shows(feed, "Fee dates for term two"));

        swipeUp(board.findViewById(R.id.swipyrefreshlayout));
        // The second page is appended below the first rather than replacing it.
        await("the second page", () -> shows(laidOut(feed), "Fee dates for term two"));
        assertTrue(shows(feed, "Sports day on Friday"));
        // The latest feed request asked for page 2.
        assertEquals("2", last(server, "GET /api/School/CurrentUpdates").params.get("pg"));

        // All of the total is shown: a further swipe asks for nothing.
        int asked = server.requests("GET /api/School/CurrentUpdates").size();
        swipeUp(board.findViewById(R.id.swipyrefreshlayout));
        // Gives a stray request time to be sent before the count is compared.
        idle(200);
        assertEquals(asked, server.requests("GET /api/School/CurrentUpdates").size());
    }

    @Test
    public void aFailedNextPageKeepsTheUpdatesAlreadyShown() throws Exception {
        server("{\"GET /api/School/CurrentUpdates\": ["
                + "{\"when\": {\"pg\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Total\": 2, \"ServerDateTime\": \"2026-12-17T09:00:00\","
                + " \"Updates\": [{\"MdlID\": 1, \"Module\": \"Notice\", \"ID\": 41, \"Caption\": \"Sports day on Friday\", \"UpdtedOn\": \"2026-12-16T08:00:00\"}]}},"
                + "{\"when\": {\"pg\": \"2\"}, \"reply\": {\"ErrorCode\": 1, \"Message\": \"No more updates\"}}]}");
        MainActivity board = loginAs("asha", "asha123");
        View feed = board.findViewById(R.id.rv_recent_update);
        await("the first page", () -> shows(laidOut(feed), "Sports day on Friday"));

        swipeUp(board.findViewById(R.id.swipyrefreshlayout));
        // The failed page's Message is toasted.
        await("the refusal", () -> "No more updates".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The first page's update survives the refusal.
        assertTrue(shows(laidOut(feed), "Sports day on Friday"));
    }

    @Test
    public void anEmptyFeedSaysSo() throws Exception {
        // With Total 0 and no updates, the board shows its no-update icon.
        server("{\"GET /api/School/CurrentUpdates\": [{\"reply\": {\"ErrorCode\": 0, \"Total\": 0, \"Updates\": []}}]}");
        MainActivity board = loginAs("asha", "asha123");
        await("the empty feed", () -> board.findViewById(R.id.icNoRecentUpdate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void changedCredentialsBringUpTheReloginDialog() throws Exception {
        SchoolServer server = server();
        loginAs("asha", "asha123");
        // After the first login stores the account, this rule makes the stored password fail on
        // the next validation while accepting the new one.
        server.loadFirst(PASSWORD_CHANGED);

        // The relaunch validates the stored credentials again, and the board is expected only
        // after 1500 ms of idling.
        launch();
        idle(1500);
        MainActivity board = next(MainActivity.class);
        await("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_login) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog names the stored user, taken from the earlier login.
        assertTrue(shows(dialog.findViewById(R.id.tv_description), "Asha Rao"));
        // The menu stays empty while the dialog waits for new credentials.
        assertTrue(MainActivity.menuArrayList.isEmpty());

        // with the username left empty, Login sends nothing
        int asked = server.requests("POST /api/user/Validate").size();
        ((EditText) dialog.findViewById(R.id.et_enter_password)).setText("new456");
        dialog.findViewById(R.id.tv_login).performClick();
        idle(200);
        // The unchanged request count shows that Login sent nothing.
        assertEquals(asked, server.requests("POST /api/user/Validate").size());

        ((EditText) dialog.findViewById(R.id.et_enter_username)).setText("asha");
        dialog.findViewById(R.id.tv_login).performClick();

        // Two menu rows match the two modules in the accepted reply.
        await("the board's menu", () -> MainActivity.menuArrayList.size() == 2);
        // A successful login closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("new456", last(server, "POST /api/user/Validate").params.get("Password"));
        // The locally stored user row now holds the new password.
        assertEquals("new456", users().updatedDateList().get(0).getPassword());
        assertTrue(shows(laidOut(board.findViewById(R.id.menu_recyclerview)), "Calendar"));
    }

    @Test
    public void logoutInTheReloginDialogForgetsTheAccountsAndAsksForTheSchool() throws Exception {
        SchoolServer server = server();
        loginAs("asha", "asha123");
        server.loadFirst(PASSWORD_CHANGED);
        launch();
        idle(1500);
        next(MainActivity.class);
        await("the dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout).performClick();

        // Logout leads to the school-code screen, with the user table and the school-info table
        // both emptied.
        next(Activity_School_Code.class);
        assertEquals(0, users().updatedDateList().size());
        assertEquals(0, (int) ((AppController) RuntimeEnvironment.getApplication()).getAdapter()
                .getSchool_info_db_table().getRowCount());
    }

    @Test
    public void theModuleMenuIsDrawnByTheBoardsOwnLayoutPass() throws Exception {
        server();
        MainActivity board = loginAs(1, "[{\"MdlID\": 1, \"Module\": \"Notice\"}, {\"MdlID\": 8, \"Module\": \"Calendar\"}]", null);
        RecyclerView bar = board.findViewById(R.id.menu_recyclerview);
        // Waits until both rows exist and no layout is pending, so the heights read below come
        // from the board's own layout pass.
        await("the board's layout pass", () -> bar.getChildCount() == 2 && !board.getWindow().getDecorView().isLayoutRequested());

        assertTrue(bar.getHeight() > 0);
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView name = bar.getChildAt(i).findViewById(R.id.drawer_list_options);
            // A row whose name has zero height adds an empty name, so an unmeasured row shows up
            // as a gap in the string.
            drawn.append(name.getHeight() > 0 ? name.getText() : "").append(' ');
        }
        // Each row appends a trailing space, including the last.
        assertEquals("Notice Calendar ", drawn.toString());
    }

    @Test
    public void theFooterTabsOpenTheirScreens() throws Exception {
        server();
        MainActivity board = loginAs(1, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", null);

        assertEquals(Whatsnew_Activity.class, tapFooter(board, R.id.ll_notification).getClass());
        assertEquals(Activity_MainProfile.class, tapFooter(board, R.id.profile_image).getClass());
        assertEquals(MessageActivity.class, tapFooter(board, R.id.ll_message).getClass());
        Activity settings = tapFooter(board, R.id.ll_add_question);
        assertEquals(AppSettingActivity.class, settings.getClass());
        // Home from the settings screen leads back to the board.
        assertEquals(MainActivity.class, tapFooter(settings, R.id.ll_home).getClass());
        // The board's own tab does nothing there.
        click(board, R.id.ll_home);
        // No activity is queued, so the board's own home tab started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        server();
        MainActivity staffBoard = loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", null);
        // A staff login, user type 3, opens StaffProfile instead of Activity_MainProfile.
        assertEquals(StaffProfile.class, tapFooter(staffBoard, R.id.profile_image).getClass());
    }

    @Test
    public void aMenuOrReportTapOpensTheModuleOfThatRowOnce() throws Exception {
        server();
        // 24 is a module, 13 a report, that the board draws no row for.
        MainActivity board = loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}, {\"MdlID\": 24, \"Module\": \"Other\"},"
                + " {\"MdlID\": 14, \"Module\": \"Leave\"}]",
                "[{\"RptID\": 13, \"Title\": \"Other\"}, {\"RptID\": 7, \"Title\": \"Fee Report\"}]");

        assertEquals(ActivityTeacherLeaveStatus.class, tapMenu(board, "Leave").getClass());
        // Nothing else is queued after the Leave screen, so the tap started exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ActivityFeeReport.class, tapReport(board, "Fee Report").getClass());
        // The same holds for a report row: only the Fee Report screen starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static UserInfo_database users() {
        // The stored-user table, reached through the application's database adapter.
        return ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getUser_info_db_table();
    }

    private static SchoolServer.Request last(SchoolServer server, String methodAndPath) {
        java.util.List<SchoolServer.Request> sent = server.requests(methodAndPath);
        // The most recent request to the endpoint; throws IndexOutOfBoundsException if none has
        // been made.
        return sent.get(sent.size() - 1);
    }

    /** A finger pulls the content up past its end (the bottom swipe). */
    private static void swipeUp(View layout) {
        float x = 100;
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves up 30 px, then jumps to 100, an upward drag of 300
        // px in all, and lifts at 100.
        float[] ys = {400, 370, 100};
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, ys[2], 0));
        // Lets the work started by the swipe run before the caller checks the result.
        idle(0);
    }
}
