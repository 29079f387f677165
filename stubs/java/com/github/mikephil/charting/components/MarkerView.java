package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's MarkerView (not served by any registry here): a small view, built
 * from a layout, that a LineChart draws over its highlighted entry. Subclasses fill it in
 * refreshContent and say where it sits relative to the point (getXOffset / getYOffset).
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        measureAndLayout();
    }

    /** Fills the view for the highlighted entry; called before each draw. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal distance in px from the point to the view's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical distance in px from the point to the view's top edge. */
    public abstract int getYOffset(float ypos);

    /**
     * Draws the view for the point at (posX, posY) of the chart's canvas; the chart calls
     * refreshContent first.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        measureAndLayout();
        float left = posX + getXOffset(posX);
        float top = posY + getYOffset(posY);
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }

    private void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
