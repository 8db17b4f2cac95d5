/*
 * Tests feed RemoteMessages built by push straight into the app's messaging service. They then
 * read the one notification it posted and fire its content intent, following the activities that
 * start with next(). When the push's UserID is the current account, the tap opens the module at
 * once. When the UserID is another stored account, the tap goes through the splash, which switches
 * accounts before opening the module. A later push for the same screen must carry its own text in
 * the notification's intent.
 */
package com.dalvenix.strawberry.home;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.java_package.fcm.MyFirebaseMessagingService;
import com.dalvenix.strawberry.java_package.login.Activity_Login;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice;
import com.dalvenix.strawberry.java_package.splash.Activity_Splash;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A push message, handed by the Firebase stand-in to the app's service, becomes a notification whose tap routes. */
@RunWith(AppTestRunner.class)
public class PushNotificationTest {

    @Test
    public void aPushBecomesANotificationThatOpensTheModuleForItsUser() throws Exception {
        server();
        // ravi signs in first, so two accounts of the school are stored when asha signs in.
        loginAs("ravi", "ravi123");
        // A second account of the school signs in and becomes the current one.
        Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("asha");
        ((EditText) login.findViewById(R.id.et_password)).setText("asha123");
        click(login, R.id.btn_login);
        next(MainActivity.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // For the current user: the tap opens the module.
        service.onMessageReceived(push("New notice", "Sports day on Friday", "1", "101", "1"));
        Notification shown = shownNotification();
        assertEquals("New notice", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sports day on Friday", shown.extras.getString(Notification.EXTRA_TEXT));
        // send() fires the PendingIntent as a notification tap would.
        shown.contentIntent.send();
        next(Activity_Notice.class);

        // For the other account: the tap goes through the splash, which switches to it and opens the module.
        service.onMessageReceived(push("New message", "Please see the fee dates", "16", "201", "2"));
        shown = shownNotification();
        assertEquals("Please see the fee dates", shown.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent shows where the tap will go before it is fired: the splash, not the
        // module.
        assertEquals(Activity_Splash.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        shown.contentIntent.send();
        next(Activity_Splash.class);
        // The clock moves 1500 ms so that the splash's delayed step runs and the board starts.
        idle(1500);
        next(MainActivity.class);
        next(MessageActivity.class);
        // After the switch, the first entry of updatedDateList is user 201, so the pushed account
        // is now the current one.
        assertEquals("201", ((AppController) RuntimeEnvironment.getApplication()).getAdapter().getUser_info_db_table()
                .updatedDateList().get(0).getUserID());
    }

    @Test
    public void aSecondPushForTheSameScreenOpensWithItsOwnData() throws Exception {
        server();
        loginAs("ravi", "ravi123");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("New notice", "Sports day on Friday", "1", "101", "1"));
        // Both pushes target module 1 for the same user and differ only in their text.
        service.onMessageReceived(push("New notice", "School closed on Monday", "1", "101", "1"));
        // shownNotification insists on a single notification, so the second push must replace the
        // first, not sit beside it.
        android.content.Intent opened = shadowOf(shownNotification().contentIntent).getSavedIntent();
        // The FCM_DATA extra is the parsed push body, and it must hold the later message's text.
        assertEquals("School closed on Monday",
                ((com.dalvenix.strawberry.java_package.fcm.model.ModelNotificationBody) opened.getParcelableExtra("FCM_DATA")).getMsg());
    }

    /** A push as the school server sends it: a notification part and the data the app routes by. */
    private static RemoteMessage push(String title, String text, String module, String userId, String userType) {
        // The data map has the keys the app routes by: school code, module, user id and user type,
        // plus the title and text.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("SchCode", SCHOOL);
        data.put("ModuleID", module);
        data.put("Title", title);
        data.put("Msg", text);
        data.put("UserID", userId);
        data.put("UserType", userType);
        // Title and text go into both the notification part and the data map.
        return new RemoteMessage(new RemoteMessage.Notification(title, text), data);
    }

    private static Notification shownNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Exactly one notification may be posted at any check, so a leftover from an earlier push
        // fails the test.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
