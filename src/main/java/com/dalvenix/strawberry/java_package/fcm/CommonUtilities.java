package com.dalvenix.strawberry.java_package.fcm;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	// Server registration url
	public static final String SERVER_URL = "http://mobile.ecare.example/Services/DeviceId.aspx?";

	// Google project id
	public static final String SENDER_ID = "YOUR_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "e-care-pro";

	/**
	 * Receivers must filter on this exact action string to get displayMessage broadcasts.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = "com.dalvenix.ecare.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		// Implicit broadcast. The text travels under EXTRA_MESSAGE, which receivers must read by
		// the same key.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

}
