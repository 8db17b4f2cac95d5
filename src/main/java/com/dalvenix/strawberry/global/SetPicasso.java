/*
 * Loads images into ImageViews with Picasso, showing a vector placeholder while loading and
 * skipping the memory and disk cache lookups. The profile helper builds its URL from a fixed base
 * plus ConstantsResUserVar.PHOTO_PATH_DATABASE.
 */
package com.dalvenix.strawberry.global;

import android.widget.ImageView;

import com.dalvenix.strawberry.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class SetPicasso {

    private static final SetPicasso ourInstance = new SetPicasso();
    public static SetPicasso getInstance() {
        return ourInstance;
    }

    private SetPicasso() {
        //required constructor for singleton, keep empty
    }

    static void setProfilePicture(ImageView imageView)
    {
        setPicassoPicture("https://portal.example"+ConstantsResUserVar.PHOTO_PATH_DATABASE,imageView, R.drawable.ic_no_profile_big);
    }

    //Using Picasso embed android library, without network or memory cache
    public static void setPicassoPicture(String url,ImageView imageView, int img) {

        // With both cache lookups skipped, each call downloads the image again, so a new picture
        // stored at the same URL shows up at once.
        Picasso.get()
                .load(url)
                .placeholder(Generic.setVectorDrawable(img))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView); //this is your ImageView
    }

}
