package com.dalvenix.strawberry.java_package.birthday;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a birthday carousel page; the pager scales it up when centred and down at the sides.
 */
public class CarouselLinearLayout extends LinearLayout {
    public CarouselLinearLayout(Context context) {
        super(context);
    }

    public CarouselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleBoth(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
