/*
 * Draws with its own simplified layout rather than the library's offsets, so a chart built on it
 * will not match the library pixel for pixel. Value axes span exactly their data, y labels split
 * that span into equal steps, and no axis lines are drawn beside the grid.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's LineChart (not served by any registry here): a plain line chart
 * View. It keeps the LineData it is given and draws it in onDraw with Canvas and Paint: the left
 * and right value axes with grid lines, the x labels, each data set's entries as a line (straight
 * or smoothed, optionally filled, with circles and values), the legend and the description; with no
 * entries it writes its no-data texts. When more x values exist than the visible range, a
 * horizontal drag scrolls them. A tap highlights the nearest entry (a second tap on it clears it),
 * and the marker view, if set, is drawn over the highlighted entry. It neither zooms nor animates:
 * it draws everything at once.
 */
public class LineChart extends View {

    private static final int Y_LABEL_COUNT = 6;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private LineData data;
    private MarkerView markerView;
    private Highlight highlight;
    /**
     * Empty by default, so no description is drawn unless the app sets one; the library's chart
     * starts with the text "Description" in that corner.
     */
    private String description = "";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private float visibleXRangeMax;

    /** Plot area of the last layout, in px. */
    private final RectF content = new RectF();
    /** x index at the left edge of the plot, and how many x steps the plot spans. */
    private float firstVisibleX;
    private float visibleSpan = 1f;
    private int xCount;

    private final float density;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        this.firstVisibleX = 0f;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Text drawn in the lower right corner of the plot; blank draws nothing. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** Text drawn in the middle when there is nothing to plot. */
    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    /** Second line drawn under the no-data text. */
    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** A drag that does not scroll moves the highlight along with the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    /** Accepted; the stand-in stops a drag where the finger stops (no fling). */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** Accepted; the stand-in stops a drag where the finger stops (no fling). */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Accepted; the stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Accepted; the stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Accepted; the stand-in draws at once, without animation. */
    public void animateX(int durationMillis) {
    }

    /**
     * The plot shows at most maxXRange x steps at a time (the first ones at first); a drag scrolls
     * through the rest. The stand-in does not zoom, so minXRange has no effect.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        this.visibleXRangeMax = maxXRange;
        invalidate();
    }

    /** The view drawn over the highlighted entry. */
    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
        invalidate();
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        computeLayout();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        // Only grid lines and labels come out of these calls. The library also draws each axis
        // line by default, and the stub has no axis line at all.
        drawYAxis(canvas, axisLeft);
        drawYAxis(canvas, axisRight);
        drawXAxis(canvas);

        // Points beyond the visible x range are cut off at the plot's edge; at the ends of the data
        // a margin keeps the first and last circle whole.
        float pad = 6 * density;
        float span = Math.max(xCount - 1, 0);
        float clipLeft = firstVisibleX <= 0f ? content.left - pad : content.left;
        float clipRight = firstVisibleX + visibleSpan >= span ? content.right + pad : content.right;
        int saved = canvas.save();
        canvas.clipRect(clipLeft, 0, clipRight, getHeight());
        List<ILineDataSet> sets = data.getDataSets();
        for (ILineDataSet set : sets) {
            if (set instanceof LineDataSet) {
                drawDataSet(canvas, (LineDataSet) set);
            }
        }
        canvas.restoreToCount(saved);

