package com.dalvenix.strawberry.java_package.teacherList;

/**
 * A profile's social links; each is null when the profile has none.
 */
public class SocialMedia {
    private String Facebook;
    private String Twitter;
    private String LinkedIn;

    public String getFacebook() {
        return Facebook;
    }

    public String getTwitter() {
        return Twitter;
    }

    public String getLinkedIn() {
        return LinkedIn;
    }
}
