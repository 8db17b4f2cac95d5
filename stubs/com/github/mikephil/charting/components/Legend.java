// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// the legend (this stand-in draws none when disabled, and the callers disable it).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
