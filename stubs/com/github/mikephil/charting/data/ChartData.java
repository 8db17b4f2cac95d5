// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// the data sets of one chart, with the value-text settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> dataSets = new ArrayList<>();
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private LargeValueFormatter valueFormatter;

    public int getDataSetCount() { return dataSets.size(); }

    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    /** Every set here is a DataSet; the type parameter only mirrors the callers' view. */
    public DataSet<?> getSet(int index) { return (DataSet<?>) dataSets.get(index); }

    /** Values are read at draw time, so a change needs no recomputation. */
    public void notifyDataChanged() {
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (int i = 0; i < dataSets.size(); i++)
            for (Entry e : getSet(i).getValues()) min = Math.min(min, e.getY());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < dataSets.size(); i++)
            for (Entry e : getSet(i).getValues()) max = Math.max(max, e.getY());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValues() { return drawValues; }

    /** Selection is only reported to the listener; nothing is drawn highlighted. */
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public void setValueFormatter(LargeValueFormatter formatter) { valueFormatter = formatter; }

    public String formatValue(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf((int) value);
    }
}
