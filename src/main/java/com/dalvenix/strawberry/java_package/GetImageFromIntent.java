/*
 * Builds intents for picking an image or taking one with the camera, then turns the returned
 * result into a Bitmap and a quality-100 JPEG byte array placed in GenericCompose.BYTE_ARRAY.
 * State lives in public static fields shared by every instance: the decoded bitmap, the URIs seen,
 * whether an image was set and which URI kind was used. Request code 1 reads a picked content URI
 * and request code 2 reads a camera result. The camera path relies on createImageFile having
 * stored the temp file's URI in imgUriContent, so intentImageCaptureStart must run before
 * setOnActivityResult handles request code 2.
 */
package com.dalvenix.strawberry.java_package;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dalvenix.strawberry.java_package.message.compose.GenericCompose;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GetImageFromIntent {

    /**
     * Not cleared when setOnActivityResult starts, so a result that decodes nothing leaves the
     * bitmap from an earlier call in place.
     */
    public static Bitmap bitmapImg;
    public static Uri imgUriData,imgUriFilr,imgUriContent;
    public static String imgExt,imgName;
    public static boolean imageSet =false;

    //0-nothing || 1-data || 2-Filepath|| 3-Content
    public static int whichUri;

    public GetImageFromIntent() {
    }

    public Intent intentImageGalleryStart(Activity activity) {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);

        return intent;
    }

    /**
     * Returns null when no app handles image capture or the temp file can't be made; otherwise the
     * camera is told to write to a FileProvider URI for that file.
     */
    public Intent intentImageCaptureStart(Activity activity) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(activity.getPackageManager()) != null) {

            File file = null;
            try
            {
                file = createImageFile(activity);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                file = null;
            }
            if (file != null)
            {
                // The package name is used as the authority, so a FileProvider must be declared
                // under it with a path that covers cache/images, or getUriForFile throws.
                Uri fileProvider = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName(),file);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
                intent.putExtra("return-data", true);

                return intent;

            }

        }
        return null;
    }

    public void setOnActivityResult(Activity activity,
                                    int requestCode,
                                    int resultCode,
                                    Intent data) {
        // A result other than RESULT_OK only marks that no image was set, then still goes on to
        // the byte-array step below.
        if (resultCode == Activity.RESULT_OK)
        {
            imageSet = true;

            // Stays empty when the cursor gives no row or the DATA column is missing; decodeFile
            // then returns null.
            String filePath = "";
            if (requestCode==1)
            {
                if (data != null)
                {
                    whichUri = 1;
                    imgUriData = data.getData();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    if (imgUriData != null)
                    {
                        Cursor cursor = activity.getContentResolver().query(imgUriData, filePathColumn, null, null, null);

                        if (cursor != null)
                        {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // getColumnIndex gives -1 when the provider lacks the column, so both
                            // checks guard getString.
                            if (cursor.moveToFirst() && columnIndex >= 0)
                            {
                                filePath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }

                        bitmapImg = BitmapFactory.decodeFile(filePath);
                    }
                }
            }
            else if (requestCode==2)
            {
                Bitmap captured = null;
                if (data != null)
                {
                    Bundle extras = data.getExtras();
                    if (extras != null)
                    {
                        // A bitmap under the "data" extra takes priority over the temp file.
                        captured = (Bitmap) extras.get("data");
                    }
                }
                if (captured != null)
                {
                    bitmapImg = captured;
                }
                else
                {
                    // With no image in the result, the camera wrote to the temp file whose URI
                    // createImageFile stored in imgUriContent.
                    try
                    {
                        // If the file can't be opened, the IOException is only printed and
                        // bitmapImg keeps its earlier value.
                        InputStream input = activity.getContentResolver().openInputStream(imgUriContent);
                        bitmapImg = BitmapFactory.decodeStream(input != null ? new BufferedInputStream(input):null);
                        if (input != null)
                        {
                            input.close();
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                }
            }
        }
        else {
            imageSet = false;
        }
        // Whatever bitmapImg holds now, even one left from an earlier call, is compressed; with no
        // bitmap the shared array is set to null.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (bitmapImg!=null)
        {
            bitmapImg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            GenericCompose.BYTE_ARRAY = stream.toByteArray();
        }
        else
        {
            GenericCompose.BYTE_ARRAY = null;
        }
    }

    private File createImageFile(Activity activity) throws IOException
    {
        // Temp files go into an images folder under the app cache, created on first use.
        File cacheDir = new File(activity.getCacheDir(), "images");

        if (!cacheDir.exists())
        {
            cacheDir.mkdirs(); // creates dir including missing path dirs
        }

        // The prefix is the current time in seconds, and createTempFile adds a random part so
        // names stay unique.
        File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()/1000),".jpg",cacheDir);


        imgUriContent = Uri.fromFile(new File(tempFile.getAbsolutePath()));
        whichUri = 3;
        return tempFile;
    }

}
