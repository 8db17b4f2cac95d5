// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// the x axis and where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /** Labels are always drawn at the bottom here. */
    public void setPosition(XAxisPosition position) {
    }

    /** Labels are drawn inside the view anyway. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
