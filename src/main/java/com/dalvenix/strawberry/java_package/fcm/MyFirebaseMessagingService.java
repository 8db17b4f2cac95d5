/*
 * Turns each incoming FCM message that has a notification part into a system notification, using
 * its title and body. The data map is converted to ModelNotificationBody through Gson. Its
 * ModuleID, together with the school code, user id and user type compared against
 * ConstantsResUserVar, chooses the activity a tap opens; otherwise the tap opens Activity_Splash.
 * The vibration flag that NotificationSettings saves in "pref_notification" decides whether a
 * vibration pattern is set. Every notification is posted under NOTIFICATION_ID, so a new one
 * replaces the one before.
 */
package com.dalvenix.strawberry.java_package.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.strawberry.java_package.assignment.StuAssignmentActivity;
import com.dalvenix.strawberry.java_package.circular.Activity_Circular;
import com.dalvenix.strawberry.java_package.fcm.model.ModelNotificationBody;
import com.dalvenix.strawberry.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.teacherLeave.ActivityTeacherLeaveStatus;
import com.dalvenix.strawberry.java_package.lessonPlan.LessonPlanActivity;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice;
import com.dalvenix.strawberry.java_package.splash.Activity_Splash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A single fixed id is used for every post, so this service shows at most one notification at
     * a time.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String TAG = "MsgFirebaseServ";

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) return;

        // The default tap target, kept when no module rule matches or when parsing throws before a
        // rule sets another target.
        Intent intent = new Intent(getApplicationContext(), Activity_Splash.class);

        String msgTitle = "";
        String msgDescription = "";
        // Everything, posting included, sits inside this block, so a message with only a data part
        // posts nothing. While the app is in the background, FCM shows notification messages
        // itself and this method is not called for them.
        if(remoteMessage.getNotification() != null) {

            // An empty or missing body or title leaves "" rather than null in the notification
            // text.
            if (!TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
                Log.v("okhttp FCM body", remoteMessage.getNotification().getBody());
                msgDescription = remoteMessage.getNotification().getBody();
            }
            if (!TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                Log.v("okhttp FCM title", remoteMessage.getNotification().getTitle());
                msgTitle = remoteMessage.getNotification().getTitle();
            }


            // A map's toString is never empty (an empty map gives "{}"), so this block runs for
            // every message that reaches it, and the flags and extras below are always added.
            if (!TextUtils.isEmpty(remoteMessage.getData().toString())) {
                try {
                    Log.v("okhttp FCM Data", remoteMessage.getData().toString());
                    // This instance is replaced at once by the one Gson returns.
                    ModelNotificationBody notifyData = new ModelNotificationBody();
                    // The data map goes through Gson as JSON (its toString form, {k=v, ...}, is not).
                    notifyData =
                            new Gson().fromJson(new Gson().toJson(remoteMessage.getData()), ModelNotificationBody.class);



                    // Rules are checked in order and the first match wins. Each rule needs
                    // ModuleID and SchCode to match, case ignored. User id and type are compared
                    // exactly after StringBuilder.append, which turns a null into the text "null"
                    // instead of throwing. Modules 16, 14, 12 and 34 check both id and type,
                    // module 3 checks only type, and module 1 checks neither.
                    if (notifyData != null) {

                        // redirect to MessageActivity for ModuleID=16
                        if (!TextUtils.isEmpty(notifyData.getModuleID()) && notifyData.getModuleID().equalsIgnoreCase("16") &&
                                notifyData.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserID()).toString().equals(ConstantsResUserVar.USER_ID_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserType()).toString().equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {

                            intent = new Intent(getApplicationContext(), MessageActivity.class);

                            // redirect to Activity_Notice for ModuleID=1
                        } else if (!TextUtils.isEmpty(notifyData.getModuleID()) && notifyData.getModuleID().equalsIgnoreCase("1") &&
                                notifyData.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER)) {

                            // Notice opens for any user of the same school, whatever their id or
                            // type.
                            intent = new Intent(getApplicationContext(), Activity_Notice.class);


                            // redirect to Activity_Circular for ModuleID=3
                        } else if (!TextUtils.isEmpty(notifyData.getModuleID()) && notifyData.getModuleID().equalsIgnoreCase("3") &&
                                notifyData.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserType()).toString().equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {

                            // Circular needs a matching school and user type, but not a matching
                            // user id.
                            intent = new Intent(getApplicationContext(), Activity_Circular.class);




                            // redirect to the leave screens for ModuleID=14
                        } else if (!TextUtils.isEmpty(notifyData.getModuleID()) && notifyData.getModuleID().equalsIgnoreCase("14") &&
                                notifyData.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserID()).toString().equals(ConstantsResUserVar.USER_ID_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserType()).toString().equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {

                            // The payload's user type already equals the signed-in user's type, so
                            // this splits on that user: type "3" opens the teacher leave status,
                            // and any other type opens the leave application with openStatus set.
                            if(notifyData.getUserType().equalsIgnoreCase("3")){
                                intent = new Intent(getApplicationContext(), ActivityTeacherLeaveStatus.class);
                            }else{
                                intent = new Intent(getApplicationContext(), ActivityLeaveApplication.class);
                                intent.putExtra("openStatus", true);
                            }


                            // redirect to the assignment screens for ModuleID=12
                        } else if (!TextUtils.isEmpty(notifyData.getModuleID()) && notifyData.getModuleID().equalsIgnoreCase("12") &&
                                notifyData.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserID()).toString().equals(ConstantsResUserVar.USER_ID_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserType()).toString().equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {

                            // Type "3" and all other types are routed to different assignment
                            // screens.
                            if(notifyData.getUserType().equalsIgnoreCase("3")){
                                intent = new Intent(getApplicationContext(), ActivityAssignmentSelection.class); // for TEACHER
                            }else{
                                intent = new Intent(getApplicationContext(), StuAssignmentActivity.class); // for STUDENT
                            }


                            // redirect to LessonPlanActivity for ModuleID=34
                        } else if (!TextUtils.isEmpty(notifyData.getModuleID()) && notifyData.getModuleID().equalsIgnoreCase("34") &&
                                notifyData.getSchCode().equalsIgnoreCase(ConstantsResUserVar.SCHOOL_CODE_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserID()).toString().equals(ConstantsResUserVar.USER_ID_APP_USER) &&
                                new StringBuilder().append(notifyData.getUserType()).toString().equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {

                            // Only type "3" is redirected; for other types the tap target stays
                            // Activity_Splash even though every check passed.
                            if(notifyData.getUserType().equalsIgnoreCase("3")){
                                intent = new Intent(getApplicationContext(), LessonPlanActivity.class);
                                intent.putExtra("pagetitle","Lesson Plan");
                            }
                        }

                    }
                    // Added whether or not a rule matched, so the opened screen can read the
                    // parsed payload under "FCM_DATA".
                    intent.putExtra("FCM_DATA", notifyData);
                    remoteMessage.getData();



                } catch (Exception exception) {
                    // Any exception here, such as a null SchCode in the comparisons, skips the
                    // rest of the try block, including the FCM_DATA extra. The tap target stays
                    // whatever was set before the exception.
                    exception.getStackTrace();
                }
                // CLEAR_TOP finishes any activities above the target if it is already in the task.
                // The "pushnotification" extra marks the screen as opened from a notification.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("pushnotification", "yes");
            }

            // Request code 0 is shared by every post, so FLAG_UPDATE_CURRENT replaces the extras
            // of the earlier PendingIntent with this one's. FLAG_ONE_SHOT lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The builder and the channel created below must use this same id; on Android O and
            // later, a notification sent to a channel that does not exist is not shown.
            final String NOTIFICATION_CHANNEL_ID = "99999";
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_push)
                    .setContentTitle(msgTitle)
                    .setContentText(msgDescription)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            // Only when the Settings screen's Vibration switch is on ("vibration", on by default).
            // The vibration pattern alternates wait and buzz in milliseconds: wait 1 s, buzz 1 s,
            // pause 1 s, buzz 1 s, pause 1 s. On Android O and later the channel's settings govern
            // vibration instead.
            if (getSharedPreferences("pref_notification", MODE_PRIVATE).getBoolean("vibration", true)) {
                notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            }

            // Overrides the icon set in the builder: on Lollipop and later a status-bar icon
            // tinted with app_color, and on older versions the full app icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_stat_push);
                notificationBuilder.setColor(getResources().getColor(R.color.app_color));
            }else {
                notificationBuilder.setSmallIcon(R.drawable.app_icon);
            }


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            /*
             *  Notification Channel is required for Android O and above
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not reset its settings, so this call
                // is harmless on every message. IMPORTANCE_DEFAULT plays a sound but does not pop
                // up a heads-up banner.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The fixed id replaces any notification this service posted earlier.
            notificationManager.notify(NOTIFICATION_ID /* ID of notification */, notificationBuilder.build());
        }
    }

}
