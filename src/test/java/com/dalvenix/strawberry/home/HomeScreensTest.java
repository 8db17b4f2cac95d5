/*
 * Tests drive the home board of a signed-in account inside Robolectric. Each one scripts the
 * school server's replies with server(...), signs in with loginAs, and then taps a footer icon, a
 * menu row or a toolbar icon. It then checks the screen that opens, the requests the server
 * recorded, shared preferences, posted notifications or started intents. Server replies land
 * later, so each test waits with await on something the reply changes before it asserts.
 */
package com.dalvenix.strawberry.home;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Switch;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.app_setting.AppSettingActivity;
import com.dalvenix.strawberry.java_package.circular.Activity_Circular;
import com.dalvenix.strawberry.java_package.fcm.MyFirebaseMessagingService;
import com.dalvenix.strawberry.java_package.website.ActivityWebsite;
import com.dalvenix.strawberry.java_package.zohoSupport.ZohoWebViewActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** The board's own jobs: what's new, push settings, the school's website, support, e-SmartGuard. */
@RunWith(AppTestRunner.class)
public class HomeScreensTest {

    /**
     * A single Notice module, handed to loginAs by tests that only need a board and not a
     * particular menu.
     */
    private static final String NOTICE = "[{\"MdlID\": 1, \"Module\": \"Notice\"}]";

    @Test
    public void whatsNewShowsTheUnreadCountsAndATapOpensTheModule() throws Exception {
        // The reply rule fires only when the request carries UserID 101, so the counts 3 and 2
        // show up only if the app sends the signed-in user's id.
        SchoolServer server = server("{\"GET /api/school/Notification\": [{\"when\": {\"UserID\": \"101\"}, \"reply\": {\"ErrCode\": 0,"
                + " \"Modules\": [{\"MdlID\": 1, \"Module\": \"Notice\", \"Count\": 3}, {\"MdlID\": 3, \"Module\": \"Circular\", \"Count\": 2}]}}]}");
        MainActivity board = loginAs(1, NOTICE, null);

        Activity whatsNew = tapFooter(board, R.id.ll_notification);
        RecyclerView rows = whatsNew.findViewById(R.id.notification_recyclerview);
        // Circular is the second module in the reply, so once it is shown the first row is bound
        // too and the text checks below are stable.
        await("the counts", () -> shows(laidOut(rows), "Circular"));
        // A row's texts are joined by newlines here, so "Notice\n3\n" means the module name
        // followed by its unread count of 3.
        assertTrue(shows(rows, "Notice\n3\n"));
        assertTrue(shows(rows, "Circular\n2\n"));
        // Account 1 is sent to the server with the role name Student.
        assertEquals("Student", server.requests("GET /api/school/Notification").get(0).params.get("RoleName"));

        tapRow(rows, "Circular");
        // next() returns the activity the tap started, so a Circular row must open the circular
        // screen.
        assertEquals(Activity_Circular.class, next().getClass());
    }

