/*
 * Carries two int values, ProfileImg and CoverImg, each exposed through a getter and setter; both
 * default to 0 until set.
 */
package com.dalvenix.strawberry.java_package.main_profile;

public class UserImgReq {

    private int ProfileImg;
    private int CoverImg;

    public int getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(int coverImg) {
        this.CoverImg = coverImg;
    }

    public int getProfileImg() {
        return ProfileImg;
    }

    public void setProfileImg(int profileImg) {
        this.ProfileImg = profileImg;
    }
}
