// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// a labelled list of entries with the colours they are drawn in (cycled).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> values;
    private final String label; // a legend label; no legend is drawn here
    private final List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public void setValues(List<T> values) { this.values = values; }

    public List<T> getValues() { return values; }

    public int getEntryCount() { return values.size(); }

    public T getEntryForIndex(int i) { return values.get(i); }

    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) colors.add(c);
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    public void setColor(int color) { setColors(color); }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF888888 : colors.get(index % colors.size());
    }
}