    @Test
    public void whatsNewWithAnErrorStatusSaysSoAndListsNothing() throws Exception {
        // A 500 status with no ErrCode in the body, so the app has no module list to read.
        server("{\"GET /api/school/Notification\": [{\"status\": 500, \"reply\": {\"Message\": \"down\"}}]}");
        MainActivity board = loginAs(1, NOTICE, null);

        Activity whatsNew = tapFooter(board, R.id.ll_notification);

        // The toast carries the app's own server_error text, not the server's "down" message.
        await("the message", () -> Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is listed, so the adapter holds zero rows.
        assertEquals(0, ((RecyclerView) whatsNew.findViewById(R.id.notification_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void pushSettingsAreReadAndASwitchIsSetOnTheServer() throws Exception {
        // SetSetting has two rules: the first matches only MDLID 1 and accepts. The second has no
        // condition, so it answers every other module with ErrorCode 1, a refusal.
        SchoolServer server = server("{\"GET /api/PushNotification/AppSeting\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
                + " \"ModuleList\": [{\"MdlID\": 1, \"Module\": \"Notice\", \"isActive\": true}, {\"MdlID\": 3, \"Module\": \"Circular\", \"isActive\": false}]}}],"
                + " \"GET /api/PushNotification/SetSetting\": [{\"when\": {\"MDLID\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\"}},"
                + " {\"reply\": {\"ErrorCode\": 1, \"Status\": \"Fail\"}}]}");
        MainActivity board = loginAs(1, NOTICE, null);

        Activity settings = tapFooter(board, R.id.ll_add_question);
        assertEquals(AppSettingActivity.class, settings.getClass());
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        // Two child rows, one per module in ModuleList.
        await("the switches", () -> laidOut(rows).getChildCount() == 2);
        SchoolServer.Request read = server.requests("GET /api/PushNotification/AppSeting").get(0);
        assertEquals("Student", read.params.get("RoleName"));
        // The settings request identifies the device by its Firebase token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), read.params.get("DeviceID"));
        // isActive true for Notice and false for Circular set the two switches' starting states.
        assertTrue(switchOf(rows, 0).isChecked());
        assertFalse(switchOf(rows, 1).isChecked());

        switchOf(rows, 0).performClick();
        // The switch becomes clickable again once the server's answer is handled, so this wait
        // marks the end of the round trip.
        await("the server's answer", () -> switchOf(rows, 0).isClickable());
        SchoolServer.Request set = server.requests("GET /api/PushNotification/SetSetting").get(0);
        // The request carries the state the user asked for: Notice was on, so one tap sends false.
        assertEquals("false", set.params.get("isActive"));
        assertEquals("1", set.params.get("MDLID"));
        // The rows are laid out again because the answer may rebind them.
        await("the switch off", () -> !switchOf(laidOut(rows), 0).isChecked());

        // The server refuses the other one: its switch stays as it was.
        switchOf(rows, 1).performClick();
        await("the refusal", () -> switchOf(rows, 1).isClickable());
        // Circular was off, so the tap asks for true. The refusal must leave the switch unchecked.
        assertEquals("true", server.requests("GET /api/PushNotification/SetSetting").get(1).params.get("isActive"));
        assertFalse(switchOf(laidOut(rows), 1).isChecked());
    }

    @Test
    public void theVibrationSwitchTurnedOffIsStoredAndAPushThenDoesNotVibrate() throws Exception {
        // No scripted routes are needed, because the vibration switch only writes a preference.
        server();
        Activity settings = tapFooter(loginAs(1, NOTICE, null), R.id.ll_add_question);
        Switch vibration = settings.findViewById(R.id.sw_vibration);
        assertTrue(vibration.isChecked());
        vibration.performClick();
        // The default in getBoolean is true, so only a stored false passes this check.
        assertFalse(settings.getSharedPreferences("pref_notification", Context.MODE_PRIVATE).getBoolean("vibration", true));

        // The push has a notification part and an empty data map, so only the title and text come
        // from it.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("New notice", "Sports day"), new java.util.HashMap<>()));
        Notification shown = shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("New notice", shown.extras.getString(Notification.EXTRA_TITLE));
        // A null vibrate array means no vibration pattern was set on the notification.
        assertNull(shown.vibrate);
    }

    @Test
    public void theWebsiteModuleShowsTheSchoolsWebsite() throws Exception {
        server();
        // Account 2 with only module 19, so the menu has a single Website row.
        MainActivity board = loginAs(2, "[{\"MdlID\": 19, \"Module\": \"Website\"}]", null);

        Activity website = tapMenu(board, "Website");

        assertEquals(ActivityWebsite.class, website.getClass());
        // The web view loads the website address that belongs to the signed-in school.
        assertEquals("https://school.example", shadowOf((WebView) website.findViewById(R.id.wv_url)).getLastLoadedUrl());
        // The toolbar title repeats the module's name.
        assertTrue(shows(website.findViewById(R.id.main_toolbar_title2), "Website"));
    }

    @Test
    public void theSupportIconShowsTheSupportPageForTheUser() throws Exception {
        server();
        MainActivity board = loginAs(3, NOTICE, null);

        // The support icon sits on the board itself, not in the menu.
        click(board, R.id.iv_discuss);
        Activity support = next();

        assertEquals(ZohoWebViewActivity.class, support.getClass());
        // The support address is built from the school code, the app key, and account 3's user id
        // 301 and user type 3.
        assertEquals("https://portal.school-app.example/api/School/Support?SchCode=GRN001&key=app-key&UserID=301&UserType=3",
                shadowOf((WebView) support.findViewById(R.id.wv_url)).getLastLoadedUrl());
        click(support, R.id.logo);
        // Tapping the logo closes the support screen.
        assertTrue(support.isFinishing());
    }

    @Test
    public void eSmartGuardGetsTheAccountsOfTheRoleOrOffersTheStore() throws Exception {
        server();
        MainActivity board = loginAs(2, "[{\"MdlID\": 17, \"Module\": \"e-SmartGuard\"}]", null);
        RecyclerView menu = board.findViewById(R.id.menu_recyclerview);

        // Not installed: an alert offers the store page.
        tapRow(menu, "e-SmartGuard");
        AlertDialog offer = null;
        // Every dialog shown so far is checked. One counts only if it is still showing and holds
        // the not-installed text, and the last such match wins.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shows(shown.getWindow().getDecorView(),
                    RuntimeEnvironment.getApplication().getString(R.string.eSmartAppNotInstalled))) {
                offer = (AlertDialog) shown;
            }
        }
        assertNotNull("no alert says the app is not installed", offer);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the main-looper tasks already queued, so the button's start of the store
        // intent takes effect.
        idle(0);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened by ACTION_VIEW on the guard app's package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.franciscansolutions.ecaresmartguard", store.getDataString());

        // Installed: it starts with the accounts of the same role.
        PackageInfo guard = new PackageInfo();
        guard.packageName = "com.franciscansolutions.ecaresmartguard";
        // Registering the package makes the package manager report the guard app as installed, so
        // the same tap now takes the launch path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(guard);
        tapRow(menu, "e-SmartGuard");
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals("com.franciscansolutions.ecaresmartguard.Activity.LoginActivity", launch.getComponent().getClassName());
        // The accounts travel as a JSON array string in the param_lst extra.
        JsonArray accounts = JsonParser.parseString(launch.getStringExtra("param_lst")).getAsJsonArray();
        // Only accounts of the signed-in role are passed, and account 2 is the only Parent here.
        assertEquals(1, accounts.size());
        JsonObject account = accounts.get(0).getAsJsonObject();
        assertEquals(SCHOOL, account.get("SchoolCode").getAsString());
        assertEquals("user2", account.get("UserID").getAsString());
        assertEquals("pass2", account.get("Password").getAsString());
        assertEquals("Parent", account.get("RoleName").getAsString());
        assertEquals("Green Valley School", account.get("SchoolName").getAsString());
        // The tap starts exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The switch is taken from the child view at this position, so it assumes the rows are laid
     * out and every row is on screen.
     */
    private static Switch switchOf(RecyclerView rows, int position) {
        return rows.getChildAt(position).findViewById(R.id.sw_module);
    }
}
