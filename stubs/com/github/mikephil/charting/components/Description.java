// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// the description label (not drawn here; the callers disable it).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
