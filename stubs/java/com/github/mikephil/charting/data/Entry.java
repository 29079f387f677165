package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (not served by any registry here): one point of a line,
 * a value at an index into the chart's x labels. Only what the app's charts and markers use.
 */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
