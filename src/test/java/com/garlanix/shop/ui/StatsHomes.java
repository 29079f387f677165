package com.garlanix.shop.ui;

import static com.garlanix.shop.StandInTest.click;
import static com.garlanix.shop.StandInTest.logInOn;
import static com.garlanix.shop.StandInTest.next;
import static com.garlanix.shop.StandInTest.open;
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
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.ui.login.LoginActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helper of the statistics, sales and pricing tests: the role's home from the login screen, its tiles, lists and charts. */
public final class StatsHomes {
    private StatsHomes() {
    }

    /** Types the phone and password on LoginActivity, taps 登录, opens the home it starts and lets its first load finish. */
    public static Activity home(String phone, String password) {
        Activity home = logInOn(open(LoginActivity.class), phone, password);
        waitLoaded();
        return home;
    }

    /** Taps the tile (or button) and opens the screen it starts. */
    public static Activity tile(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** Waits until the shared loading dialog is closed: the screens close it when their answer arrived. */
    public static void waitLoaded() {
        waitFor(() -> MyProgressDialog.dialog == null || !MyProgressDialog.dialog.isShowing());
    }

    /** Waits until the view shows the text; fails with what it shows instead. */
    public static void waitText(Activity activity, int id, String expected) {
        try {
            waitFor(() -> expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + ": expected " + expected + " but was " + text(activity, id));
        }
    }

    /** Lays a list (RecyclerView or ListView) out at 720x4000 so that every row has a view. */
    private static ViewGroup laidOut(View root, int listId) {
        ViewGroup list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** The item view of a row of a list (RecyclerView or ListView) under root. */
    public static View row(View root, int listId, int position) {
        ViewGroup list = laidOut(root, listId);
        View v = list instanceof RecyclerView ? ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView : list.getChildAt(position);
        if (v == null) throw new AssertionError("no row " + position);
        return v;
    }

    public static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    /** The texts of one view id in every row of a list (RecyclerView or ListView) under root, in order. */
    public static List<String> column(View root, int listId, int textId) {
        ViewGroup list = laidOut(root, listId);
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
