package com.dalvenix.strawberry.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the camera app into a file of this app's Pictures folder. The file is passed
 * as a file Uri, so callers relax StrictMode's VM policy before takePhoto.
 */
public class MagicalTakePhoto {
    private final Activity activity;
    private final int requestCode;
    private Uri photoUri;

    public MagicalTakePhoto(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Opens the camera; the picture goes to Pictures/dir/name.jpg.
     */
    public void takePhoto(String name, String dir) {
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        File photo = new File(folder, name + ".jpg");
        photoUri = Uri.fromFile(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A camera that left the file empty but sent a thumbnail back: the thumbnail becomes the photo.
     */
    public void resultPhoto(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || photoUri == null) return;
        File photo = new File(photoUri.getPath());
        if (photo.length() > 0 || data == null || !(data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap))
            return;
        try (FileOutputStream out = new FileOutputStream(photo)) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Uri getPhotoUri() {
        return photoUri;
    }
}
