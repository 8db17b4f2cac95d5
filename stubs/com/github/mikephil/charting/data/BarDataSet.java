// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// one series of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Entries carry no icons here, so there is nothing to switch off. */
    public void setDrawIcons(boolean enabled) {
    }
}
