/*
 * Queues one download with the system DownloadManager. The URL is tidied, a file name is derived
 * from it, and the request is saved under a per-kind folder in the public Downloads directory,
 * with a toast confirming it was queued.
 */
package com.dalvenix.strawberry.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * Downloads a file through the system DownloadManager into Download/eCarePro Download/<kind>/,
 * with a notification when it is done.
 */
public class DownloadUtils {
    private final Context context;
    private final String url;
    private final DownloadType downloadType;

    public DownloadUtils(Context context, String url, DownloadType downloadType) {
        this.context = context;
        this.url = url;
        this.downloadType = downloadType;
    }

    public void startDownload() {
        // Only spaces are percent-encoded, so a link ending in my file.pdf becomes my%20file.pdf,
        // and getLastPathSegment gives back the decoded name my file.pdf.
        Uri uri = Uri.parse(url.trim().replace(" ", "%20"));
        String fileName = uri.getLastPathSegment();
        if (fileName == null || fileName.isEmpty()) {
            // A URL with no last segment gets a name such as Notice_ followed by the current
            // milliseconds, so repeated downloads do not share a name.
            fileName = downloadType.getFolder() + "_" + System.currentTimeMillis();
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName);
        request.setDescription(downloadType.getFolder());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "eCarePro Download/" + downloadType.getFolder() + "/" + fileName);
        // enqueue only queues the request. The toast reports a started download, and completion
        // shows as the system notification.
        manager.enqueue(request);
        Toast.makeText(context, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
    }
}
