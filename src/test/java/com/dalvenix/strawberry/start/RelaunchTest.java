/*
 * Tests later launches of the app under Robolectric, against a SchoolServer that logs each request
 * so the tests can check what the app sent. Each test first builds stored state, either by signing
 * in through the app or by writing a user row directly. It then drains the shadow application's
 * queue of started screens, launches, and checks which screens are asked for and which account
 * ends up active. Helpers read the app's user table through AppController, peek at or pop the
 * started-screen queue, and build a launcher intent carrying a notification's extras.
 */
package com.dalvenix.strawberry.start;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.login.Activity_Login;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import schoolserver.SchoolServer;

/** Later launches: the stored account decides the first screen; a notification's launch picks the account. */
@RunWith(AppTestRunner.class)
public class RelaunchTest {

    @Test
    public void aStoredAuthenticatedUserOpensTheBoardDirectly() throws Exception {
        SchoolServer server = server();
        loginAs("asha", "asha123");
        // Drains the screens started by the sign-in, so the next queued intent can only come from
        // the relaunch below.
        forgetStartedScreens();

        launch();
        idle(1500);

        // Uses nextStarted, which peeks, so the intent stays queued for next(MainActivity.class)
        // on the following line.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        MainActivity board = next(MainActivity.class);
        // The board's check is expected as the third Validate request, so get(2) holds the
        // password it sent: the stored one, with nothing typed.
        await("the board's check of the stored account", () -> server.requests("POST /api/user/Validate").size() == 3);
        assertEquals("asha123", server.requests("POST /api/user/Validate").get(2).params.get("Password"));
        await("the board's name", () -> "Green Valley School".equals(((TextView) board.findViewById(R.id.school_name)).getText().toString()));
        // The accepted check goes on to the updates (one for each board), so its reply is handled within this test.
        await("the board's updates", () -> server.requests("GET /api/School/CurrentUpdates").size() == 2);
    }

    @Test
    public void aStoredUserNotAuthenticatedOpensLogin() throws Exception {
        server();
        openLoginWithSchool();
        // The user row is written straight into the table instead of coming from a sign-in, and
        // the launch is expected to send this account to the login screen.
        users().insertSchoolRecord(SCHOOL, "Asha Rao", "asha", "asha123", "Asha Rao", "", "Student", "101", "1",
                "2026-12-01 10:00:00", "1", 5, 0, "", "", "", 1);
        forgetStartedScreens();

        launch();
        idle(1500);

        assertEquals(Activity_Login.class.getName(), nextStarted().getComponent().getClassName());
        Activity login = next(Activity_Login.class);
        // The school name comes from the school stored by openLoginWithSchool, not from the user
        // row.
        assertEquals("Green Valley School", ((TextView) login.findViewById(R.id.tv_school_name)).getText().toString());
    }

    @Test
    public void aNotificationLaunchSwitchesToItsUserAndOpensItsModule() throws Exception {
        SchoolServer server = server();
        loginAs("ravi", "ravi123");
        // A second account of the same school, signed in on the login screen: it becomes the active one.
        Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("asha");
        ((EditText) login.findViewById(R.id.et_password)).setText("asha123");
        click(login, R.id.btn_login);
        next(MainActivity.class);
        // Entry 0 of updatedDateList is taken as the active account; after asha signs in it is
        // UserID 101.
        assertEquals("101", users().updatedDateList().get(0).getUserID());
        forgetStartedScreens();

        // The extras are school GRN001, module 1, user 201 and user type 2. The board gets
        // ModuleID back as MdId and goes on to the notice screen.
        launchFromNotification("GRN001", "1", "201", "2");
        idle(1500);

        MainActivity board = next(MainActivity.class);
        assertEquals("1", board.getIntent().getStringExtra("MdId"));
        next(Activity_Notice.class);
        List<SchoolServer.Request> checks = server.requests("POST /api/user/Validate");
        // The last Validate request names ravi while the active UserID becomes 201, so the switch
        // re-checks ravi's stored account.
        assertEquals("ravi", checks.get(checks.size() - 1).params.get("Username"));
        assertEquals("201", users().updatedDateList().get(0).getUserID());
        // The switch also updates the global user id, not only the table order.
        assertEquals("201", ConstantsResUserVar.USER_ID_APP_USER);

        // UserID 0 with a user type: the school's account of that type.
        forgetStartedScreens();
        // With user 0 and type 1, the account is picked by type, so asha (UserID 101) becomes
        // active again and module 3 opens the circulars.
        launchFromNotification("GRN001", "3", "0", "1");
        idle(1500);
        next(MainActivity.class);
        // nextStartedName pops an intent on each poll, so any screens started before the circulars
        // are dropped while waiting.
        await("the circulars", () -> "com.dalvenix.strawberry.java_package.circular.Activity_Circular".equals(
                nextStartedName()));
        assertEquals("101", users().updatedDateList().get(0).getUserID());
    }

    private static UserInfo_database users() {
        return ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getUser_info_db_table();
    }

    private static void forgetStartedScreens() {
        // getNextStartedActivity removes one intent per call, so the loop runs until the queue is
        // empty. The body is empty on purpose.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop them
        }
    }

    private static Intent nextStarted() {
        // Peek, not get: the intent stays queued for later checks.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    private static String nextStartedName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A tap on a push notification while the app is closed: the launcher gets the push's data as extras. */
    private static void launchFromNotification(String school, String module, String userId, String userType) {
        // The launcher is resolved from the manifest's MAIN/LAUNCHER entry, so the test starts
        // whichever activity the manifest declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(RuntimeEnvironment.getApplication(), launcher.activityInfo.name)
                .putExtra("SchCode", school).putExtra("ModuleID", module)
                .putExtra("UserID", userId).putExtra("UserType", userType);
        Robolectric.buildActivity(activityClass(launcher), main).setup();
        idle(0);
    }

    private static Class<? extends Activity> activityClass(ResolveInfo launcher) {
        try {
            // A name that is not an Activity fails with ClassCastException. A missing class
            // becomes an AssertionError, so callers need no checked exception.
            return Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
