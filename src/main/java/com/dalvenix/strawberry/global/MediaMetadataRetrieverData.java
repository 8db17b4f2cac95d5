package com.dalvenix.strawberry.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

/**
 * One shared MediaMetadataRetriever serves every caller, so each getter reads whatever source was
 * set last; call setDataSourceMMRData before any getter.
 */
public class MediaMetadataRetrieverData {

    //get Singleton instance for MediaMetadataRetriever
    private static final MediaMetadataRetrieverData ourInstanceGMMRetriever = new MediaMetadataRetrieverData();
    static MediaMetadataRetrieverData getOurInstanceGMMRetriever() {
        return ourInstanceGMMRetriever;
    }

    private final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

    //required constructor for singleton
    private MediaMetadataRetrieverData(){
        //keep empty for single ton to apply in this class
    }

    //method to get setDataSource(mediaMetadataRetriever)
    /**
     * <p>This method is using to set path in MediaMetadataRetriever</p>
     * <p>once you set path for {mediaMetadataRetriever} all the response should be get from this MediaMetadataRetriever, So this is kind of a Singleton to return same response for the path we've set to check file data.
     * <p>and then update FileSize Singleton Instance setSizeLong() with the same path.</p>
     *
     * @param context where to set DataSource.
     * @param path DataSource for refresher
     * @see MediaMetadataRetriever
     */
    void setDataSourceMMRData(Context context, String path){
        // On failure the exception is only printed and FileSize is not updated, so the getters
        // keep answering for the previous source, if any.
        try {
            mediaMetadataRetriever.setDataSource(context, Uri.fromFile(new File(path)));

            //below method will get length of file from its path in Bytes.
            FileSize.getInstanceFileSize().setSizeLong(path);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //method to get thumb form MMR
    /**
     * getEmbeddedPicture(): Get the embedded album art as a byte array if available.
     * @return return Audio mArtwork; thumb for audio file, or null if there is none.
     */
    Bitmap getAudioThumb(){
        Bitmap mArtwork = null;
        // Null when the file has no embedded picture, and then null is returned.
        byte[] Track = mediaMetadataRetriever.getEmbeddedPicture();
        if (Track != null) {
            mArtwork = BitmapFactory.decodeByteArray(Track, 0, Track.length, new BitmapFactory.Options());
        }
        return mArtwork;
    }


    /**
     * time in milliseconds as positive long integer to duration
     * @return String e.g. 09:50, 12:59 etc, or an empty String if there is no duration
     */
    String getAudioDuration(){
        String duration = "";

        // extractMetadata gives null when the source has no duration, and then the empty string is
        // returned.
        if (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) != null){

            // METADATA;this gives string parsing that to long and then dividing to mill 1000
            long x = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;

            //to display after minute as 01:02 instead of 01:2 otherwise
            long X = x % 60;
            // For 125000 ms, x is 125, giving "05" seconds and "02" minutes, so "02:05". Minutes
            // are not wrapped into hours: three hours gives "180:00".
            String  sec = (X >= 10) ? String.valueOf(X) : "0" + (int) x % 60;
            x /= 60;
            String min = x >= 10 ?
                    String.valueOf(x) : "0" + x;

            //set the minute and second in duration
            duration = min + ":" + sec;
        }
        return duration;
    }

    /**
     * Get the value associated with the media audio title.
     * @return audioTitle
     */
    String getAudioTitle(){
        return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
    }

    void releaseRetriever(){

        try {
            mediaMetadataRetriever.release();
        }catch (Throwable t) {
            // Anything release() throws, checked or not, reaches the caller unchanged.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unwrapped.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) t;
    }

}