        drawHighlight(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private boolean hasEntries() {
        if (data == null || data.getDataSets() == null) {
            return false;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set instanceof LineDataSet && !((LineDataSet) set).getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawNoData(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float lineHeight = paint.getFontSpacing();
        boolean first = noDataText != null && !noDataText.isEmpty();
        boolean second = noDataTextDescription != null && !noDataTextDescription.isEmpty();
        float y = getHeight() / 2f + (first && second ? 0 : lineHeight / 2);
        if (first) {
            canvas.drawText(noDataText, getWidth() / 2f, y, paint);
            y += lineHeight;
        }
        if (second) {
            canvas.drawText(noDataTextDescription, getWidth() / 2f, y, paint);
        }
    }

    /** Works out the plot area and the visible x window from the data, axes and view size. */
    private void computeLayout() {
        List<String> xVals = data.getXVals();
        xCount = xVals == null ? 0 : xVals.size();
        for (ILineDataSet set : data.getDataSets()) {
            if (set instanceof LineDataSet) {
                for (Entry e : ((LineDataSet) set).getEntries()) {
                    xCount = Math.max(xCount, e.getXIndex() + 1);
                }
            }
        }
        float span = Math.max(xCount - 1, 0);
        visibleSpan = visibleXRangeMax > 0 ? Math.min(visibleXRangeMax, span) : span;
        firstVisibleX = Math.max(0f, Math.min(firstVisibleX, span - visibleSpan));

        float edge = 8 * density;
        float left = getPaddingLeft() + edge;
        float right = getWidth() - getPaddingRight() - edge;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += yLabelWidth(axisLeft) + 8 * density;
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right -= yLabelWidth(axisRight) + 8 * density;
        }
        float bottom = getHeight() - getPaddingBottom() - edge - xLabelHeight() - 4 * density;
        if (legend.isEnabled()) {
            bottom -= legendHeight() + 4 * density;
        }
        content.set(left, getPaddingTop() + edge, right, bottom);
    }

    /** Bottom and top value of an axis: the ones the app fixed, else those of its data sets. */
    private float[] yRange(YAxis axis) {
        // The automatic range is exactly the data's lowest and highest value. The library adds by
        // default ten percent of space above and below, so here the top and bottom points sit on
        // the plot's edges.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            if (set instanceof LineDataSet
                    && ((LineDataSet) set).getAxisDependency() == axis.getAxisDependency()) {
                for (Entry e : ((LineDataSet) set).getEntries()) {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (axis.getAxisMinValue() != null) {
            min = axis.getAxisMinValue();
        }
        if (axis.getAxisMaxValue() != null) {
            max = axis.getAxisMaxValue();
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float xToPx(float xIndex) {
        if (visibleSpan <= 0) {
            return content.centerX();
        }
        return content.left + (xIndex - firstVisibleX) / visibleSpan * content.width();
    }

    private float yToPx(float value, float[] range) {
        return content.bottom - (value - range[0]) / (range[1] - range[0]) * content.height();
    }

    private YAxis axisOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private static String format(float value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    private static int decimalsFor(float value) {
        return value == Math.rint(value) ? 0 : 2;
    }

    private int yLabelDecimals(float[] range) {
        float step = (range[1] - range[0]) / (Y_LABEL_COUNT - 1);
        if (step == Math.rint(step) && range[0] == Math.rint(range[0])) {
            return 0;
        }
        return step >= 0.1f ? 1 : 2;
    }

    private void setYLabelPaint(YAxis axis) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(10 * density);
    }

    private float yLabelWidth(YAxis axis) {
        float[] range = yRange(axis);
        int decimals = yLabelDecimals(range);
        setYLabelPaint(axis);
        return Math.max(paint.measureText(format(range[0], decimals)),
                paint.measureText(format(range[1], decimals)));
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] range = yRange(axis);
        int decimals = yLabelDecimals(range);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            // Labels sit at five equal fifths of the range. For a range of 0 to 7 that gives 0,
            // 1.4, 2.8 and so on, with one decimal. The library instead rounds its label interval
            // to a tidier step.
            float value = range[0] + (range[1] - range[0]) * i / (Y_LABEL_COUNT - 1);
            float y = yToPx(value, range);
            if (axis.isDrawGridLinesEnabled()) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(axis.getGridLineWidth() * density);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                setYLabelPaint(axis);
                boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? content.left - 8 * density : content.right + 8 * density;
                canvas.drawText(format(value, decimals), x, y + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void setXLabelPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Width and height of a label's box once rotated. */
    private float[] rotatedSize(String label) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float w = paint.measureText(label);
        float h = fm.descent - fm.ascent;
        double rad = Math.toRadians(xAxis.getLabelRotationAngle());
        float sin = (float) Math.abs(Math.sin(rad));
        float cos = (float) Math.abs(Math.cos(rad));
        return new float[]{w * cos + h * sin, w * sin + h * cos};
    }

    private float xLabelHeight() {
        setXLabelPaint();
        float max = 0f;
        List<String> xVals = data.getXVals();
        if (xVals != null) {
            for (String label : xVals) {
                max = Math.max(max, rotatedSize(label == null ? "" : label)[1]);
            }
        }
        return max;
    }

    private void drawXAxis(Canvas canvas) {
        List<String> xVals = data.getXVals();
        int step = xAxis.getLabelsToSkip() + 1;
        int from = (int) Math.ceil(firstVisibleX);
        int to = (int) Math.floor(firstVisibleX + visibleSpan);
        for (int i = from; i <= to && i < xCount; i++) {
            if (i % step != 0) {
                continue;
            }
            float x = xToPx(i);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                // Always light grey and one dp wide, whatever the app sets. The library takes the
                // colour and width from the axis's grid settings.
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(density);
                paint.setPathEffect(xAxis.getGridDashPathEffect());
                path.reset();
                path.moveTo(x, content.top);
                path.lineTo(x, content.bottom);
                canvas.drawPath(path, paint);
            }
            if (xVals == null || i >= xVals.size() || xVals.get(i) == null) {
                continue;
            }
            String label = xVals.get(i);
            setXLabelPaint();
            float[] box = rotatedSize(label);
            float cx = x;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                cx = Math.max(cx, content.left + box[0] / 2);
                cx = Math.min(cx, content.right - box[0] / 2);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            int saved = canvas.save();
            canvas.translate(cx, content.bottom + 4 * density + box[1] / 2);
            canvas.rotate(xAxis.getLabelRotationAngle());
            canvas.drawText(label, 0, -(fm.ascent + fm.descent) / 2, paint);
            canvas.restoreToCount(saved);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int n = entries.size();
        if (n == 0) {
            return;
        }
        float[] range = yRange(axisOf(set));
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = xToPx(entries.get(i).getXIndex());
            ys[i] = yToPx(entries.get(i).getVal(), range);
        }

        path.reset();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (set.isDrawCubicEnabled()) {
                int p0 = Math.max(i - 2, 0);
                int p3 = Math.min(i + 1, n - 1);
                // The control points use a fixed factor of one sixth of the neighbouring points'
                // distance. The library scales them by the data set's cubic intensity, which
                // defaults to 0.2, so curves bend differently here.
                path.cubicTo(xs[i - 1] + (xs[i] - xs[p0]) / 6, ys[i - 1] + (ys[i] - ys[p0]) / 6,
                        xs[i] - (xs[p3] - xs[i - 1]) / 6, ys[i] - (ys[p3] - ys[i - 1]) / 6,
                        xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xs[n - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            canvas.drawPath(fill, paint);
        }

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);

        float radius = set.getCircleSize() * density;
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(xs[i], ys[i], radius / 2, paint);
                }
            }
        }

        if (set.isDrawValuesEnabled()) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(data.getValueTextSize() * density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                float v = entries.get(i).getVal();
                canvas.drawText(format(v, decimalsFor(v)), xs[i], ys[i] - radius - 4 * density, paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null) {
            return;
        }
        List<ILineDataSet> sets = data.getDataSets();
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= sets.size()) {
            return;
        }
        ILineDataSet set = sets.get(highlight.getDataSetIndex());
        Entry entry = set.getEntryForXIndex(highlight.getXIndex());
        if (entry == null || !(set instanceof LineDataSet)) {
            return;
        }
        float x = xToPx(entry.getXIndex());
        if (x < content.left - 1 || x > content.right + 1) {
            return;
        }
        float y = yToPx(entry.getVal(), yRange(axisOf((LineDataSet) set)));
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(255, 187, 115));
        paint.setStrokeWidth(density);
        // Only a vertical line marks the highlighted entry. The library by default also draws a
        // horizontal line through it.
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (markerView != null) {
            markerView.refreshContent(entry, highlight);
            markerView.draw(canvas, x, y);
        }
    }

    private void setLegendPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(legend.getTextColor());
        paint.setTextSize(legend.getTextSize() * density);
    }

