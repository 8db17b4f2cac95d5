// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// turns an axis position into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
