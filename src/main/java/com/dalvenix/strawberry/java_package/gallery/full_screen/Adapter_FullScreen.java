/*
 * Shows album items as full-screen swipe pages, with one inflated view per item, chosen by the
 * mode number given at construction. Mode 1 treats every item as a photo, mode 2 treats every item
 * as a video, and mode 3 reads each item's own mode number. Photo pages load a thumbnail first.
 * Through callbackPicasso and callbackPicasso2, the full-size file then loads into the same
 * ImageView, and the progress bar hides once that load succeeds. Video pages show a thumbnail
 * derived by YoutubeURL and start Activity_Video on a tap.
 */
package com.dalvenix.strawberry.java_package.gallery.full_screen;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.YoutubeURL;
import com.dalvenix.strawberry.global.ZoomFrameLayout;
import com.dalvenix.strawberry.java_package.gallery.album.Model.AlbumDetail;
import com.dalvenix.strawberry.java_package.gallery.video.Activity_Video;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Each page's view is itself the key object returned from instantiateItem, and isViewFromObject
 * and destroyItem both rely on that.
 */
public class Adapter_FullScreen extends PagerAdapter {

    /**
     * Holds the items behind the pages, one per position; the constructor replaces this empty list
     * with the caller's list.
     */
    private ArrayList<AlbumDetail> albumDetailArrayList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * schoolCode and aWSBasePath form the photo paths; an empty or null base path falls back to a
     * fixed default host.
     */
    private String schoolCode;
    private String aWSBasePath;
    /**
     * Holds 1 for photos only, 2 for videos only, or 3 for a mix where each item carries its own
     * mode.
     */
    private int S_MdlID;