    private float legendHeight() {
        setLegendPaint();
        return Math.max(legend.getFormSize() * density, paint.getFontSpacing());
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float height = legendHeight();
        float centerY = getHeight() - getPaddingBottom() - 8 * density - height / 2;
        float x = content.left;
        float form = legend.getFormSize() * density;
        for (ILineDataSet set : data.getDataSets()) {
            if (!(set instanceof LineDataSet) || ((LineDataSet) set).getLabel() == null) {
                continue;
            }
            LineDataSet lineSet = (LineDataSet) set;
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(lineSet.getColor());
            canvas.drawCircle(x + form / 2, centerY, form / 2, paint);
            x += form + 4 * density;
            setLegendPaint();
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(lineSet.getLabel(), x, centerY - (fm.ascent + fm.descent) / 2, paint);
            x += paint.measureText(lineSet.getLabel()) + 12 * density;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || description.trim().isEmpty()) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(9 * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, content.right, content.bottom - 4 * density, paint);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries() || content.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    float span = Math.max(xCount - 1, 0);
                    if (dragEnabled && visibleSpan > 0 && visibleSpan < span) {
                        firstVisibleX -= (x - lastX) / content.width() * visibleSpan;
                        firstVisibleX = Math.max(0f, Math.min(firstVisibleX, span - visibleSpan));
                    } else if (highlightPerDragEnabled) {
                        highlight = nearestHighlight(x, event.getY());
                    }
                    invalidate();
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Highlight h = nearestHighlight(x, event.getY());
                    boolean same = h != null && highlight != null
                            && h.getXIndex() == highlight.getXIndex()
                            && h.getDataSetIndex() == highlight.getDataSetIndex();
                    highlight = same ? null : h;
                    invalidate();
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** The entry at the x index nearest to the touch, of the data set drawn nearest to it. */
    private Highlight nearestHighlight(float x, float y) {
        if (xCount == 0) {
            return null;
        }
        int xIndex = visibleSpan <= 0 ? 0
                : Math.round(firstVisibleX + (x - content.left) / content.width() * visibleSpan);
        xIndex = Math.max(0, Math.min(xIndex, xCount - 1));
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (!(sets.get(i) instanceof LineDataSet)) {
                continue;
            }
            LineDataSet set = (LineDataSet) sets.get(i);
            Entry e = set.getEntryForXIndex(xIndex);
            if (e == null) {
                continue;
            }
            float distance = Math.abs(yToPx(e.getVal(), yRange(axisOf(set))) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getXIndex(), i);
            }
        }
        return best;
    }
}
