package com.dalvenix.strawberry.global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareGallery {

    /**
     * <p>Saves the image of the ImageView to the cache dir and shares it with other applications.</p>
     * @param context {context} where to get path for dir to save image
     * @param imageView {ImageView} which ImageView is to share in other application
     */
    public void saveImageC(Context context, ImageView imageView){

        // A null drawable or one that is not a BitmapDrawable throws here. The generic catch below
        // absorbs it and nothing is shared.
        try {
            //should cache and save the request for create folder
            final File path = new File(context.getCacheDir(), "images");

            // The result is ignored. mkdirs returns false when the folder already exists, which is
            // the normal case after the first share.
            path.mkdirs();

            // Save the file to a temporary file
            final FileOutputStream fOut = new FileOutputStream(path + "/image.png");

            try {
                ((BitmapDrawable)imageView.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } finally {
                // The file is closed before sharing so the receiving app reads the complete image.
                fOut.close();
            }

            saveImageCShare(context);


        } catch (IOException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True for any non-null drawable. For a BitmapDrawable it also requires a non-null bitmap.
     */
    private boolean hasImage(ImageView view)
    {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable)drawable).getBitmap() != null;
        }

        return hasImage;
    }

    private void saveImageCShare(Context context)
    {
        File picfile = new File(context.getCacheDir(), "images");

        // This is the same cache/images/image.png that saveImageC writes. The authority below must
        // match the FileProvider in the manifest, and its paths must cover images/. Otherwise
        // getUriForFile throws IllegalArgumentException, which saveImageC's catch absorbs.
        File newFile = new File(picfile, "image.png");

        //By this <meta-data android:name="android.support.FILE_PROVIDER_PATHS"
        Uri bmpUri = FileProvider.getUriForFile(context,
                "com.dalvenix.strawberry",
                newFile);

        if (bmpUri != null) {

            try{
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);

                // The read grant lets the chosen app open the content URI. NEW_TASK is needed when
                // the context is not an Activity.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                sharingIntent.setDataAndType(bmpUri, context.getContentResolver().getType(bmpUri));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                context.startActivity(Intent.createChooser(sharingIntent,"Choose an app"));

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
