/*
 * Gives subclasses in this package a notification body field, which construction sets to a new,
 * empty ModelNotificationBody.
 */
package com.dalvenix.strawberry.java_package.fcm.firebaseMessagingServices;

import com.dalvenix.strawberry.java_package.fcm.model.ModelNotificationBody;

abstract class BaseFirebaseMessagingServices {

    ModelNotificationBody modelNotificationBody;
    BaseFirebaseMessagingServices() {
        modelNotificationBody=new ModelNotificationBody();

    }
}
