// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// an axis: its range, label formatter and grid settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean centerAxisLabels;
    private Float axisMinimum, axisMaximum;
    private boolean startAtZero = true;

    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setGranularity(float g) { granularity = g; }

    public float getGranularity() { return granularity; }

    /** No grid lines are drawn here. */
    public void setDrawGridLines(boolean enabled) {
    }

    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    public void setAxisMinValue(float min) { setAxisMinimum(min); }

    public void setAxisMaxValue(float max) { setAxisMaximum(max); }

    /** A fixed range, or null when it follows the data. */
    public Float getAxisMinimum() { return axisMinimum; }

    public Float getAxisMaximum() { return axisMaximum; }

    public void setStartAtZero(boolean startAtZero) { this.startAtZero = startAtZero; }

    public boolean isStartAtZero() { return startAtZero; }
}
