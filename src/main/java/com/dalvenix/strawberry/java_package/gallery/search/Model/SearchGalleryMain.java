/*
 * Gson reply for album search: the PhotoVideoMain fields plus the photo albums under "PhAlbum" and
 * the video albums under "VdAlbum", each a PhotoVideoDetail list.
 */
package com.dalvenix.strawberry.java_package.gallery.search.Model;

import com.dalvenix.strawberry.java_package.gallery.photo_video.Model.PhotoVideoDetail;
import com.dalvenix.strawberry.java_package.gallery.photo_video.Model.PhotoVideoMain;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Album search reply: the album list reply with the photo and video albums found apart.
 */
public class SearchGalleryMain extends PhotoVideoMain {
    @SerializedName("PhAlbum")
    @Expose
    private ArrayList<PhotoVideoDetail> PhAlbum;
    @SerializedName("VdAlbum")
    @Expose
    private ArrayList<PhotoVideoDetail> VdAlbum;

    /**
     * Null when the reply has no PhAlbum key, as Gson leaves absent fields unset; the same holds
     * for VdAlbum.
     */
    public ArrayList<PhotoVideoDetail> getPhAlbum() {
        return PhAlbum;
    }

    public ArrayList<PhotoVideoDetail> getVdAlbum() {
        return VdAlbum;
    }
}
