package com.garlanix.shop.ui;

import static com.garlanix.shop.StandInTest.laidOut;
import static com.garlanix.shop.StandInTest.text;
import static com.garlanix.shop.StandInTest.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helper of the statistics, sales and pricing tests: the texts they wait for, the columns of their lists and their charts. */
public final class StatsHomes {
    private StatsHomes() {
    }

    /** Waits until the view shows the text; fails with what it shows instead. */
    public static void waitText(Activity activity, int id, String expected) {
        try {
            waitFor(() -> expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + ": expected " + expected + " but was " + text(activity, id));
        }
    }

    /** The texts of one view id in every row of a list (RecyclerView or ListView) under root, in order. */
    public static List<String> column(View root, int listId, int textId) {
        ViewGroup list = laidOut(root.findViewById(listId));
        List<String> r = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                r.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
            }
        } else {
            for (int i = 0; i < list.getChildCount(); i++) r.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return r;
    }

    public static List<String> column(Activity activity, int listId, int textId) {
        return column(activity.getWindow().getDecorView(), listId, textId);
    }

    /** What a line chart was handed last (the chart stand-in keeps it in a private field). */
    public static LineData chartData(LineChart chart) {
        return (LineData) field(chart, "data");
    }

    /** The values of one data set of a chart, by x index. */
    public static List<Float> values(LineChart chart, int dataSet) {
        List<Float> r = new ArrayList<>();
        for (Entry e : ((LineDataSet) chartData(chart).getDataSets().get(dataSet)).getEntries()) r.add(e.getVal());
        return r;
    }

    /** Taps a chart at x (px from its left edge) and draws it; returns the texts of the marker view drawn over the tapped entry. */
    public static List<String> tapChart(LineChart chart, float x) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, chart.getWidth()), Math.max(1, chart.getHeight()), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(b));
        float y = chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        chart.draw(new Canvas(b));
        MarkerView marker = (MarkerView) field(chart, "markerView");
        List<String> r = new ArrayList<>();
        for (int id : new int[]{R.id.tv_time, R.id.tv_order_num, R.id.tv_dist_num}) {
            TextView v = marker.findViewById(id);
            if (v != null) r.add(v.getText().toString());
        }
        return r;
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
