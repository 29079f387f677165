/*
 * Chart marker for a two-line chart that shows the date and both series' values, truncated to
 * whole numbers, at the touched x index. refreshContent stores the entry and fills the labels, and
 * getXOffset reads that stored entry to shift the marker at the ends of the x axis.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garlanix.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义折线图MarkerView
 */

public class CustomMarkerView extends MarkerView {
    private TextView tv_time;
    private TextView tv_order_no;
    private TextView tv_dist_no;
    private List<String> dates;
    private Entry currentEntry;
    private ArrayList<ILineDataSet> dataSets;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource
     */
    public CustomMarkerView(Context context, int layoutResource, List<String> dates, ArrayList<ILineDataSet> dataSets) {
        super(context, layoutResource);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_order_no = (TextView) findViewById(R.id.tv_order_num);
        tv_dist_no = (TextView) findViewById(R.id.tv_dist_num);
        this.dates = dates;
        this.dataSets = dataSets;
    }

    @Override
    public int getXOffset(float xpos) {
        int offset = 0;
        // currentEntry is null until refreshContent runs. With width 300: first index gives -150 +
        // 100 = -50, last gives -250, any other -150.
        if (currentEntry.getXIndex() == 0) {
            offset = -(getWidth() / 2) + 100;
        } else if (currentEntry.getXIndex() == dates.size() - 1) {
            offset = -(getWidth() / 2) - 100;
        } else {
            offset = -(getWidth() / 2);
        }
        return offset;
    }

    @Override
    public int getYOffset(float ypos) {
        // A negative height places the marker's bottom edge at the point.
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Both series are read at the same x index; the int cast truncates, so 12.7 shows as 12.
        tv_order_no.setText("" + (int) dataSets.get(0).getEntryForXIndex(e.getXIndex()).getVal());
        tv_dist_no.setText("" + (int) dataSets.get(1).getEntryForXIndex(e.getXIndex()).getVal());
        // dates has to hold an entry for every x index the chart can highlight.
        tv_time.setText("" + dates.get(e.getXIndex()));
        currentEntry = e;
    }
}
