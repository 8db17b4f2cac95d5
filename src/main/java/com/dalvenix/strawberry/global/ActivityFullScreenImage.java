/*
 * Shows the URLs in ConstantsResUserVar.urlStringArrayList in a swipeable full-screen pager, with
 * a close button and a share action for the current image. It uses the AdapterFullScreenImage of
 * its own package. That adapter's Picasso callbacks write into the static isLoadedUrlArrayList of
 * the fullScreenDownloadShare activity, so that list must already hold one entry per URL. The
 * scroll listener keeps currentPosition, imageToShare and zoomFrameLayout pointing at the page in
 * view, and share acts on imageToShare.
 */
package com.dalvenix.strawberry.global;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;

public class ActivityFullScreenImage extends AppCompatActivity implements View.OnClickListener {
    private ViewPager mPager;
    ImageView imageToShare;

    /**
     * Never changed here, so the pager opens on page 0 and the first scroll callback treats page 0
     * as current.
     */
    int startPosition = 0;

    Context context;
    int currentPosition;
    ZoomFrameLayout zoomFrameLayout;
    /**
     * Makes the first onPageScrolled callback use startPosition, which is 0 here, instead of the
     * reported index.
     */
    boolean firstIn = true;
    TextView tv_download, tv_share;
    ImageView iv_cross;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_fullscreen_image);
        setId();
        variable();
        initViewPager();
    }

    private void setId() {
        iv_cross = findViewById(R.id.iv_cross);
        iv_cross.setOnClickListener(this);
        tv_download = findViewById(R.id.tv_download);
        tv_download.setOnClickListener(this);
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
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

            case R.id.tv_share:
                ShareGallery share = new ShareGallery();
                // imageToShare stays null until the first onPageScrolled callback. After that it
                // holds whatever findViewWithTag returned for the current position.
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
        mPager.setCurrentItem(startPosition, true);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int pos) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (firstIn) {
                    ActivityFullScreenImage.this.currentPosition = ActivityFullScreenImage.this.startPosition;
                    ActivityFullScreenImage.this.imageToShare = mPager.findViewWithTag(ActivityFullScreenImage.this.startPosition);
                    ActivityFullScreenImage.this.zoomFrameLayout = mPager.findViewById(ActivityFullScreenImage.this.startPosition);
                    firstIn = false;
                } else {
                    // After the first callback, i is the leftmost page in view: while swiping from
                    // page 2 to page 3 it stays 2 until the swipe settles on 3.
                    ActivityFullScreenImage.this.currentPosition = i;
                    // Finds the views by the Integer tag and the id that the adapter sets to each
                    // page's position. Either lookup returns null if that page has not been built.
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
