/*
 * Binds each SearchGalleryDetail to an item_gallery cell, and a tap starts Activity_Album for that
 * row. onBindViewHolder writes the title and a date-and-count line. It then loads the thumbnail
 * with Picasso from a URL built from the base path, the school code, a folder that depends on the
 * row type and the row's file name. The click handler looks the row up again by the holder's
 * current position. It passes the user, type and school values from the constructor on as extras.
 */
package com.dalvenix.strawberry.java_package.gallery.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dalvenix.strawberry.java_package.gallery.search.Model.SearchGalleryDetail;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid of searched albums, photo and video rows mixed; each row's S_MlID (1 photo, 2 video) picks
 * its count label, its thumbnail folder and the album it opens.
 */
public class Adapter_SearchGallery extends RecyclerView.Adapter<Adapter_SearchGallery.ViewHolder> {
    /**
     * The constructor keeps this list without copying it, and getItemCount and every bind read it
     * directly, so callers that change it must notify the adapter.
     */
    private ArrayList<SearchGalleryDetail> mDataset;
    private Context mcontext;
    /**
     * userID and userType are passed unchanged into the album intent; schoolCode goes there too
     * and, with awsBasePath, builds the thumbnail URL.
     */
    private String schoolCode, userID, userType, awsBasePath;

    /**
     * Holds the four views found once per inflated cell, so rebinding a recycled cell skips the
     * lookups.
     */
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

    public Adapter_SearchGallery(Context context, ArrayList<SearchGalleryDetail> dataset, String schoolCode,
                                 String userID, String userType, String awsBasePath) {
        this.mcontext = context;
        this.mDataset = dataset;
        this.schoolCode = schoolCode;
        this.userID = userID;
        this.userType = userType;
        this.awsBasePath = awsBasePath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SearchGalleryDetail detail = mDataset.get(position);
        holder.name.setText(detail.getTitle());

        // Any S_MlID other than 2, including 0 or an unknown value, is shown and opened as a photo
        // album.
        boolean isVideo = detail.getS_MlID() == 2;
        int total = isVideo ? detail.getTotalVideos() : detail.getTotalPhotos();
        // Only totals above 1 add the "s": 1 video gives " Video", 3 photos give " Photos", and 0
        // gives the singular " Photo".
        String label = (isVideo ? " Video" : " Photo") + (total > 1 ? "s" : "");
        holder.collection.setText(Constant.date_converter4(detail.getEventDate()) + ConstantsResUserVar.__OR_SYMBOL__ + total + label);

        // A null or empty awsBasePath falls back to the fixed host.
        String base = TextUtils.isEmpty(awsBasePath) ? "https://pro.school-portal.example" : awsBasePath;
        // A video row of school S1 with file a.jpg loads base + "/SchImg/S1/VideoImg/a.jpg", and a
        // photo row loads from ".../PhotoAlbum/Thumb/a.jpg".
        String folder = isVideo ? "/VideoImg/" : "/PhotoAlbum/Thumb/";
        // Both NO_CACHE policies make every bind fetch over the network and skip the memory cache,
        // so a replaced thumbnail shows at once; the no-photo icon shows while loading and on
        // failure.
        Picasso.get().load(base + "/SchImg/" + schoolCode + folder + detail.getFileName())
                .placeholder(Generic.getIcNoPhoto(mcontext))
                .error(Generic.getIcNoPhoto(mcontext))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.iv_photo);

        holder.rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getAdapterPosition gives the row's position now, so a tap after the list
                    // changed opens the row that is shown; while the holder is being removed it is
                    // -1 and the get throws into the catch below.
                    SearchGalleryDetail row = mDataset.get(holder.getAdapterPosition());
                    int s_MdlId = row.getS_MlID();
                    Intent intent = new Intent(mcontext, Activity_Album.class);
                    // Built with the application context, so a new task is needed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Video albums are keyed by VAID and photo albums by AlID, both sent under the
                    // same "AlID" key; the s_MdlId extra tells Activity_Album which kind it got.
                    intent.putExtra("AlID", s_MdlId == 2 ? row.getVAID() : row.getAlID());
                    intent.putExtra("userID", userID);
                    intent.putExtra("userType", userType);
                    intent.putExtra("schoolCode", schoolCode);
                    intent.putExtra("s_MdlId", s_MdlId);
                    mcontext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building or starting the intent ends in this toast
                    // rather than a crash.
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
