/*
 * Declares a public class with no fields, methods or constructors beyond the default.
 */
package com.dalvenix.strawberry.java_package.fcm.firebaseMessagingServices;

public class FirebaseMessagingServices {
}
