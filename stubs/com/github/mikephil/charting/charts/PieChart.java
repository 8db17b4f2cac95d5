// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// a ring of slices sized by their values, with a hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    /** Slices never turn here. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() { return centerText; }

    public void setCenterTextSize(float sizeSp) { centerTextSize = sizeSp; }

    public void setCenterTextColor(int color) { textPaint.setColor(color); }

    public void setCenterTextTypeface(Typeface tf) { textPaint.setTypeface(tf); }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }

    private float total(PieDataSet set) {
        float t = 0;
        for (int i = 0; i < set.getEntryCount(); i++) t += set.getEntryForIndex(i).getValue();
        return t;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - dp(4);
        if (getData() != null && r > 0) {
            PieDataSet set = getData().getDataSetByIndex(0);
            float total = total(set), angle = -90f;
            RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
            for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
                float value = set.getEntryForIndex(i).getValue(), sweep = value / total * 360f;
                paint.setColor(set.getColor(i));
                canvas.drawArc(box, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
                if (getData().isDrawValues() && value > 0) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float tr = r * (1f + holeRadius / 100f) / 2f;
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(sp(getData().getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    // With percent values on, this stub rounds to a whole percent and appends " %"
                    // itself, bypassing the data's formatter, while MPAndroidChart only turns the
                    // value into a percentage and leaves its text to the formatter.
                    String label = usePercentValues ? Math.round(value * 100f / total) + " %" : getData().formatValue(value);
                    canvas.drawText(label, cx + (float) (tr * Math.cos(mid)), cy + (float) (tr * Math.sin(mid)), paint);
                }
                angle += sweep;
            }
            paint.setColor(Color.WHITE);
            // Only the white hole is drawn, with no lighter transparent ring around it, while
            // MPAndroidChart draws that ring by default at 55 % of the radius.
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        String[] lines = centerText.toString().split("\n");
        textPaint.setTextSize(sp(centerTextSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float lh = textPaint.getFontSpacing(), y = cy - lh * (lines.length - 1) / 2f + textPaint.getTextSize() / 3f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, textPaint);
            y += lh;
        }
    }

    /** A tap on the ring selects the slice under it; elsewhere it selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || selectionListener == null || getData() == null) return false;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - dp(4);
        float dx = event.getX() - cx, dy = event.getY() - cy;
        double dist = Math.hypot(dx, dy);
        PieDataSet set = getData().getDataSetByIndex(0);
        float total = total(set);
        if (dist <= r && dist >= r * holeRadius / 100f && total > 0) {
            float a = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360), sum = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                sum += set.getEntryForIndex(i).getValue() / total * 360f;
                if (a < sum) {
                    Highlight h = new Highlight(i, 0);
                    // The tapped slice is stored but drawn no differently, while MPAndroidChart
                    // draws a selected slice enlarged.
                    highlighted = new Highlight[]{h};
                    selectionListener.onValueSelected(set.getEntryForIndex(i), h);
                    performClick();
                    return true;
                }
            }
        }
        highlighted = null;
        selectionListener.onNothingSelected();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
