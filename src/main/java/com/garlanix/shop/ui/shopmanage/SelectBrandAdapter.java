/*
 * Shows brands as rows with a name and a checkbox, and keeps a selection list that checkbox taps
 * change directly. The selection list is the one passed to the constructor, so the caller sees
 * every change, and getSelectedItems returns that same list. Membership is decided by
 * List.contains and remove, which rely on SelectBrandItem.equals, so two equal brand objects count
 * as one selection.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.SelectBrandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌界面的adapter
 */

public class SelectBrandAdapter extends BaseAdapter {
    private Context context;
    private List<SelectBrandItem> brands;
    private List<SelectBrandItem> selectedItems = new ArrayList<>();

    public SelectBrandAdapter(Context context, List<SelectBrandItem> brands, List<SelectBrandItem> selectedItems) {
        super();
        this.context = context;
        this.brands = brands;
        this.selectedItems = selectedItems;
    }

    public List<SelectBrandItem> getSelectedItems() {
        return selectedItems;
    }

    public void setBrands(List<SelectBrandItem> brands) {
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row layout is fixed here and not passed in.
            convertView = inflater.inflate(R.layout.lv_select_brand_item, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.iv_flag);
            holder.brandName = (TextView) convertView
                    .findViewById(R.id.tv_brand_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Shows the brand's bd_bdChnName.
        holder.brandName.setText(brands.get(position).bd_bdChnName);
        if (selectedItems.size() > 0) {
            if (selectedItems.contains(brands.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        // Each tap adds the row's brand when absent and removes it when present. No notify is
        // sent, since the CheckBox already toggles its own checked state on click.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle this brand in the selection
                if (selectedItems.size() > 0) {
                    if (0 < selectedItems.size()) {
                        if (selectedItems.contains(brands.get(position))) {
                            selectedItems.remove(brands.get(position));
                        } else {
                            selectedItems.add(brands.get(position));
                        }
                    }
                } else {
                    selectedItems.add(brands.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the checkbox and the name view on the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView brandName;
    }
}
