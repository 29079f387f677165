/*
 * Shows search history strings in a grid, using the item_drawer row layout, and reports taps on a
 * row to an OnHistoryClickListener. The listener is read when each row is bound. Rows bound before
 * it is set get no click handling until they are bound again. setHistory swaps the list that
 * count, lookup and binding read.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;//运行上下文
    private List<String> historyList;
    /**
     * Read in getView; a null value means bound rows get no click listener.
     */
    public OnHistoryClickListener onHistoryClickListener;


    public SearchHistoryAdapter(Context context, List<String> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    public void setOnHistoryClickListener(OnHistoryClickListener onHistoryClickListener) {
        this.onHistoryClickListener = onHistoryClickListener;
    }

    /**
     * Replaces only the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setHistory(List<String> history) {
        historyList = history;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // Inflates and caches the views only when no recycled row is supplied; otherwise the
        // holder from the tag is reused.
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_drawer, null);
            holder = new HistoryViewHolder();
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.rl_out);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.drawer_title);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        // Written on every bind because a recycled row still shows its previous entry.
        holder.titleView.setText(historyList.get(position));
        if (null != onHistoryClickListener) {
            final HistoryViewHolder finalHolder = holder;
            // A new listener is set on each bind and replaces the one from the row's previous
            // entry, so the reported position matches the text now shown.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container is passed as the view, and position is the adapter index of
                    // this row's entry.
                    onHistoryClickListener.onItemClick(finalHolder.container, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Stored as each row's tag; container receives the click handler and titleView receives the
     * text.
     */
    class HistoryViewHolder {
        RelativeLayout container;
        TextView titleView;
    }

    /**
     * position indexes the adapter's list. A receiver that reads its own list must hold the same
     * entries in the same order.
     */
    public interface OnHistoryClickListener {
        void onItemClick(View v, int position);
    }
}
