/*
 * Shows a swipeable full-screen gallery of the URLs in ConstantsResUserVar.urlStringArrayList, and
 * lets the user close it, save the current image or share it. onCreate sizes the static load-state
 * list, reads the intent extras in setId, then builds the pager. The adapter marks each page as
 * loaded when Picasso finishes, and the scroll listener records which page, image view and zoom
 * frame are current. Download and share act on imageToShare, which stays null until the first
 * onPageScrolled callback has run. The static isVideo and isLoadedUrlArrayList are shared with the
 * adapters.
 */
package com.dalvenix.strawberry.fullScreenDownloadShare;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.global.ShareGallery;
import com.dalvenix.strawberry.global.ZoomFrameLayout;

import java.io.IOException;
import java.util.ArrayList;

public class ActivityFullScreenImage extends AppCompatActivity implements View.OnClickListener {
    private ViewPager mPager;
    ImageView imageToShare;

    int startPosition = 0;

    Context context;
    int currentPosition;
    ZoomFrameLayout zoomFrameLayout;
    /**
     * Makes the first onPageScrolled callback use startPosition instead of the index the pager
     * reports.
     */
    boolean firstIn = true;
    TextView tv_download, tv_share;
    ImageView iv_cross;
    LinearLayout llDownload;

    private int position;
    /**
     * Static so that AdapterFullScreenImage can read it while building pages. A value of 1 shows
     * the play button on each page, and any other value hides it.
     */
    public static int isVideo = 0;
    /**
     * Holds one flag per URL, indexed by pager position. The adapters' Picasso callbacks set it
     * and the download handler reads it. Because it is static, it is shared by every instance and
     * reset in each onCreate.
     */
    public static ArrayList<Boolean> isLoadedUrlArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.item_fullscreen_image);

        // Cleared and refilled with one false per URL before the pager exists, so every index the
        // adapter callbacks set is in range. For three URLs the list becomes [false, false,
        // false]. If the URL list is null, the list stays empty.
        isLoadedUrlArrayList.clear();
        if (ConstantsResUserVar.urlStringArrayList != null) {
            for (String s : ConstantsResUserVar.urlStringArrayList) {
                isLoadedUrlArrayList.add(false);
            }
        }

        // setId must run before initViewPager, because it sets isVideo and position, which the
        // adapter and setCurrentItem read.
        setId();
        variable();

        initViewPager();
    }


    private void setId() {
        iv_cross = findViewById(R.id.iv_cross);
        iv_cross.setImageResource(R.drawable.ic_white_cross);
        iv_cross.setOnClickListener(this);

        llDownload = findViewById(R.id.ll_download);

        tv_download = findViewById(R.id.tv_download);
        tv_download.setOnClickListener(this);

        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);

        // showDownload defaults to true. isVideo is always read from the intent. Only when
        // showDownload is false are position and startPosition read from the intent. Otherwise
        // both stay 0.
        isVideo = getIntent().getIntExtra("isVideo", 0);
        if (getIntent().getBooleanExtra("showDownload", true)) {
            llDownload.setVisibility(View.VISIBLE);
        } else {
            startPosition = position = getIntent().getIntExtra("position", 0);
            llDownload.setVisibility(View.GONE);
        }
    }

    private void variable() {
        context = this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cross:
                finish();
                break;

            case R.id.tv_download:

                // The save runs only after Picasso has reported success for the current page.
                // While a page is still loading, or after it failed, the tap does nothing.
                if (isLoadedUrlArrayList.get(currentPosition)) {
                    try {
                        // Saves the bitmap the current page's image view holds and then posts a
                        // notification. An IOException from the file write shows the error
                        // snackbar instead.
                        new DownloadImage().SaveImageFromImageView(imageToShare, ActivityFullScreenImage.this);
                        Generic.setSnackBar(ActivityFullScreenImage.this, "Image Downloaded");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Generic.setSnackBar(ActivityFullScreenImage.this, "Error while Downloading");
                    }
                }
                break;

            case R.id.tv_share:
                ShareGallery share = new ShareGallery();
                share.saveImageC(context, imageToShare);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    private void initViewPager() {

        // instantiate ViewPager
        mPager = findViewById(R.id.pager);
        // The adapter builds its pages from the static URL list, so that list must be filled
        // before this activity starts.
        mPager.setAdapter(new AdapterFullScreenImage(this));
        mPager.setCurrentItem(position, true);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int pos) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // On the first callback the reported index is replaced by startPosition. After
                // that, i is the page at the left edge of the view. Example: when opened at
                // position 3, the first callback makes page 3 current; swiping from 3 toward 4
                // then keeps reporting 3 until the swipe settles on 4.
                if (firstIn) {
                    ActivityFullScreenImage.this.currentPosition = ActivityFullScreenImage.this.startPosition;
                    // The adapter tags each image view with its Integer position and sets each
                    // zoom frame's id to that position, so these lookups find that page's views.
                    // Both return null if the page has not been built yet.
                    ActivityFullScreenImage.this.imageToShare = mPager.findViewWithTag(ActivityFullScreenImage.this.startPosition);
                    ActivityFullScreenImage.this.zoomFrameLayout = mPager.findViewById(ActivityFullScreenImage.this.startPosition);
                    firstIn = false;
                } else {
                    ActivityFullScreenImage.this.currentPosition = i;
                    ActivityFullScreenImage.this.imageToShare = mPager.findViewWithTag(i);
                    ActivityFullScreenImage.this.zoomFrameLayout = mPager.findViewById(i);
                }
            }

            @Override
            public void onPageSelected(int pos) {
            }
        });

    }

}
