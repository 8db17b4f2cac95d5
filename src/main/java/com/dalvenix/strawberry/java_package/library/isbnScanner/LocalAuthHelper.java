package com.dalvenix.strawberry.java_package.library.isbnScanner;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Asks the user to confirm the device lock (PIN, pattern or password) before adding books. The
 * confirm screen is started for a result, so the activity hands its results back via setResult.
 * A device with no secure lock has nothing to confirm and passes straight through.
 */
public class LocalAuthHelper {
    private static final int REQUEST_AUTH = 7001;

    public interface LocalAuthListener {
        void success(String message);

        void error(String message);
    }

    private final Activity activity;
    private final LocalAuthListener listener;

    public LocalAuthHelper(Activity activity, LocalAuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startAuth() {
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || km == null || !km.isKeyguardSecure()) {
            listener.success("No device lock set");
            return;
        }
        Intent intent = km.createConfirmDeviceCredentialIntent("Add Book", "Confirm it is you to add books");
        if (intent == null) {
            listener.success("No device lock set");
            return;
        }
        activity.startActivityForResult(intent, REQUEST_AUTH);
    }

    public void setResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTH)
            return;
        if (resultCode == Activity.RESULT_OK)
            listener.success("Authenticated");
        else
            listener.error("Authentication failed");
    }
}
