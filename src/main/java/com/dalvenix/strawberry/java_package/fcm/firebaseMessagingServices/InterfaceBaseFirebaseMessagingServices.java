/*
 * Sets out, for this package only, a shared log tag and three notification hooks: show a message
 * with its data and click action, build the data body, and add a titled message.
 */
package com.dalvenix.strawberry.java_package.fcm.firebaseMessagingServices;

import com.dalvenix.strawberry.java_package.fcm.model.ModelNotificationBody;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

 interface InterfaceBaseFirebaseMessagingServices  {
     String TAG = "FirebaseMessaging";

    void showNotification (RemoteMessage.Notification notification, Map<String, String> data, String click_action, ModelNotificationBody modelNotificationBody);

     void notificationDataBody();

     void addNotification(String title, String message);

}
