/*
 * Stand-in for Android-Image-Cropper's CropImageView (not served in this build): only the option
 * types the app passes to CropImage.activity(). The stand-in does no cropping, so they change
 * nothing.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
