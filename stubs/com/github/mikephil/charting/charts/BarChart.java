// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// bars from each data set over an x axis with formatted labels and a left value axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * BarChart has no touch handling, so taps select nothing here and the listener kept by Chart is
 * never called from a bar chart, while MPAndroidChart highlights a tapped bar and reports it.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    /**
     * The right axis can be configured but is never drawn here, while MPAndroidChart draws both y
     * axes unless they are disabled.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public BarData getBarData() { return getData(); }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        getData().groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    // The whole chart is always shown: no zoom, scrolling, shadows or grid background here.
    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {
    }

    public void setVisibleXRangeMinimum(float minXRange) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData d = getData();
        if (d == null) return;
        float half = d.getBarWidth() / 2f, xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (int s = 0; s < d.getDataSetCount(); s++)
            for (Entry e : d.getSet(s).getValues()) {
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
            }
        if (xMin > xMax) { xMin = 0; xMax = 1; }
        if (xAxis.getAxisMinimum() != null) xMin = xAxis.getAxisMinimum();
        if (xAxis.getAxisMaximum() != null) xMax = xAxis.getAxisMaximum();
        if (xMax <= xMin) xMax = xMin + 1;
        float yMax = Math.max(d.getYMax(), 0f), yMin = axisLeft.isStartAtZero() ? 0f : Math.min(d.getYMin(), 0f);
        if (yMax <= yMin) yMax = yMin + 1;
        float textSize = sp(10), left = dp(28), right = getWidth() - dp(8), top = dp(8) + textSize, bottom = getHeight() - textSize * 2;
        float sx = (right - left) / (xMax - xMin), sy = (bottom - top) / (yMax - yMin);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < d.getDataSetCount(); s++) {
            DataSet<?> set = d.getSet(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float l = left + (e.getX() - half - xMin) * sx, r = left + (e.getX() + half - xMin) * sx;
                float t = bottom - (e.getY() - yMin) * sy;
                paint.setColor(set.getColor(i));
                canvas.drawRect(l, t, r, bottom, paint);
                if (d.isDrawValues()) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(d.formatValue(e.getY()), (l + r) / 2f, t - dp(2), paint);
                }
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            // Only the top and bottom values are labelled here, while MPAndroidChart spreads
            // several labels, six by default, along the axis.
            canvas.drawText(d.formatValue(yMax), left - dp(2), top + textSize / 3f, paint);
            canvas.drawText(d.formatValue(yMin), left - dp(2), bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
            for (float v = (float) Math.ceil(xMin); v <= xMax; v += step) {
                float at = xAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v;
                if (at > xMax) break;
                String label = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(at, xAxis) : String.valueOf((int) at);
                canvas.drawText(label, left + (at - xMin) * sx, bottom + textSize * 1.4f, paint);
            }
        }
    }
}
