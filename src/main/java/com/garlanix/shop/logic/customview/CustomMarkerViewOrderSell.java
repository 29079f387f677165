/*
 * Chart marker for two money series that shows the date and both values formatted by
 * Util.formatMoneyShow for the highlighted x index. refreshContent stores the entry first, and
 * getXOffset uses it to shift the marker left or right at the ends of the axis.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garlanix.shop.R;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义折线图MarkerView
 */

public class CustomMarkerViewOrderSell extends MarkerView {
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
    public CustomMarkerViewOrderSell(Context context, int layoutResource, List<String> dates, ArrayList<ILineDataSet> dataSets) {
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
        // Width 240: index 0 gives -120 + 100 = -20, last index -220, others -120, so the marker
        // is pulled toward the chart's inside.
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
        // Shifting up by the full height keeps the marker above the point.
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Stored before the labels are filled so the offset methods see the current entry.
        currentEntry = e;
        // Both series are looked up by the highlighted x index; the second data set must exist.
        tv_order_no.setText(Util.formatMoneyShow(dataSets.get(0).getEntryForXIndex(e.getXIndex()).getVal()));
        tv_dist_no.setText(Util.formatMoneyShow(dataSets.get(1).getEntryForXIndex(e.getXIndex()).getVal()));
        tv_time.setText("" + dates.get(e.getXIndex()));
    }
}
