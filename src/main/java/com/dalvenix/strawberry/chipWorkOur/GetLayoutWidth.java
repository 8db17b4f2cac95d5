package com.dalvenix.strawberry.chipWorkOur;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.widget.LinearLayout;

/**
 * Measures the chip area once it is laid out and reports its width.
 */
public class GetLayoutWidth {
    // A chip's padding, its cross icon and its margins, in dp (chip_item).
    private static final int CHIP_EXTRA_DP = 52;
    private static final GetLayoutWidth instance = new GetLayoutWidth();

    private GetLayoutWidth() {
    }

    public static GetLayoutWidth getLayoutWidthInstance() {
        return instance;
    }

    /**
     * Reports at once when the area is laid out, else after the next layout pass; an area that is
     * hidden or not shown (width 0) counts as the screen's width.
     */
    public void getLayoutWidthWithInterface(final Activity activity, final LinearLayout linearLayout, final GetLayoutWidthInterface getLayoutWidthInterface) {
        Runnable report = new Runnable() {
            @Override
            public void run() {
                float density = activity.getResources().getDisplayMetrics().density;
                int width = linearLayout.getWidth() - linearLayout.getPaddingLeft() - linearLayout.getPaddingRight();
                if (width <= 0) {
                    width = activity.getResources().getDisplayMetrics().widthPixels;
                }
                getLayoutWidthInterface.layoutWidth(width, (int) (CHIP_EXTRA_DP * density));
            }
        };
        if (linearLayout.getWidth() == 0 && ViewCompat.isAttachedToWindow(linearLayout)) {
            linearLayout.post(report);
        } else {
            report.run();
        }
    }
}
