package com.dalvenix.strawberry.java_package.gallery.search.Model;

import com.dalvenix.strawberry.java_package.gallery.photo_video.Model.PhotoVideoDetail;

/**
 * A found album row; S_MlID tells a photo album (1) from a video album (2).
 */
public class SearchGalleryDetail extends PhotoVideoDetail {
    private int S_MlID;

    public int getS_MlID() {
        return S_MlID;
    }

    public void setS_MlID(int s_MlID) {
        S_MlID = s_MlID;
    }
}
