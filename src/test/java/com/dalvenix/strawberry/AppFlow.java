package com.dalvenix.strawberry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * The one helper of the suite: runs the app as its host would (launcher, real screens, the school server
 * stand-in) and taps what a user taps.
 */
public final class AppFlow {

    public static final String SCHOOL = "GRN001";

    private AppFlow() {
    }

    /**
     * A new run: the app as freshly installed (its one database helper outlives a test, so the tables are
     * emptied), and the stand-in with the test's own answers first, then the start data (school, accounts).
     */
    public static SchoolServer server(String... json) throws Exception {
        DatabaseAdapter database = ((AppController) RuntimeEnvironment.getApplication()).getAdapter();
        database.getSchool_info_db_table().clearDatabase();
        database.getUser_info_db_table().clearDatabase();
        SchoolServer server = SchoolServer.get().reset();
        for (String answers : json) {
            server.load(answers);
        }
        return server.loadFolder(Paths.get("stubs/server/data"));
    }

    /** Starts the activity that the manifest names for the launcher, as the host does. */
    public static Activity launch() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", launcher);
        return start(launcher.activityInfo.name, main);
    }

    /** Starts the screen that the app asked for last, as the host does. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent.getComponent().getClassName(), intent);
    }

    /** Waits for the app to start a screen of this class, then starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> screen) {
        List<Intent> skipped = new ArrayList<>();
        long end = SystemClock.uptimeMillis();
        for (int i = 0; i < 500; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(screen.getName())) {
                return (T) start(screen.getName(), intent);
            }
            if (intent != null) {
                skipped.add(intent);
            } else {
                idle(20);
            }
        }
        fail(screen.getSimpleName() + " was not started; started instead: " + skipped);
        return null;
    }

    private static Activity start(String className, Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(className).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run what is due, and the clock move on by the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        if (millis > 0) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }
    }

    /** Runs the main looper until the app has asked the server nothing new for 300 ms (at most 3 s). */
    public static void settle() throws Exception {
        int seen = -1;
        for (int i = 0, quiet = 0; i < 150 && quiet < 15; i++) {
            int asked = SchoolServer.get().requests().size();
            quiet = asked == seen ? quiet + 1 : 0;
            seen = asked;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (replies from the server arrive there). */
    public static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(20);
        }
        fail("timed out waiting for " + what);
    }

    /** First launch: splash, login, school code, back at login with the school. */
    public static Activity openLoginWithSchool() throws Exception {
        launch();
        idle(2500);
        next(com.dalvenix.strawberry.java_package.login.Activity_Login.class);
        Activity code = next(com.dalvenix.strawberry.java_package.school_code.Activity_School_Code.class);
        typeSchoolCode(code, SCHOOL);
        click(code, R.id.btAddSchoolCode);
        return next(com.dalvenix.strawberry.java_package.login.Activity_Login.class);
    }

    /** Types the code into the six boxes as a user does: a tap on the first, then one key into the focused box. */
    public static void typeSchoolCode(Activity screen, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        screen.findViewById(boxes[0]).requestFocus();
        idle(20);
        for (char c : code.toCharArray()) {
            for (int box : boxes) {
                if (screen.findViewById(box).isFocused()) {
                    ((EditText) screen.findViewById(box)).append(String.valueOf(c));
                    break;
                }
            }
            idle(20);
        }
    }

    /** Logs in through the real screens as one of the stand-in's accounts, and returns the board. */
    public static MainActivity loginAs(String username, String password) throws Exception {
        Activity login = openLoginWithSchool();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
        MainActivity board = next(MainActivity.class);
        await("the board's menu", () -> MainActivity.menuArrayList != null && !MainActivity.menuArrayList.isEmpty());
        return board;
    }

    /**
     * Logs in as a user of the given type (1 student, 2 parent, 3 staff) whose login reply carries the given
     * menu (a JSON array of {"MdlID", "Module", "SubMenu"}) and, for a principal, reports (a JSON array of
     * {"RptID", "Title", "SubReports"}, or null). The account is "user" + type with password "pass" + type.
     */
    public static MainActivity loginAs(int userType, String menu, String reports) throws Exception {
        String user = "{\"UserID\": " + (100 * userType + 1) + ", \"UserType\": " + userType
                + ", \"Name\": \"Test User " + userType + "\", \"FirstName\": \"Test\", \"RoleName\": \""
                + (userType == 1 ? "Student" : userType == 2 ? "Parent" : reports != null ? "Principal" : "Teacher")
                + "\", \"ClassID\": 5, \"CatID\": " + userType + ", \"SearchEnabled\": " + (userType == 3)
                + (userType == 2 ? ", \"ChildDTL\": {\"Name\": \"Child One\", \"ClassName\": \"V A\"}" : "") + "}";
        SchoolServer.get().loadFirst("{\"POST /api/user/Validate\": [{\"when\": {\"Username\": \"user" + userType
                + "\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"IsAuthenticate\": true, \"UserDTL\": " + user
                + ", \"ActiveSession\": {\"SessionStart\": \"2026-04-01T00:00:00\", \"SessionEnd\": \"2027-03-31T00:00:00\","
                + " \"YrID\": 7, \"Session\": \"2026-27\"}, \"Menu\": " + menu
                + (reports == null ? "" : ", \"StaffRPT\": " + reports) + "}}]}");
        return loginAs("user" + userType, "pass" + userType);
    }

    /** Taps the module of this name in the screen's menu bar, and returns the screen it opens. */
    public static Activity tapMenu(Activity screen, String module) {
        tapRow((RecyclerView) screen.findViewById(R.id.menu_recyclerview), module);
        return next();
    }

    /** Taps the report of this title in the board's report menu, and returns the screen it opens. */
    public static Activity tapReport(MainActivity board, String title) {
        tapRow((RecyclerView) board.findViewById(R.id.reports_menu), title);
        return next();
    }

    /** Taps the tile of this title in a report's sub-report grid, and returns the screen it opens. */
    public static Activity tapSubReport(Activity reports, String title) {
        tapRow((ViewGroup) reports.findViewById(R.id.grid_view), title);
        return next();
    }

    /** Taps a footer tab (R.id.ll_home, ll_notification, profile_image, ll_message, ll_add_question). */
    public static Activity tapFooter(Activity screen, int tab) {
        click(screen, tab);
        return next();
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle(0);
    }

    /** Taps the row (or grid tile) of a list that shows the text, with a real touch on its place. */
    public static void tapRow(ViewGroup list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                touchAt(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
                return;
            }
        }
        fail("no row shows \"" + text + "\"; rows: " + visibleText(list));
    }

    /** Taps the view as a finger does: a touch at its centre, dispatched to its window as the screen laid it out. */
    public static void touch(Activity screen, int id) {
        View view = screen.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touchAt(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    private static void touchAt(View target, float x, float y) {
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /** Lays the view out at phone size, so that a list's rows exist. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** The list laid out at full height, and the text its rows show. */
    public static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return visibleText(list);
    }

    /** The row of the list, laid out at full height, that shows the text. */
    public static View row(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + visibleText(list));
    }

    /** Picks the class of this name in the open class dialog and confirms with OK. */
    public static void pickInDialog(String row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_class);
        rows(list);
        View target = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), row)) {
                target = list.getChildAt(i).findViewById(R.id.tv_class_name);
            }
        }
        assertNotNull("no row " + row + " in " + visibleText(list), target);
        target.performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        idle(0);
    }

    /** The view, or the first of its children, whose text is exactly this. */
    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view or one of its children shows this text. */
    public static boolean shows(View view, String text) {
        return visibleText(view).contains(text);
    }

    /** The text that the shown views hold, one line each. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
