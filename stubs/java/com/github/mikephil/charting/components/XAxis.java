package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/**
 * Stand-in for MPAndroidChart's XAxis (not served by any registry here): the labels along the
 * bottom of a LineChart (taken from the chart data's x values) and its vertical grid lines. The
 * getters are what LineChart reads to draw it.
 */
public class XAxis {

    /** Where the labels go; the app puts them at the bottom. */
    public enum XAxisPosition { BOTTOM }

    private int labelsToSkip;
    private boolean avoidFirstLastClipping;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private DashPathEffect gridDashEffect;
    private float labelRotationAngle;
    private boolean drawGridLines = true;

    /** There is one position: LineChart draws the labels at the bottom. */
    public void setPosition(XAxisPosition position) {
    }

    /** Draws every (count + 1)-th label; 0 draws them all. */
    public void setLabelsToSkip(int count) {
        this.labelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    /** Keeps the first and last label inside the chart instead of centring them on their point. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Size in dp. */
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

    /** Grid lines drawn dashed: dash and gap length in px, and the phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashEffect;
    }

    /** Rotation of each label in degrees, clockwise (330 tilts it up to the right). */
    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
