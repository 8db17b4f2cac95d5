// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// one pie slice value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }

    public float getValue() { return getY(); }
}
