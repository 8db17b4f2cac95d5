/*
 * Builds one full-screen page per URL in ConstantsResUserVar.urlStringArrayList for the pager in
 * ActivityFullScreenImage. Each page loads its image with Picasso, records success or failure in
 * the activity's static isLoadedUrlArrayList, and hides its progress bar either way. In video
 * mode, set through the activity's static isVideo, each page also gets a play button that opens
 * Activity_Video with the matching entry of AdapterGalleryRecentUpdate.youTubeUrls.
 */
package com.dalvenix.strawberry.fullScreenDownloadShare;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.ZoomFrameLayout;
import com.dalvenix.strawberry.java_package.board.AdapterGalleryRecentUpdate;
import com.dalvenix.strawberry.java_package.gallery.video.Activity_Video;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AdapterFullScreenImage extends PagerAdapter {


    private Context context;
    private LayoutInflater inflater;

    AdapterFullScreenImage(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The page object returned by instantiateItem is the inflated layout itself, so a view belongs
     * to a page only when it is that same object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return ConstantsResUserVar.urlStringArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {

        View myImageLayout = inflater.inflate(R.layout.item_slide_fullscreen, view, false);
        final ImageView myImage = myImageLayout.findViewById(R.id.image);
        final ImageView ivPlayVideo = myImageLayout.findViewById(R.id.iv_isfs_videoplay);

        String videoUrl = "";
        // With isVideo set to 1, youTubeUrls needs an entry at every position the URL list has,
        // because both are indexed with the same position.
        if (ActivityFullScreenImage.isVideo == 1) {
            videoUrl = AdapterGalleryRecentUpdate.youTubeUrls.get(position);

            ivPlayVideo.setVisibility(View.VISIBLE);
        } else ivPlayVideo.setVisibility(View.GONE);

        // Copied into a final local so the click listener can capture it. Outside video mode it
        // stays empty, and the play button is hidden.
        String finalVideoUrl = videoUrl;
        ivPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, Activity_Video.class);
                i.putExtra("url", finalVideoUrl);
                context.startActivity(i);
            }
        });

        final ZoomFrameLayout rotate = myImageLayout.findViewById(R.id.zoomFrameLayout);
        ProgressBar progressBar = myImageLayout.findViewById(R.id.pb_load_horizontal);

        // The image view's current drawable from the layout serves as the placeholder while
        // loading. The callback receives this page's position so that it updates the matching
        // flag.
        Picasso.get().load(ConstantsResUserVar.urlStringArrayList.get(position)).placeholder(myImage.getDrawable()).into(myImage, callbackPicasso2(progressBar, position));
        // The activity's scroll listener finds the current page through this Integer tag with
        // findViewWithTag, and through the zoom frame id, which equals the position, with
        // findViewById.
        myImage.setTag(position);
        rotate.setId(position);

        // The page is added to the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        view.addView(myImageLayout, 0);

        return myImageLayout;
    }

    private Callback callbackPicasso2(final ProgressBar progressBar, final int position) {
        return new Callback() {

            @Override
            public void onSuccess() {
                // set needs the list to hold at least position + 1 entries, which the activity's
                // onCreate ensures by adding one flag per URL.
                ActivityFullScreenImage.isLoadedUrlArrayList.set(position, true);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception ex) {
                ActivityFullScreenImage.isLoadedUrlArrayList.set(position, false);
                progressBar.setVisibility(View.GONE);
            }
        };
    }


}
