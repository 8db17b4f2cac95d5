// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// the type bar data holds its series as (always a BarDataSet here).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
