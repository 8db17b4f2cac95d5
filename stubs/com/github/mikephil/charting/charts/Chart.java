// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// the view every chart shares: its data, legend, description and tap listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    /**
     * The legend and description are only held for their setters and no chart here draws them,
     * while MPAndroidChart draws both unless they are disabled.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    protected OnChartValueSelectedListener selectionListener;
    protected Highlight[] highlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    /** No animation here: the final state is drawn at once. */
    public void animateXY(int durationX, int durationY) { invalidate(); }

    public void animateX(int duration) { invalidate(); }

    public void animateY(int duration) { invalidate(); }

    public void notifyDataSetChanged() { invalidate(); }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    /**
     * The highlights are only stored and nothing draws them, unlike MPAndroidChart, which marks
     * the highlighted values on the chart.
     */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    /** This stand-in has no marker views. */
    public void setDrawMarkerViews(boolean enabled) {
    }

    protected float dp(float v) { return v * getResources().getDisplayMetrics().density; }

    protected float sp(float v) { return v * getResources().getDisplayMetrics().scaledDensity; }
}
