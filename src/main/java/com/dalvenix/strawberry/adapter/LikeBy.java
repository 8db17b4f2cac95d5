/*
 * Maps one liked-by entry from JSON through Gson. Each field's @SerializedName fixes its JSON key,
 * so renaming a field leaves the mapping unchanged.
 */
package com.dalvenix.strawberry.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user who liked an item, as the liked-by lists give it.
 */
public class LikeBy {
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Photo")
    @Expose
    private String Photo;
    /**
     * When a key is absent, UserID and UserType stay 0 and Name and Photo stay null; LikeByAdapter
     * treats a null photo as no photo.
     */
    @SerializedName("UserID")
    @Expose
    private int UserID;
    @SerializedName("UserType")
    @Expose
    private int UserType;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
