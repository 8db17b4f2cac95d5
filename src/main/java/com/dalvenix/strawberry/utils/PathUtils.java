/*
 * Maps a Uri to a filesystem path by its kind. A file Uri gives its path directly, and a document
 * Uri is decoded by provider authority. Any other content Uri is looked up in the provider's _data
 * column. Unknown schemes or authorities, and lookups that find nothing or fail, return null
 * instead of throwing.
 */
package com.dalvenix.strawberry.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file behind a picked Uri, or null when it has none the app can read by path.
 */
public class PathUtils {

    public static String getRealPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Checked before the plain content case, because a document Uri is also a content Uri but
        // its id must be decoded first.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids take the form type:rest, so "primary:DCIM/a.jpg" splits into "primary"
            // and "DCIM/a.jpg".
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume resolves, to the external storage root plus the
                    // relative part. Ids of other volumes, or ids without a colon, give null.
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // An id with the "raw:" prefix already holds the path after its four
                    // characters.
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    try {
                        // Any other id must be a number naming a row of the public downloads
                        // table. A non-numeric id throws NumberFormatException, which becomes
                        // null.
                        return getDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // The part before the colon picks the media table. Any type other than image,
                    // video or audio falls back to the general files table.
                    Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Files.getContentUri("external");
                    // The last part of the split is the row id, bound as the only selection
                    // argument.
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[split.length - 1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    // The "_data" column of the row the Uri names, if the provider has one.
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            // A null cursor, an empty result, or a provider without the data column all end in
            // null. Any exception from the query is caught below and also gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