    /**
     * The constructor is package-private, so only classes in this package build the adapter. The
     * inflater is taken from the given context once and reused for every page.
     */
    Adapter_FullScreen(Context context, ArrayList<AlbumDetail> albumDetailArrayList, String schoolCode, int S_MdlID, String aWSBasePath) {
        this.context = context;
        this.S_MdlID = S_MdlID;
        this.albumDetailArrayList = albumDetailArrayList;
        this.schoolCode = schoolCode;
        this.aWSBasePath = aWSBasePath;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added, so removing it releases the page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // View and key are the same object because instantiateItem returns the inflated view
        // itself.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return albumDetailArrayList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The view is inflated without being attached; the branches below add it at index 0 of the
        // container.
        View itemView = inflater.inflate(R.layout.item_slide_fullscreen, container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        final ImageView iv_videoPlay = (ImageView) itemView.findViewById(R.id.iv_isfs_videoplay);
        ZoomFrameLayout zoomFrameLayout = (ZoomFrameLayout) itemView.findViewById(R.id.zoomFrameLayout);
        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.pb_load_horizontal);

        final AlbumDetail albumDetail = albumDetailArrayList.get(position);

        // Photo mode. The progress bar stays visible until the full-size load succeeds.
        if (S_MdlID == 1) {
            progressBar.setVisibility(View.VISIBLE);
            iv_videoPlay.setVisibility(View.GONE);
            String uRL = albumDetail.getFileName();
            // TextUtils.isEmpty is true for both null and "", so either picks the default host.
            // For example, base "B", school "S" and file "a.jpg" give
            // B/SchImg/S/PhotoAlbum/Thumb/a.jpg first, then B/SchImg/S/PhotoAlbum/Full/a.jpg
            // through the callback.
            if (TextUtils.isEmpty(aWSBasePath)) {

                // Both cache policies are NO_CACHE, so each page fetch goes to the network and
                // skips the memory cache, while the view's current drawable serves as the
                // placeholder.
                Picasso.get().load("https://pro.schoolcare.example/SchImg/" + schoolCode + "/PhotoAlbum/" + "Thumb/" +
                        uRL
                ).placeholder(imageView.getDrawable()).networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView, callbackPicasso(
                                "https://pro.schoolcare.example/SchImg/" + schoolCode + "/PhotoAlbum/" + "Full/" +
                                        uRL, imageView, progressBar));
            } else {
                Picasso.get().load(aWSBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/" + "Thumb/" + uRL
                ).placeholder(imageView.getDrawable()).networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView, callbackPicasso(
                                aWSBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/" + "Full/" + uRL, imageView
                                , progressBar));
            }
            // The image tag and the zoom layout id both carry the page index.
            imageView.setTag(position);
            zoomFrameLayout.setId(position);
            container.addView(itemView, 0);

        } else if (S_MdlID == 2) {
            // Video mode. There is no progress bar, and the play icon marks the page as a video.
            progressBar.setVisibility(View.GONE);
            iv_videoPlay.setVisibility(View.VISIBLE);
            // The image and the play icon both start the same Activity_Video screen, passing the
            // item's URL under the "url" extra.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_Video.class);
                    intent.putExtra("url", albumDetail.getURL());
                    context.startActivity(intent);
                }
            });
            iv_videoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_Video.class);
                    intent.putExtra("url", albumDetail.getURL());
                    context.startActivity(intent);
                }
            });
            // The thumbnail address is derived from the video URL by YoutubeURL; no callback is
            // passed, so nothing else changes when it loads or fails.
            Picasso.get().load(new YoutubeURL().getTIURLFromYoutubeURL(albumDetail.getURL())).
                    networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);

            imageView.setTag(position);
            zoomFrameLayout.setId(position);

            container.addView(itemView, 0);
        } else if (S_MdlID == 3) {
            // Mixed mode: the item's own mode number chooses between the photo steps and the video
            // steps, which are the same as in modes 1 and 2.
            if (albumDetail.getS_MdlID() == 1) {
                progressBar.setVisibility(View.VISIBLE);
                iv_videoPlay.setVisibility(View.GONE);
                String uRL = albumDetail.getFileName();
                if (TextUtils.isEmpty(aWSBasePath)) {

                    Picasso.get().load("https://pro.schoolcare.example/SchImg/" + schoolCode + "/PhotoAlbum/" + "Thumb/" +
                            uRL
                    ).placeholder(imageView.getDrawable()).networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView, callbackPicasso(
                                    "https://pro.schoolcare.example/SchImg/" + schoolCode + "/PhotoAlbum/" + "Full/" +
                                            uRL, imageView, progressBar));
                } else {
                    Picasso.get().load(aWSBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/" + "Thumb/" + uRL
                    ).placeholder(imageView.getDrawable()).networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView, callbackPicasso(
                                    aWSBasePath + "/SchImg/" + schoolCode + "/PhotoAlbum/" + "Full/" + uRL, imageView
                                    , progressBar));
                }
                imageView.setTag(position);
                zoomFrameLayout.setId(position);
                container.addView(itemView, 0);

            } else if (albumDetail.getS_MdlID() == 2) {
                // Unlike mode 2, this branch reads the video link from getFileName instead of
                // getURL, both for the thumbnail and for the "url" extra.
                progressBar.setVisibility(View.GONE);
                iv_videoPlay.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_Video.class);
                        intent.putExtra("url", albumDetail.getFileName());
                        context.startActivity(intent);
                    }
                });
                iv_videoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_Video.class);
                        intent.putExtra("url", albumDetail.getFileName());
                        context.startActivity(intent);
                    }
                });
                Picasso.get().load(new YoutubeURL().getTIURLFromYoutubeURL(albumDetail.getFileName())).
                        networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);

                imageView.setTag(position);
                zoomFrameLayout.setId(position);

                container.addView(itemView, 0);
            }

        }
        // The view is returned as the page key for isViewFromObject and destroyItem.
        return itemView;
    }

    /**
     * Runs after the thumbnail load. On success it loads the full-size image into the same
     * ImageView, with the thumbnail as placeholder. On error it still tries the full-size image the
     * same way.
     */
    private Callback callbackPicasso(final String url, final ImageView imageView, final ProgressBar progressBar) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                Picasso.get().load(url)
                        .placeholder(imageView.getDrawable())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(imageView, callbackPicasso2(progressBar));
            }

            @Override
            public void onError(Exception e) {
                onSuccess();
            }
        };
        return callback;
    }

    /**
     * Ends the two-step photo load: a successful full-size load hides the progress bar, and an
     * error leaves the bar visible.
     */
    private Callback callbackPicasso2(final ProgressBar progressBar) {
        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {

            }
        };
        return callback;
    }
}
