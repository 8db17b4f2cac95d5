/*
 * Builds an AdapterPickFromGallery from the given activity and adapter type, attaches it to the
 * supplied RecyclerView, and keeps it in a public field.
 */
package com.dalvenix.strawberry.global;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

public class PickFromGallery {

    public AdapterPickFromGallery adapterPickFromGallery;
    public PickFromGallery(Activity activity, RecyclerView recyclerView, int adapterType){

        //set adapter here, no interface required
        adapterPickFromGallery = new AdapterPickFromGallery(activity, adapterType);
        recyclerView.setAdapter(adapterPickFromGallery);
    }

}
