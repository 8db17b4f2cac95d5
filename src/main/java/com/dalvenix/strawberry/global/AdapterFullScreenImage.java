/*
 * Builds one full-screen page per URL in ConstantsResUserVar.urlStringArrayList for this package's
 * ActivityFullScreenImage, loading each image with Picasso. Each page's image view is tagged with
 * its position and its zoom frame gets the position as its id, which is how the activity finds the
 * current page. The load callback records success or failure in the static isLoadedUrlArrayList of
 * the fullScreenDownloadShare activity and hides the page's progress bar.
 */
package com.dalvenix.strawberry.global;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvenix.strawberry.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AdapterFullScreenImage extends PagerAdapter {


    private Context context;
    private LayoutInflater inflater;

    AdapterFullScreenImage(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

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
        final ZoomFrameLayout rotate = myImageLayout.findViewById(R.id.zoomFrameLayout);
        ProgressBar progressBar = myImageLayout.findViewById(R.id.pb_load_horizontal);


        // The image view's own drawable from the layout is the placeholder until Picasso delivers
        // the image.
        Picasso.get().load(ConstantsResUserVar.urlStringArrayList.get(position)).placeholder(myImage.getDrawable()).into(myImage, callbackPicasso2(progressBar,position));


        myImage.setTag(position);
        rotate.setId(position);

        view.addView(myImageLayout, 0);

        return myImageLayout;
    }

    private Callback callbackPicasso2(final ProgressBar progressBar, final int position) {
        return new Callback() {

            @Override
            public void onSuccess() {
                // The fully qualified name is needed because this package has its own
                // ActivityFullScreenImage, which has no such list. set needs at least position + 1
                // entries, and only that other activity's onCreate adds them.
                com.dalvenix.strawberry.fullScreenDownloadShare.ActivityFullScreenImage.isLoadedUrlArrayList.set(position, true);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception ex) {

                com.dalvenix.strawberry.fullScreenDownloadShare.ActivityFullScreenImage.isLoadedUrlArrayList.set(position, false);
                progressBar.setVisibility(View.GONE);
            }
        };
    }


}
