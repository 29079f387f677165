/*
 * Builds a menu dialog anchored to the bottom of the screen, with text rows above a cancel row.
 * Calls must come in order: the constructor, then builder, which inflates the layout and creates
 * the dialog, then the setters and addSheetItem, then show. setCancelable and
 * setCanceledOnTouchOutside act on the dialog, so they also need builder to run first. Items are
 * only collected when added and are turned into views in show. Tapping a row dismisses the dialog
 * and then passes that item's 1-based position to its listener.
 */
package com.garlanix.shop.logic.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.util.zScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义底部弹出菜单（拍照/从相册选择等），最下面一行为取消
 * 用法：new ActionSheetDialog(context).builder().addSheetItem(...).show()
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_content;
    private TextView tv_cancel;
    /**
     * Created on the first addSheetItem call, so it stays null for a sheet that has no items.
     */
    private List<SheetItem> sheetItemList;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        // 宽度铺满屏幕
        view.setMinimumWidth(zScreenUtil.getScreenWidth(context));
        ll_content = (LinearLayout) view.findViewById(R.id.ll_sheet_content);
        tv_cancel = (TextView) view.findViewById(R.id.tv_sheet_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets, a full-width window and content height make the
        // sheet sit flush against the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一个条目，按添加顺序自上而下排列
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        // The list is created lazily, and later calls append to it, so rows keep the order in
        // which they were added.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 生成条目：每条一行，行间一条分割线
     */
    private void setSheetItems() {
        // Clears the rows built by an earlier show, so showing the same sheet twice does not
        // duplicate them.
        ll_content.removeAllViews();
        if (sheetItemList == null || sheetItemList.isEmpty()) {
            return;
        }
        // Each row is 48 dp tall, converted to pixels for the current screen density.
        int rowHeight = zScreenUtil.dp2px(context, 48);
        for (int i = 0; i < sheetItemList.size(); i++) {
            // 序号从1开始
            final int index = i + 1;
            final SheetItem sheetItem = sheetItemList.get(i);
            // A 1-pixel divider goes before every row except the first, so n items get n-1
            // dividers. For example, three items give two dividers.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.divider_gray));
                ll_content.addView(divider, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(sheetItem.color.getColorRes()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs. If the listener is null, the tap
                    // only closes the sheet.
                    dialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        // Passes index rather than i, so the first item added reports 1, not 0.
                        sheetItem.itemClickListener.onClick(index);
                    }
                }
            });
            ll_content.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    /**
     * Rows are built here rather than in addSheetItem, so items added after an earlier show appear
     * the next time show runs.
     */
    public void show() {
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Holds one row's text, color and listener until show turns it into a view.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * 条目文字颜色
     */
    public enum SheetItemColor {
        /**
         * The only color defined. Its resource id is read through getColorRes when each row's text
         * color is set.
         */
        Pink(R.color.text_color_red);

        private int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }

        public int getColorRes() {
            return colorRes;
        }
    }
}
