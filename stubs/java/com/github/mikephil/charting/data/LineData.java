package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (not served by any registry here): the x labels and the
 * data sets a LineChart shows, and how point values are written. The getters are what LineChart
 * reads to draw it.
 */
public class LineData {

    private final List<String> xVals;
    private final List<ILineDataSet> dataSets;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Size in dp. */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
