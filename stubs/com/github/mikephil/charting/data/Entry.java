// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served in this build:
// one chart value at x with an optional data object.
package com.github.mikephil.charting.data;

public class Entry {
    private float x, y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public float getY() { return y; }
}
