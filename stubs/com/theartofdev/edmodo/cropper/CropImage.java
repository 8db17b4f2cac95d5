/*
 * Stand-in for Android-Image-Cropper's CropImage (not served in this build). start() lets the user
 * pick an image; the result, under CROP_IMAGE_ACTIVITY_REQUEST_CODE, is that image uncropped,
 * copied to a file in the app's cache so callers can read it by path.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    // The app context of the last start(), used to copy the picked image.
    private static Context appContext;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The result of the pick in an onActivityResult intent: a file Uri, or an error when the image
     * could not be read.
     */
    public static ActivityResult getActivityResult(Intent data) {
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            return new ActivityResult(null, new Exception("No image picked"));
        }
        if ("file".equalsIgnoreCase(picked.getScheme()) || appContext == null) {
            return new ActivityResult(picked, null);
        }
        File out = new File(appContext.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(picked);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return new ActivityResult(Uri.fromFile(out), null);
        } catch (Exception e) {
            return new ActivityResult(null, e);
        }
    }

    /** The options the app sets; the stand-in keeps none of them. */
    public static final class ActivityBuilder {

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonIcon(int drawableResource) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            return this;
        }

        public ActivityBuilder setMinCropWindowSize(int width, int height) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            return this;
        }

        /** Opens the image picker; its answer comes to activity.onActivityResult. */
        public void start(Activity activity) {
            appContext = activity.getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
