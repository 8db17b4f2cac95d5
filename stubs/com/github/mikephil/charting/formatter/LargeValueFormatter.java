// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// writes values with k / m / b suffixes (1500 -> 1.5k).
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter {
    public String getFormattedValue(float value) {
        String[] suffix = {"", "k", "m", "b"};
        int i = 0;
        while (Math.abs(value) >= 1000 && i < suffix.length - 1) {
            value /= 1000f;
            i++;
        }
        String s = value == (long) value ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
        return s + suffix[i];
    }
}
