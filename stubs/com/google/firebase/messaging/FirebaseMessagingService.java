/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the push service can't be had
 * in this build, so this is a plain Service whose callbacks do nothing. A test (or any code) hands
 * a RemoteMessage to onMessageReceived directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A message arrived; subclasses turn it into a notification. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
