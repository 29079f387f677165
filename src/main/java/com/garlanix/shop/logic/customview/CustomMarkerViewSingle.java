/*
 * Chart marker for one series that shows the date and the value cut to an integer. refreshContent
 * stores the entry, and getXOffset reads it to move the marker inward at the first and last x
 * index.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.garlanix.shop.R;

import java.util.List;

/**
 * 自定义折线图MarkerView
 */

public class CustomMarkerViewSingle extends MarkerView {
    private TextView tv_time;
    private TextView tv_order_no;
    private List<String> dates;
    private Entry currentEntry;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource
     */
    public CustomMarkerViewSingle(Context context, int layoutResource, List<String> dates) {
        super(context, layoutResource);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_order_no = (TextView) findViewById(R.id.tv_order_num);
        this.dates = dates;
    }

    @Override
    public int getXOffset(float xpos) {
        int offset = 0;
        // With width 160, index 0 gives -80 + 100 = 20, the last index -180, others -80.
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
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        currentEntry = e;
        // The int cast truncates, so 9.9 shows as 9.
        tv_order_no.setText((int) e.getVal() + "");
        // dates is indexed by x index and must cover every highlightable point.
        tv_time.setText("" + dates.get(e.getXIndex()));
    }
}
