/*
 * Lists device media in a RecyclerView grid and lets the user pick one item, whose file bytes are
 * placed in GenericCompose.BYTE_ARRAY. The constructor loads all paths at once: type 1 queries
 * images from external and internal storage, any other type queries music files, and only files
 * below the size cutoff are kept. Images are shown from their path. Audio rows get their title,
 * duration, size and artwork from the shared MediaMetadataRetrieverData and FileSize singletons. A
 * tap toggles the selection, loads or clears the bytes, and rebinds every row.
 */
package com.dalvenix.strawberry.global;

import android.app.Activity;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.message.compose.GenericCompose;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdapterPickFromGallery extends RecyclerView.Adapter<AdapterPickFromGallery.ViewHolder> {

    private Activity context;
    private ArrayList<String> images;
    private boolean firstSelected = false;
    /**
     * Adapter position whose tick is shown, or -1 when nothing is selected.
     */
    private int selectedItem = -1;
    private int oldPosition = -1;

    /**
     * A value of 1 selects images; any other value selects music.
     */
    private int type = 0;

    AdapterPickFromGallery(Activity context, int type){
        // Must be assigned before the query below, because getAllShownImagesPath branches on type.
        this.type = type;
        this.context=context;

        images = getAllShownImagesPath(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.a_gallery_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // Rebinding resets the tick from selectedItem, so a recycled row does not keep a tick from
        // the item it showed before.
        viewHolder.iv_tick.setVisibility(selectedItem == i ? View.VISIBLE: View.GONE);

        if (firstSelected && i == 0) {
            if (viewHolder.iv_tick.getVisibility() == View.GONE) {
                viewHolder.iv_tick.setVisibility(View.VISIBLE);
            }
        }

        if (type == 1) {
            viewHolder.picturesView.setImageURI(Uri.parse(images.get(i)));
        }else {
            // The singleton is loaded with this row's file and read back at once, so the title,
            // duration and artwork all come from the same file. The same holds for FileSize below.
            MediaMetadataRetrieverData.getOurInstanceGMMRetriever().setDataSourceMMRData(context, images.get(i));

            viewHolder.tv_audio_title.setVisibility(View.VISIBLE);
            viewHolder.tv_audio_duration.setVisibility(View.VISIBLE);
            viewHolder.tv_audio_size.setVisibility(View.VISIBLE);

            viewHolder.tv_audio_title.setText(MediaMetadataRetrieverData.getOurInstanceGMMRetriever().getAudioTitle());
            viewHolder.tv_audio_duration.setText(MediaMetadataRetrieverData.getOurInstanceGMMRetriever().getAudioDuration());
            FileSize.getInstanceFileSize().setSizeLong(images.get(i));
            viewHolder.tv_audio_size.setText(FileSize.getInstanceFileSize().getAudioSize());

            if (MediaMetadataRetrieverData.getOurInstanceGMMRetriever().getAudioThumb() != null) {
                viewHolder.picturesView.setImageBitmap(MediaMetadataRetrieverData.getOurInstanceGMMRetriever().getAudioThumb());
            }else {
                viewHolder.picturesView.setImageResource(R.drawable.ic_audio);
            }
        }


        viewHolder.picturesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A visible tick means this row is selected, so the tap clears the selection;
                // otherwise the row becomes the selection. Example: with row 2 selected, tapping
                // row 5 loads row 5's bytes and sets selectedItem to 5, and the rebind below hides
                // row 2's tick.
                if (viewHolder.iv_tick.getVisibility() == View.VISIBLE) {
                    viewHolder.iv_tick.setVisibility(View.GONE);
                    GenericCompose.BYTE_ARRAY = null;

                    selectedItem = -1;
                } else {
                    // getAdapterPosition gives the row's position at tap time rather than the
                    // bound index i. The whole file is read on the UI thread, and BYTE_ARRAY
                    // becomes null if reading throws.
                    GenericCompose.BYTE_ARRAY = getBytesArray(images.get(viewHolder.getAdapterPosition()));

                    viewHolder.iv_tick.setVisibility(View.VISIBLE);

                    oldPosition = viewHolder.getAdapterPosition();

                    selectedItem = viewHolder.getAdapterPosition();
                }

                // Rebinds every row so that the tick follows selectedItem.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    private ArrayList<String> getAllShownImagesPath(Activity activity) {
        Cursor cursor = null, cursor2 = null;
        Cursor cursor3 = null;

        List cursors = new LinkedList();
        String absolutePathOfImage;
        ArrayList<String> listOfAllImages = new ArrayList<>();

        if (type == 1) {
            // Both image queries sort newest first by date taken. The merged cursor returns all
            // external rows first, then all internal ones.
            String[] orderBy = {MediaStore.Images.Media.DATE_TAKEN};
            String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy[0] + " DESC");
            cursor2 = activity.getContentResolver().query(MediaStore.Images.Media.INTERNAL_CONTENT_URI, projection, null, null, orderBy[0] + " DESC");

            cursors.add(cursor);
            cursors.add(cursor2);

            cursor3 = new MergeCursor((Cursor[]) cursors.toArray(new Cursor[0]));
        }else {
            String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID};
            String orderBy = MediaStore.Audio.Media.DATE_MODIFIED;
            // Keeps only rows flagged as music. Since no direction is given, rows come back with
            // the oldest modified first.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";

            cursor3 = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, orderBy);
        }


        // Each path's size is looked up through the FileSize singleton, and only files for which
        // getAudioSizeFloatMb gives a value below 5 are listed. For example, a file giving 4.8 is
        // kept and one giving 5.0 is dropped.
        while (cursor3.moveToNext()) {

            absolutePathOfImage = cursor3.getString(cursor3.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            FileSize.getInstanceFileSize().setSizeLong(absolutePathOfImage);

            if (FileSize.getInstanceFileSize().getAudioSizeFloatMb() < 5) {
                listOfAllImages.add(absolutePathOfImage);
            }
        }

        cursors.clear();

        // Closes the two image source cursors when they exist, then the cursor that was read. In
        // the audio branch, cursor3 is the only cursor opened.
        if (cursor2 != null) cursor2.close();
        if (cursor != null) cursor.close();
        cursor3.close();

        return listOfAllImages;
    }

    private byte[] getBytesArray(String filePath) {
        // Reads the whole file into a byte array
        File file = new File(filePath);

        // The buffer is sized to the file length. If opening or reading fails, null is returned.
        byte[] b = new byte[(int) file.length()];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(b);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return b;
    }

    /**
     * Holds the views of one row. onBindViewHolder makes the three audio text views visible only
     * when it binds an audio item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picturesView, iv_tick;
        TextView tv_audio_title, tv_audio_duration, tv_audio_size;
        public ViewHolder(View itemView) {
            super(itemView);
            picturesView = itemView.findViewById(R.id.picturesView);
            iv_tick = itemView.findViewById(R.id.iv_tick);

            tv_audio_title = itemView.findViewById(R.id.tv_audio_title);
            tv_audio_duration = itemView.findViewById(R.id.tv_audio_duration);
            tv_audio_size = itemView.findViewById(R.id.tv_audio_size);
        }
    }
}
