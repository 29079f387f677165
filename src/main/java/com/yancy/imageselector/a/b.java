/*
 * Grid adapter for picking images, with an optional camera cell at position 0 and a check overlay
 * on each image cell. Positions shift by one while the camera cell is shown, and cells are sized
 * square to a column width that the caller sets. The selection is kept as a separate list of image
 * objects. Toggling, preselecting by path and resizing each trigger a redraw, and images load only
 * once a positive width is known.
 */
package com.yancy.imageselector.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yancy.imageselector.R;
import com.yancy.imageselector.a_2;

import java.util.ArrayList;
import java.util.List;

public class b extends BaseAdapter {
    private Context a;
    private LayoutInflater b;
    /**
     * The image list is supplied by the caller and kept by reference; positions index into it.
     */
    private List<com.yancy.imageselector.b.b> c;
    /**
     * Selected images. Membership is tested with contains, so it relies on the image class's
     * equals.
     */
    private List<com.yancy.imageselector.b.b> f = new ArrayList<>();

    private a_2 i;

    /**
     * d shows the camera cell and e shows the check overlay; both start true.
     */
    private boolean d = true;
    private boolean e = true;

    /**
     * Column width of a square cell. It is 0 until set; until then h keeps MATCH_PARENT params and
     * no images are loaded.
     */
    private int g;
    private AbsListView.LayoutParams h;

    public b(Context context, List<com.yancy.imageselector.b.b> images, a_2 imageLoader) {
        this.b = LayoutInflater.from(context);
        this.a = context;
        this.c = images;
        this.i = imageLoader;
        this.h = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    // 按路径（忽略大小写）查找图片
    private com.yancy.imageselector.b.b a(String path) {
        if (c != null && c.size() > 0) {
            for (com.yancy.imageselector.b.b image : c) {
                // The first image whose path matches, ignoring case, is returned.
                if (image.a.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    public void a(int columnWidth) {

        // Unchanged widths are ignored. A width of 240 yields 240 x 240 params.
        if (g == columnWidth) return;

        g = columnWidth;

        h = new AbsListView.LayoutParams(g, g);

        notifyDataSetChanged();
    }

    public void a(com.yancy.imageselector.b.b image) {
        // Calling this twice for the same image adds it, then removes it.
        if (f.contains(image)) {
            f.remove(image);
        } else {
            f.add(image);
        }

        notifyDataSetChanged();
    }

    /**
     * Paths with no matching image are skipped. The grid redraws only if the selection is
     * non-empty afterwards.
     */
    public void a(ArrayList<String> images) {
        for (String path : images) {
            com.yancy.imageselector.b.b image = a(path);
            if (image != null) {
                f.add(image);
            }
        }
        if (f.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void a(boolean showCheck) {
        this.e = showCheck;
    }

    public boolean a() {
        return d;
    }

    // 显示相机时位置 0 为相机项
    public com.yancy.imageselector.b.b b(int i) {
        // With the camera shown, position 3 maps to image 2 and position 0 returns null.
        if (d) {
            if (i == 0) return null;
            return c.get(i - 1);
        } else {
            return c.get(i);
        }
    }

    public void b(boolean showCamera) {
        if (d == showCamera) return;

        d = showCamera;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return d ? c.size() + 1 : c.size();
    }

    @Override
    public Object getItem(int i) {
        return b(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return d && position == 0 ? 0 : 1;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == 0) {
            view = b.inflate(R.layout.imageselector_item_camera, viewGroup, false);
            // The camera cell is inflated fresh each time and tagged null. When it is recycled for
            // an image position, the missing holder forces a new image layout below.
            view.setTag(null);
        } else if (type == 1) {
            a holder;
            if (view == null) {
                view = b.inflate(R.layout.imageselector_item_image, viewGroup, false);
                holder = new a(view);
            } else {
                holder = (a) view.getTag();
                if (holder == null) {
                    view = b.inflate(R.layout.imageselector_item_image, viewGroup, false);
                    holder = new a(view);
                }
            }
            if (e) {
                holder.c.setVisibility(View.VISIBLE);
                // Checked cells show the checked icon and the mask; the others show the unchecked
                // icon and hide the mask.
                if (f.contains(b(i))) {
                    holder.c.setImageResource(R.mipmap.imageselector_select_checked);
                    holder.b.setVisibility(View.VISIBLE);
                } else {
                    holder.c.setImageResource(R.mipmap.imageselector_select_uncheck);
                    holder.b.setVisibility(View.GONE);
                }
            } else {
                holder.c.setVisibility(View.GONE);
            }
            if (g > 0) {
                this.i.i().a(a, b(i).a, holder.a);
            }
        }
        AbsListView.LayoutParams temp = (AbsListView.LayoutParams) view.getLayoutParams();
        // Params are replaced only when the cell's height differs from the column width.
        if (temp.height != g) {
            view.setLayoutParams(h);
        }
        return view;
    }

    class a {
        ImageView a;
        View b;
        ImageView c;

        a(View view) {
            a = (ImageView) view.findViewById(R.id.photo_image);
            b = view.findViewById(R.id.photo_mask);
            c = (ImageView) view.findViewById(R.id.photo_check);
            view.setTag(this);
        }
    }

}
