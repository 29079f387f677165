/*
 * List adapter for image folders, with a synthetic first row that stands for all images. Row i > 0
 * maps to folder i - 1, so the count is the number of folders plus one. Row 0 shows the summed
 * image count and the first folder's cover. Each row's views are cached in a holder stored as the
 * view's tag, and the selected row index decides which indicator is shown.
 */
package com.yancy.imageselector.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yancy.imageselector.R;

import java.util.ArrayList;
import java.util.List;

public class a extends BaseAdapter {
    private Context a;
    private LayoutInflater b;
    private List<com.yancy.imageselector.b.a> c = new ArrayList<>();
    /**
     * Selected row index; it stays 0, the all-images row, until changed.
     */
    private int d = 0;

    private com.yancy.imageselector.a_2 e;

    public a(Context context, com.yancy.imageselector.a_2 imageLoader) {
        this.b = LayoutInflater.from(context);
        this.a = context;
        this.e = imageLoader;
    }

    // 所有文件夹的图片总数
    private int b() {
        int totalCount = 0;
        // For example, folders of 3 and 5 images give 8 for row 0.
        if (c != null && c.size() > 0) {
             for (com.yancy.imageselector.b.a folder : c) {
                totalCount += folder.d.size();
            }
        }
        return totalCount;
    }

    public int a() {
        return d;
    }

    // 位置 0 为“全部图片”
    public com.yancy.imageselector.b.a a(int i) {
        // Row 0 returns null, so callers must handle it before using the folder.
        if (i == 0) return null;
        return c.get(i - 1);
    }

    public void a(List<com.yancy.imageselector.b.a> list) {
        // A non-empty list is appended to the current folders; a null or empty list clears them.
        if (list != null && list.size() > 0) {
            this.c.addAll(list);
        } else {
            this.c.clear();
        }
        this.notifyDataSetChanged();
    }

    public void b(int selected) {
        // Redraws only when the selection actually changes.
        if (this.d != selected) {
            this.d = selected;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return c.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return a(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        a_2 holder;
        if (view == null) {
            view = b.inflate(R.layout.imageselector_item_folder, viewGroup, false);
            holder = new a_2(view);
        } else {
            holder = (a_2) view.getTag();
        }
        // A recycled view without a holder tag is returned unfilled.
        if (holder == null) return view;
        com.yancy.imageselector.b.a folder;
        if (i == 0) {
            holder.b.setText(R.string.all_folder);
            holder.c.setText("" + b() + a.getResources().getText(R.string.sheet));
            if (c.size() > 0) {
                folder = c.get(0);
                // The all-images row borrows the first folder's cover. With no folders, a recycled
                // view keeps whatever image it last showed.
                e.i().a(a, folder.c.a, holder.a);
            }
        } else {
            folder = a(i);
            holder.b.setText(folder.a);
            holder.c.setText("" + folder.d.size() + a.getResources().getText(R.string.sheet));
            e.i().a(a, folder.c.a, holder.a);
        }
        // INVISIBLE, unlike GONE, keeps the indicator's space, so the row layout does not shift
        // with selection.
        if (d == i) {
            holder.d.setVisibility(View.VISIBLE);
        } else {
            holder.d.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class a_2 {
        ImageView a;
        TextView b;
        TextView c;
        ImageView d;

        a_2(View view) {
            a = (ImageView) view.findViewById(R.id.folder_image);
            b = (TextView) view.findViewById(R.id.folder_name_text);
            c = (TextView) view.findViewById(R.id.image_num_text);
            d = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }
    }

}
