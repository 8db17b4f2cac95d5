/*
 * Asks for Android runtime permissions through the Dexter library for one Activity and answers
 * with a boolean for the caller to act on. Each public method follows the same steps: it builds a
 * Dexter request for fixed permissions and attaches a listener that records the user's answer in
 * the shared field and skips the rationale step. It then starts the request with check() and asks
 * the private granted helper for the live state from ContextCompat. Because the dialog is still
 * open when check() returns, a first call on a fresh install returns false even if the user then
 * grants, and a later call returns true.
 */
package com.dalvenix.strawberry.mainMenu;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.List;

/**
 * Wraps Dexter permission requests for one Activity. Below SDK 16 every method returns true
 * without asking. Otherwise each method starts the request and returns whether its permissions
 * are granted when check() returns; an answer given in the dialog shows in the next call. No
 * method uses request_code.
 */
public class AskPermission {


    /**
     * Every request on this instance shares this field. It starts false and only listener
     * callbacks change it, once the user has answered; the methods return the grant as it stands.
     */
    private boolean returnPermissionGranted = false;
    /**
     * Used for three things: the Dexter request, the error toast and the permission lookup in
     * granted. The constructor is the only place that assigns it.
     */
    private Activity activity;

    /**
     * Only stores the Activity; no permission is asked until one of the methods is called.
     */
    public AskPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for storage read and write, camera and microphone in one request. Returns true only if
     * all four are granted.
     */
    public boolean multiplePermissionsReadWriteCameraRecordAudio(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            // The builder calls before check() only configure the request, and check() is what
            // starts it, so it has to stay last. onSameThread makes Dexter call the listeners on
            // the thread that called check() instead of the main thread.
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // areAllPermissionsGranted is true only if every one of the four was
                            // granted; camera denied with the other three granted gives false.
                            returnPermissionGranted = report.areAllPermissionsGranted();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continuing the token lets the system dialog appear straight away
                            // when Android says a rationale is due, with no explanation shown
                            // first; the request does not go on until the token is used.
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            // Dexter reports request errors here, for example a request started
                            // while another is still open. The field is cleared and a short toast
                            // is shown, but the method's return value still comes from granted.
                            returnPermissionGranted = false;
                            Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .onSameThread()
                    .check();
            // The dialog's answer comes after check() returns, so the grant is read as it stands.
            return granted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        } else {
            return true;
        }

    }

    /**
     * Two-permission version of the method above, asking for storage read and write with the same
     * listeners, error toast and onSameThread.
     */
    public boolean multiplePermissionsReadWrite(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // True only when both read and write were granted in the dialog.
                            returnPermissionGranted = report.areAllPermissionsGranted();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            returnPermissionGranted = false;
                            Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .onSameThread()
                    .check();
            // Read granted but write denied gives false, because granted stops at the first
            // permission that is not held.
            return granted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            return true;
        }

    }

    /**
     * Single camera request. A grant sets true, and any denial sets false. There is
     * no error listener or onSameThread here, unlike the multi-permission methods.
     */
    public boolean singlePermissionCamera(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // Set only once the dialog is answered, so it can differ from the
                            // value this method already returned.
                            returnPermissionGranted = true;
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Any denial, permanent or not, sets the field to false.
                            returnPermissionGranted = false;
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
            // If the camera is already granted this is true at once; if the dialog had to open, it
            // still shows the state before the user answers.
            return granted(Manifest.permission.CAMERA);
        } else {
            return true;
        }

    }

    /**
     * Phone-state request built like singlePermissionCamera: a grant sets the field true, a denial
     * sets it false, and there is no error listener.
     */
    public boolean singlePermissionReadPhoneState(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.READ_PHONE_STATE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            returnPermissionGranted = true;
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            returnPermissionGranted = false;
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                            token.continuePermissionRequest();
                        }
                    })
                    .check();
            // True only if READ_PHONE_STATE is already held when this line runs.
            return granted(Manifest.permission.READ_PHONE_STATE);
        } else {
            return true;
        }
    }

    /**
     * Microphone request with the same single-permission steps; like the others, its return value
     * does not include the answer to a dialog that is still open.
     */
    public boolean singlePermissionRecordAudio(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.RECORD_AUDIO)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            returnPermissionGranted = true;
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            returnPermissionGranted = false;
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                            token.continuePermissionRequest();
                        }
                    })
                    .check();
            return granted(Manifest.permission.RECORD_AUDIO);
        } else {
            return true;
        }
    }

    /**
     * Write-storage request on its own; multiplePermissionsReadWrite asks for write together with
     * read.
     */
    public boolean singlePermissionWriteExternalStorage(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            returnPermissionGranted = true;
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            returnPermissionGranted = false;
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                            token.continuePermissionRequest();
                        }
                    })
                    .check();
            return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            return true;
        }

    }

    /**
     * Read-storage request on its own, with the same shape as the other single-permission methods.
     */
    public boolean singlePermissionReadExternalStorage(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            returnPermissionGranted = true;
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            returnPermissionGranted = false;
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                            token.continuePermissionRequest();
                        }
                    })
                    .check();
            return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            return true;
        }

    }

    /**
     * Asks only for ACCESS_FINE_LOCATION; coarse location is not requested here.
     */
    public boolean singlePermissionAccessFineLocation(final int request_code) {

        if (Build.VERSION.SDK_INT >= 16) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            returnPermissionGranted = true;
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            returnPermissionGranted = false;
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                            token.continuePermissionRequest();
                        }
                    })
                    .check();
            // Checks only the fine permission, so a device where only coarse location is granted
            // returns false.
            return granted(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            return true;
        }

    }

    /** Whether every one of the permissions is granted now. */
    private boolean granted(String... permissions) {
        // Checks each name in order and returns at the first one not granted. For (CAMERA,
        // RECORD_AUDIO) with camera held and microphone not, the second check fails and false is
        // returned. With no names the loop never runs and true is returned.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
