// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }
}
