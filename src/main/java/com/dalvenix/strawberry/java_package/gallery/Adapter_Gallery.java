/*
 * Binds each gallery section to a grid cell showing its name, a count line and an icon, and opens
 * that section's screen when tapped. The count line depends on the section id. Ids 1 and 2 show an
 * album count in singular or plural wording, followed by the count message. Id 3 shows only the
 * count message, with a favourites icon beside the name. Icons load through Picasso from the
 * server's base path, or from a fixed host when none was given. A tap opens a screen only when the
 * section has items.
 */
package com.dalvenix.strawberry.java_package.gallery;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.gallery.Model.GalleryDetail;
import com.dalvenix.strawberry.java_package.gallery.album.Activity_Album;
import com.dalvenix.strawberry.java_package.gallery.photo_video.Activity_PhotoVideo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_Gallery extends RecyclerView.Adapter<Adapter_Gallery.ViewHolder> {

    /**
     * Holds the list by reference, as Activity_Gallery hands it over.
     */
    private ArrayList<GalleryDetail> mDataset;
    private Context mcontext;
    /**
     * Passed unchanged as extras to the screens that a tap opens.
     */
    private String schoolCode, userID, userType, awsBasePath;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        RelativeLayout rl_photo;
        TextView name;
        TextView collection;


        public ViewHolder(View v) {
            super(v);
            iv_photo = v.findViewById(R.id.iv_photo);
            rl_photo = v.findViewById(R.id.rl_photo);
            name = v.findViewById(R.id.name);
            collection = v.findViewById(R.id.collection);


        }
    }


    /**
     * Package-private, so only classes in this package can create it.
     */
    Adapter_Gallery(Context mcontext, ArrayList<GalleryDetail> mDataSet, String schoolCode, String userID, String userType, String awsBasePath) {
        this.mDataset = mDataSet;
        this.mcontext = mcontext;
        this.schoolCode = schoolCode;
        this.userID = userID;
        this.userType = userType;
        this.awsBasePath = awsBasePath;

    }

    @Override
    public Adapter_Gallery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Adapter_Gallery.ViewHolder holder, int position) {
        GalleryDetail detail = mDataset.get(position);


        String iconImgStr = detail.getIconImg();
        int albumInt = detail.getAlbum();
        int itemInt = detail.getItem();

        String itemStr = detail.getCountMsg();
        String albumStr ;


        holder.name.setText(detail.getSubModule());



        // Ids other than 1, 2 and 3 leave the collection text unchanged.
        switch (mDataset.get(position).getS_MdlID()) {

            case 1:
                // Example: albumInt 1 and count message "5 Photos" give "1 Album", then the
                // separator constant, then "5 Photos". An albumInt of 0 also takes this singular
                // branch, while 3 uses the _ALBUMS constant instead.
                if (albumInt < 2)
                    albumStr = albumInt + " " + "Album" + ConstantsResUserVar.__OR_SYMBOL__ + itemStr;
                else
                    albumStr = albumInt + ConstantsResUserVar._ALBUMS + ConstantsResUserVar.__OR_SYMBOL__ + itemStr;


                holder.collection.setText(albumStr);


                break;
            case 2:
                // Same wording rule as id 1.
                if (albumInt < 2)
                    albumStr = albumInt + " " + "Album" + ConstantsResUserVar.__OR_SYMBOL__ + itemStr;
                else
                    albumStr = albumInt + ConstantsResUserVar._ALBUMS + ConstantsResUserVar.__OR_SYMBOL__ + itemStr;


                holder.collection.setText(albumStr);

                break;
            case 3:

                holder.collection.setText(itemStr);
                // The favourites drawable sits to the left of the name, with 4 pixels between
                // them.
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_to_favourites, 0, 0, 0);
                holder.name.setCompoundDrawablePadding(4);
                break;
        }

        // TextUtils.isEmpty treats both a null and an empty base path as missing, and the fixed
        // host is used in that case. The icon path is appended directly to whichever base is
        // chosen.
        if (TextUtils.isEmpty(awsBasePath)) {
            // Both cache policies are off, so every bind fetches the icon from the network again.
            // The no-photo image shows while loading and on error.
            Picasso.get().load("https://media.portal.example" + iconImgStr).placeholder(Generic.getIcNoPhoto(mcontext))
                    .error(Generic.getIcNoPhoto(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.iv_photo);
        } else {
            Picasso.get().load(awsBasePath + iconImgStr).placeholder(Generic.getIcNoPhoto(mcontext))
                    .error(Generic.getIcNoPhoto(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.iv_photo);
        }

        holder.rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read at tap time rather than captured at bind time, so the tap
                // acts on the row the holder shows now.
                if (mDataset.get(holder.getAdapterPosition()).getItem() > 0) {


                    // Id 3 opens the album screen, and every other id opens the photo and video
                    // screen.
                    if (mDataset.get(holder.getAdapterPosition()).getS_MdlID() != 3) {

                        Intent mIntent = new Intent(mcontext, Activity_PhotoVideo.class);
                        // The context may be the application context, as Activity_Gallery passes
                        // it, and starting an activity from a non-activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("subModule", mDataset.get(holder.getAdapterPosition()).getSubModule());
                        mIntent.putExtra("s_MdlId", mDataset.get(holder.getAdapterPosition()).getS_MdlID());
                        mIntent.putExtra("schoolCode", schoolCode);
                        mIntent.putExtra("userID", userID);
                        mIntent.putExtra("userType", userType);
                        mcontext.startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(mcontext, Activity_Album.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("subModule", mDataset.get(holder.getAdapterPosition()).getSubModule());
                        mIntent.putExtra("s_MdlId", mDataset.get(holder.getAdapterPosition()).getS_MdlID());
                        mIntent.putExtra("schoolCode", schoolCode);
                        mIntent.putExtra("userID", userID);
                        mIntent.putExtra("userType", userType);
                        mcontext.startActivity(mIntent);
                    }
                } else {
                    // A section with zero items only shows a short message and opens nothing.
                    Snackbar.make(view, mcontext.getString(R.string.no_item_available), Snackbar.LENGTH_SHORT).show();

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }




}
