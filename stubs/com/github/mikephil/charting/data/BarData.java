// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// bar series, bar width and grouping of series side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... sets) {
        for (IBarDataSet s : sets) dataSets.add(s);
    }

    public BarData(List<IBarDataSet> sets) {
        dataSets.addAll(sets);
    }

    public void setBarWidth(float width) { barWidth = width; }

    public float getBarWidth() { return barWidth; }

    /** Width of one group: every set's bar and bar space, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /** Puts the i-th entries of all sets side by side, group i starting at fromX + i * group width. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (int i = 0; i < dataSets.size(); i++) groups = Math.max(groups, getSet(i).getEntryCount());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int g = 0; g < groups; g++) {
            float x = fromX + g * groupWidth + groupSpace / 2f;
            for (int i = 0; i < dataSets.size(); i++) {
                x += barSpace / 2f;
                if (g < getSet(i).getEntryCount()) getSet(i).getEntryForIndex(g).setX(x + barWidth / 2f);
                x += barWidth + barSpace / 2f;
            }
        }
    }
}
