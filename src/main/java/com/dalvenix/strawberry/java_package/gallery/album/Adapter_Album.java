/*
 * Binds a list of album entries to photo tiles in a RecyclerView and loads each tile's thumbnail
 * with Picasso. The constructor fixes one module id, school code and base path for the whole
 * adapter. For each position, onBindViewHolder either builds an image path from the entry's file
 * name or derives a video thumbnail from a link, and it shows or hides the play overlay. The
 * adapter reads entries straight from the list it was given, so it and its caller share that list.
 */
package com.dalvenix.strawberry.java_package.gallery.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.global.YoutubeURL;
import com.dalvenix.strawberry.java_package.gallery.album.Model.AlbumDetail;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_Album extends RecyclerView.Adapter<Adapter_Album.ViewHolder> {
    public Context mcontext;
    /**
     * Starts empty, so an adapter made with the no-argument constructor reports 0 items and never
     * binds; its other fields then stay null or 0.
     */
    private ArrayList<AlbumDetail> albumDetailArrayList = new ArrayList<>();
    private String schoolCode, awsBasePath;
    private int s_MdlId;
    private YoutubeURL youtubeURL = new YoutubeURL();

    Adapter_Album() {

    }


    /**
     * The list is kept by reference, not copied, so later edits by the caller change what the
     * adapter counts and binds.
     */
    Adapter_Album(Context context, ArrayList<AlbumDetail> data, String schoolCode, int s_MdlId, String awsBasePath) {
        this.albumDetailArrayList = data;
        this.mcontext = context;
        this.schoolCode = schoolCode;
        this.s_MdlId = s_MdlId;
        this.awsBasePath = awsBasePath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // RecyclerView only asks for positions in 0..getItemCount()-1, so get stays in range while
        // the list is not changed between counting and binding.
        AlbumDetail albumDetail = albumDetailArrayList.get(position);
        String fileName = albumDetail.getFileName();

        // 1 = photo album, 2 = videos, 3 = mixed list where each item carries its own module id
        switch (s_MdlId) {
            case 1:
                // TextUtils.isEmpty is true for null as well as an empty string, so a missing base
                // path falls back to the fixed host. Otherwise the path is base + /SchImg/ +
                // school + /PhotoAlbum/Thumb/ + file; for example, base B, school S12 and file
                // p.jpg give B/SchImg/S12/PhotoAlbum/Thumb/p.jpg.
                if (TextUtils.isEmpty(awsBasePath)) {
                    Picasso.get().load("https://pro.school-portal.example/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                            .placeholder(Generic.getIcNoPhoto(mcontext))
                            .error(Generic.getIcNoPhoto(mcontext))
                            .into(holder.iv_photo);
                } else {
                    Picasso.get().load(awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                            .placeholder(Generic.getIcNoPhoto(mcontext))
                            .error(Generic.getIcNoPhoto(mcontext))
                            .into(holder.iv_photo);
                }
                break;

            case 2:
                // Every row in this mode is a video, so the play icon is shown and YoutubeURL
                // turns the entry's URL field into a thumbnail address.
                holder.iv_video_play.setVisibility(View.VISIBLE);
                Picasso.get().load(youtubeURL.getTIURLFromYoutubeURL(albumDetail.getURL())).placeholder(Generic.getIcNoPhoto(mcontext))
                        .error(Generic.getIcNoPhoto(mcontext)).into(holder.iv_photo);
                break;

            case 3:
                switch (albumDetail.getS_MdlID()){
                    case 1:
                        // Rows are recycled, so a holder that last showed a video would still have
                        // its play icon visible; hiding it here keeps photo rows plain.
                        holder.iv_video_play.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(awsBasePath)) {
                            Picasso.get().load("https://pro.school-portal.example/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                                    .placeholder(Generic.getIcNoPhoto(mcontext))
                                    .error(Generic.getIcNoPhoto(mcontext))
                                    .into(holder.iv_photo);
                        } else {
                            Picasso.get().load(awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                                    .placeholder(Generic.getIcNoPhoto(mcontext))
                                    .error(Generic.getIcNoPhoto(mcontext))
                                    .into(holder.iv_photo);
                        }
                        break;
                    case 2:
                        holder.iv_video_play.setVisibility(View.VISIBLE);
                        // In the mixed list a video's link is read from the file name field, not
                        // from URL. NO_CACHE on both policies skips Picasso's disk and memory
                        // cache lookups, so the thumbnail is fetched again on every bind.
                        Picasso.get().load(youtubeURL.getTIURLFromYoutubeURL(albumDetail.getFileName()))
                                .placeholder(Generic.getIcNoPhoto(mcontext))
                                .error(Generic.getIcNoPhoto(mcontext))
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.iv_photo);
                        break;
                }
                // Module ids outside 1..3, at either level, leave the holder's image as it was.
                break;
        }


    }

    @Override
    public int getItemCount() {
        return albumDetailArrayList.size();
    }

    /**
     * Finds the row's views once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_photo;
        ImageView iv_photo, iv_video_play;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);

            rl_photo = (RelativeLayout) itemView.findViewById(R.id.rl_photo);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_video_play = (ImageView) itemView.findViewById(R.id.iv_video_play);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


}
