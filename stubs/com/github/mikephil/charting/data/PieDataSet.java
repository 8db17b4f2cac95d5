// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Gap between slices, in degrees here. */
    public void setSliceSpace(float space) { sliceSpace = space; }

    public float getSliceSpace() { return sliceSpace; }
}
