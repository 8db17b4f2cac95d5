/*
 * Writes the bitmap shown in an image view as a JPEG into a fixed folder under the external
 * Download directory, then posts a notification that opens that file. SaveImageFromImageView
 * stores the activity it receives, creates the folder if needed, writes the file and passes the
 * file name to showNotification, which rebuilds the same path from that name. showNotification
 * depends on the stored activity, so it must run after SaveImageFromImageView on the same
 * instance.
 */
package com.dalvenix.strawberry.fullScreenDownloadShare;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.dalvenix.strawberry.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class DownloadImage {
    /**
     * Set only by SaveImageFromImageView, and used by showNotification for resources and system
     * services.
     */
    private Activity mActivity;

    public void SaveImageFromImageView(ImageView mImageView, Activity mContext) throws IOException {
        mActivity = mContext;

        // The image view must hold a BitmapDrawable. Any other drawable type makes this cast throw
        // ClassCastException, and a null drawable makes getBitmap throw NullPointerException.
        BitmapDrawable drawable = (BitmapDrawable) mImageView.getDrawable();
        Bitmap bmp = drawable.getBitmap();

        File path = new File(Environment.getExternalStorageDirectory() + "/Download",
                "/eCarePro Download/Conversation/");

        // mkdirs creates every missing parent folder. If the folders cannot be created,
        // createTempFile below throws an IOException that reaches the caller.
        if (!path.exists()) {
            path.mkdirs();
        }

        // The prefix is the current millis, for example "1700000000000". createTempFile adds
        // random digits before ".jpg", so the file name differs from fName. The notification
        // shows the file name.
        String fName = String.format(Locale.getDefault(), "%d", System.currentTimeMillis());

        File imageFile = File.createTempFile(fName, ".jpg", path);
        FileOutputStream out = new FileOutputStream(imageFile);
        // Quality 100 is the highest JPEG quality. flush and close finish the write before the
        // notification points at the file.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();

        showNotification(imageFile.getName());
    }

    public void showNotification(String bitmapName) {
        File path = new File(Environment.getExternalStorageDirectory() + "/Download",
                "/eCarePro Download/Conversation/");
        // Must match the path used when saving, since only the file name is passed in.
        File imageFile = new File(path, bitmapName);

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the saved file's extension. If none is found, the fallback
        // below applies.
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(mimeTypeMap.getFileExtensionFromUrl(imageFile.getName()));

        // For a .jpg name the extension lookup gives image/jpeg, so the wildcard is used only when
        // the lookup finds nothing.
        if (mimeType == null) {
            mimeType = "image/*";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent points at the saved file.
        intent.setDataAndType(Uri.fromFile(imageFile), mimeType);

        Bitmap largeIcon = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.app_icon);

        PendingIntent contentIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        String CHANNEL_ID = "channel-01";
        // Notification channels exist only on Android 8.0 and later. Creating a channel again with
        // the same ID keeps the existing one, so calling this for each download does not add
        // channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mActivity, CHANNEL_ID);

        // Both branches set the same small icon; only Lollipop and later also get the accent
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_push);
            mBuilder.setColor(mActivity.getResources().getColor(R.color.app_color));
        } else mBuilder.setSmallIcon(R.drawable.ic_stat_push);

        mBuilder.setContentTitle(mActivity.getResources().getString(R.string.app_name));
        mBuilder.setContentText(bitmapName);
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setLargeIcon(largeIcon);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(defaultSoundUri);
        // Because the ID is fixed at 1, each new download replaces the previous download
        // notification instead of adding another.
        notificationManager.notify(1, mBuilder.build());
    }


}
