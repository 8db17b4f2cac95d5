/*
 * Binds a list of album records into gallery grid cells and opens the tapped album. s_MdlId picks
 * the mode: 1 for photo albums and 2 for video albums. The mode decides the caption noun, the
 * thumbnail folder and which id goes into the Intent. Each bind sets the title and a "date,
 * separator, count" caption, then loads the thumbnail with Picasso. The image comes from
 * awsBasePath when one is set, otherwise from a fixed host. setData swaps in a new list and base
 * path and redraws every cell.
 */
package com.dalvenix.strawberry.java_package.gallery.photo_video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.gallery.album.Activity_Album;
import com.dalvenix.strawberry.java_package.gallery.photo_video.Model.PhotoVideoDetail;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One adapter instance serves one mode; s_MdlId is fixed at construction and never changed here.
 */
public class Adapter_PhotoVideo extends RecyclerView.Adapter<Adapter_PhotoVideo.ViewHolder> {
    private ArrayList<PhotoVideoDetail> mDataset;
    public Context mcontext;

    private String schoolCode, awsBasePath;
    /**
     * alID is written inside the click handler just before it is put in the Intent, so it only
     * holds the id of the last tapped album.
     */
    private int s_MdlId, alID = 0;
    private String userID, userType;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        RelativeLayout rl_photo;
        TextView name;
        TextView collection;

        public ViewHolder(View view) {
            super(view);
            iv_photo = view.findViewById(R.id.iv_photo);
            rl_photo = view.findViewById(R.id.rl_photo);
            name = view.findViewById(R.id.name);
            collection = view.findViewById(R.id.collection);
        }
    }

    public Adapter_PhotoVideo(Context context, ArrayList<PhotoVideoDetail> dataset,
                              String schoolCode, String userID, String userType, int s_MdlId, String awsBasePath) {
        this.mDataset = dataset;
        this.mcontext = context;
        this.schoolCode = schoolCode;
        this.userID = userID;
        this.userType = userType;
        this.s_MdlId = s_MdlId;
        this.awsBasePath = awsBasePath;
    }

    /**
     * Stores the given list reference itself, not a copy, so later changes to that list must be
     * followed by a notify call.
     */
    public void setData(ArrayList<PhotoVideoDetail> data, String awsBasePath) {
        this.mDataset = data;
        this.awsBasePath = awsBasePath;
        notifyDataSetChanged();
    }

    @Override
    public Adapter_PhotoVideo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes mDataset directly, so the list must match what the RecyclerView was
        // last told about.
        PhotoVideoDetail detail = mDataset.get(position);
        String title = detail.getTitle();
        String fileName = detail.getFileName();
        String eventDate = detail.getEventDate();

        holder.name.setText(title);

        // Any s_MdlId other than 1 or 2 sets neither the caption nor the thumbnail, and the holder
        // keeps whatever it showed before.
        switch (s_MdlId) {
            case 1: {
                String totalPhoto = " Photo";
                // Only counts above 1 add the plural: 1 gives "1 Photo", 3 gives "3 Photos", and 0
                // gives "0 Photo".
                if (detail.getTotalPhotos() > 1)
                    totalPhoto += "s";
                String col = Constant.date_converter4(eventDate) + ConstantsResUserVar.__OR_SYMBOL__ + detail.getTotalPhotos() + totalPhoto;
                holder.collection.setText(col);

                // TextUtils.isEmpty is true for both null and "", so a missing base path falls
                // back to the fixed host. Both cache policies are NO_CACHE, so every bind fetches
                // the thumbnail again. The placeholder and the error image are the same icon.
                if (TextUtils.isEmpty(awsBasePath)) {
                    Picasso.get().load("https://pro.school-portal.example/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                            .placeholder(Generic.getIcNoPhoto(mcontext))
                            .error(Generic.getIcNoPhoto(mcontext))
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(holder.iv_photo);

                } else {
                    Picasso.get().load(awsBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/Thumb/" + fileName)
                            .placeholder(Generic.getIcNoPhoto(mcontext))
                            .error(Generic.getIcNoPhoto(mcontext))
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(holder.iv_photo);

                }
                break;
            }
            case 2: {
                String totalVideo = " Video";
                if (detail.getTotalVideos() > 1)
                    totalVideo += "s";
                String col = Constant.date_converter4(eventDate) + ConstantsResUserVar.__OR_SYMBOL__ + detail.getTotalVideos() + totalVideo;
                holder.collection.setText(col);

                if (TextUtils.isEmpty(awsBasePath)) {
                    // Video thumbnails come from the VideoImg folder rather than PhotoAlbum/Thumb,
                    // with the same host fallback rule as photos.
                    Picasso.get().load("https://pro.school-portal.example/SchImg/" + schoolCode + "/VideoImg/" + fileName)
                            .placeholder(Generic.getIcNoPhoto(mcontext))
                            .error(Generic.getIcNoPhoto(mcontext))
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(holder.iv_photo);
                } else {
                    Picasso.get().load(awsBasePath + "/SchImg/" + schoolCode + "/VideoImg/" + fileName)
                            .placeholder(Generic.getIcNoPhoto(mcontext))
                            .error(Generic.getIcNoPhoto(mcontext))
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(holder.iv_photo);
                }
                // Logs the base-path form of the URL whichever branch loaded the image.
                Log.v("aws", "aws" + awsBasePath + "/SchImg/" + schoolCode + "/VideoImg/" + fileName);
                break;
            }
        }

        // The position is read at click time through getAdapterPosition rather than captured at
        // bind time, so the handler follows items that have moved since binding.
        holder.rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    switch (s_MdlId) {
                        case 1: // Photo Album
                            // Photo albums send AlID and video albums send VAID, yet both go under
                            // the single "AlID" extra key.
                            alID = mDataset.get(holder.getAdapterPosition()).getAlID();
                            break;
                        case 2: // Video Album
                            alID = mDataset.get(holder.getAdapterPosition()).getVAID();
                            break;

                    }

                    Intent intent = new Intent(mcontext, Activity_Album.class);
                    // NEW_TASK is needed because startActivity is called on mcontext, which may
                    // not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("AlID", alID);
                    intent.putExtra("userID", userID);
                    intent.putExtra("userType", userType);
                    intent.putExtra("schoolCode", schoolCode);
                    intent.putExtra("s_MdlId", s_MdlId);
                    mcontext.startActivity(intent);
                } catch (Exception e) {
                    e.getStackTrace();
                    Toast.makeText(mcontext, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
