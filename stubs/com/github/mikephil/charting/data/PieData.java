// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// a pie's one data set.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        dataSets.add(dataSet);
    }
}
