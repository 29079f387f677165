package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's Legend (not served by any registry here): the row of data set
 * labels a LineChart draws below its plot, each behind a round mark in the set's colour. The
 * getters are what LineChart reads to draw it.
 */
public class Legend {

    /** Shape of the mark before each label; the app uses circles. */
    public enum LegendForm { CIRCLE }

    /** Where the legend goes; the app puts it below the chart, on the left. */
    public enum LegendPosition { BELOW_CHART_LEFT }

    private boolean enabled = true;
    private float formSize = 8f;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** There is one form: LineChart draws circles. */
    public void setForm(LegendForm form) {
    }

    /** There is one position: LineChart draws the legend below the chart, on the left. */
    public void setPosition(LegendPosition position) {
    }

    /** Size of the mark in dp. */
    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public float getFormSize() {
        return formSize;
    }

    /** Size of the labels in dp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
