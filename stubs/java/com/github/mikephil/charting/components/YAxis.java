package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's YAxis (not served by any registry here): a value axis of a
 * LineChart, its labels, horizontal grid lines and range (fixed by the app, else taken from the
 * data). The getters are what LineChart reads to draw it.
 */
public class YAxis {

    /** The side of the chart an axis sits on, and the axis a data set is drawn against. */
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;
    private boolean enabled = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private float gridLineWidth = 1f;
    private int gridColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private Float axisMaxValue;
    private Float axisMinValue;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Fixes the top of the axis; without it the top is the largest value drawn against it. */
    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    /** Null when the top comes from the data. */
    public Float getAxisMaxValue() {
        return axisMaxValue;
    }

    /** Fixes the bottom of the axis; without it the bottom is the smallest value drawn against it. */
    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    /** Null when the bottom comes from the data. */
    public Float getAxisMinValue() {
        return axisMinValue;
    }
}
