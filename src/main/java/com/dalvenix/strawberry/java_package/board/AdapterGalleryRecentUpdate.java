/*
 * Binds a list of file names to image tiles and opens the full-screen viewer when a tile is
 * tapped. The module id sMdlId picks how each name becomes a URL. Module 1 builds a Thumb path
 * under the school code and uses awsPath as host when it is set. Module 2 passes names through
 * YoutubeURL and shows a play overlay. Any other module appends the name to a fixed host. A tap
 * rebuilds the shared ConstantsResUserVar.urlStringArrayList, and for module 2 the static
 * youTubeUrls, before starting ActivityFullScreenImage with the tapped position.
 */
package com.dalvenix.strawberry.java_package.board;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.fullScreenDownloadShare.ActivityFullScreenImage;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.global.YoutubeURL;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterGalleryRecentUpdate extends RecyclerView.Adapter<AdapterGalleryRecentUpdate.ViewHolder> {

    /**
     * Static and replaced on each module-2 tap, so it holds the raw entries of the video list
     * tapped most recently.
     */
    public static ArrayList<String> youTubeUrls;
    private Context mcontext;
    private ArrayList<String> mfileNames;
    private int sMdlId;
    private String awsPath;
    private YoutubeURL youtubeURL = new YoutubeURL();
    /**
     * Written on each tap just before the Intent is built, so it holds the tapped row's current
     * adapter position.
     */
    private int index;

    public AdapterGalleryRecentUpdate( Context  mcontext,ArrayList<String> mfileNames,int sMdlId,String awsPath) {

        this.mcontext=mcontext;
        this.mfileNames=mfileNames;
        this.sMdlId=sMdlId;
        this.awsPath=awsPath;
    }

    /**
     * Leaves mfileNames null and sMdlId at 0, so getItemCount reports 0 and onBindViewHolder is
     * never reached.
     */
    public AdapterGalleryRecentUpdate(Context mContext) {
        mcontext=mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivImg, ivPlay;

        public ViewHolder(View Holder) {
            super(Holder);
            ivImg=(ImageView) Holder.findViewById(R.id.iv_img);
            ivPlay=(ImageView) Holder.findViewById(R.id.iv_video_play);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        View holder = layoutInflater.inflate(R.layout.recent_update_gallery_item, parent, false);
        return new ViewHolder(holder);    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String fileName=mfileNames.get(position);

        if (sMdlId==1){
            // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the
            // fixed host.
            if (TextUtils.isEmpty(awsPath)){
                Picasso.get().load("https://pro.portal.example/SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER+"/PhotoAlbum/Thumb/"+fileName).placeholder(Generic.getIcNoPhoto(mcontext)).into(holder.ivImg);
            }else{
                Picasso.get().load(awsPath+"/SchImg/"+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"/PhotoAlbum/Thumb/"+fileName).placeholder(Generic.getIcNoPhoto(mcontext)).into(holder.ivImg);
            }

        }else if (sMdlId==2){

            // Only this branch touches ivPlay. error() also shows the no-photo icon if the derived
            // URL fails to load.
            holder.ivPlay.setVisibility(View.VISIBLE);

            Picasso.get().load(youtubeURL.getTIURLFromYoutubeURL(fileName)).placeholder(Generic.getIcNoPhoto(mcontext)).error(Generic.getIcNoPhoto(mcontext)).into(holder.ivImg);

        }else{
            Picasso.get().load("https://pro.portal.example"+fileName).placeholder(Generic.getIcNoPhoto(mcontext)).into(holder.ivImg);
        }

        // The listener captures this bind's fileName, but modules 1 and 2 rebuild the list from
        // all of mfileNames in list order, so list index i matches row i and the position extra.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh list on every tap discards URLs left by any earlier tap or adapter.
                ConstantsResUserVar.urlStringArrayList= new ArrayList<>();
                // Read at click time rather than taken from the bind argument, which can be stale
                // after items move.
                index=holder.getAdapterPosition();

                // Sent as an int flag: 1 only for module 2, otherwise 0.
                int isVideo=0;
                switch (sMdlId){

                    // Module 0 adds only the tapped item's URL.
                    case 0:
                        ConstantsResUserVar.urlStringArrayList.add("https://pro.portal.example"+fileName);
                        break;

                    // Full-size paths mirror the Thumb paths used when binding, with the same
                    // awsPath fallback.
                    case 1:
                        for (String fileName: mfileNames) {
                            if (TextUtils.isEmpty(awsPath)){
                                ConstantsResUserVar.urlStringArrayList.add("https://pro.portal.example/SchImg/"+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"/PhotoAlbum/Full/"+fileName);
                            }else{
                                ConstantsResUserVar.urlStringArrayList.add(awsPath+"/SchImg/"+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"/PhotoAlbum/Full/"+fileName);
                            }
                        }

                        break;

                    // The URL list gets the derived URLs, while youTubeUrls keeps the unmodified
                    // entries in the same order.
                    case 2:
                        isVideo=1;
                        youTubeUrls=new ArrayList<>();
                        for (String fileName: mfileNames) {
                            ConstantsResUserVar.urlStringArrayList.add(youtubeURL.getTIURLFromYoutubeURL(fileName));
                        }

                        youTubeUrls.addAll(mfileNames);
                        break;

                    default:
                        break;
                }
                Intent intent = new Intent(mcontext, ActivityFullScreenImage.class)
                        .putExtra("showDownload", false)
                        .putExtra("isVideo",isVideo)
                        .putExtra("position", index);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder bound at one
        // position for another.
        return position ;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mfileNames !=null ? mfileNames.size() : 0;
    }
}
