/*
 * Bottom action sheet for shop settings with four actions and a cancel row. The constructor only
 * stores the context and default display; builder inflates the layout, finds the rows, wires
 * cancel, and creates the Dialog docked at the bottom at full width. Every setter and show uses
 * the Dialog or rows made in builder, so builder must be called first. Each action row dismisses
 * the sheet before calling its listener.
 */
package com.garlanix.shop.logic.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garlanix.shop.R;
import com.garlanix.shop.util.zScreenUtil;

/**
 * 自定义底部弹出窗口（底部弹出窗口）
 */

public class CustomShopSetDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout rl_shop_preview, rl_cancle,
            rl_shop_bg, rl_shop_set_manager, rl_shop_close;
    /**
     * Display used for a minimum width in builder.
     */
    private Display display;

    public CustomShopSetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Calling builder again creates a new Dialog and views, replacing the earlier ones.
     */
    public CustomShopSetDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.cus_dialog_shop_set, null);
        view.setMinimumWidth(display.getWidth());
        // This second call replaces the width set just before, so the screen width from
        // zScreenUtil is the value kept.
        view.setMinimumWidth(zScreenUtil.getScreenWidth(context));
        rl_shop_preview = (RelativeLayout) view.findViewById(R.id.rl_shop_preview);
        rl_shop_bg = (RelativeLayout) view.findViewById(R.id.rl_shop_bg);
        rl_shop_set_manager = (RelativeLayout) view.findViewById(R.id.rl_shop_set_manager);
        rl_shop_close = (RelativeLayout) view.findViewById(R.id.rl_shop_close);
        rl_cancle = (RelativeLayout) view.findViewById(R.id.rl_cancle);
        // Cancel only dismisses and notifies no listener.
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Gravity BOTTOM docks the window at the screen's lower edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height gives a full-width sheet as tall as its
        // rows.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are reassigned so the window applies the changed width and height.
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Throws if builder has not run, since dialog is still null.
     */
    public CustomShopSetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CustomShopSetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CustomShopSetDialog setOnShopBGListener(final OnShopBGListener onShopBGListener) {
        // A null row means builder has not run, and then no listener is attached.
        if (rl_shop_bg != null) {
            rl_shop_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal happens before the callback, so the callback may open other UI
                    // without the sheet above it.
                    dialog.dismiss();
                    onShopBGListener.onShopBg();
                }
            });
        }
        return this;
    }

    public CustomShopSetDialog setOnShopCloseListener(final OnShopCloseListener onShopCloseListener) {
        if (rl_shop_close != null) {
            rl_shop_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onShopCloseListener.onClose();
                }
            });
        }
        return this;
    }

    public CustomShopSetDialog setOnShopPreviewListener(final OnShopPreviewListener onShopPreviewListener) {
        if (rl_shop_preview != null) {
            rl_shop_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onShopPreviewListener.onPreview();
                }
            });
        }
        return this;
    }

    public CustomShopSetDialog setOnShopSetManagerListener(final OnShopSetManagerListener onShopSetManagerListener) {
        if (rl_shop_set_manager != null) {
            rl_shop_set_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onShopSetManagerListener.onSetManager();
                }
            });
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * One single-method callback per action row, each set through its own setter.
     */
    public interface OnShopPreviewListener {
        void onPreview();
    }

    public interface OnShopBGListener {
        void onShopBg();
    }

    public interface OnShopSetManagerListener {
        void onSetManager();
    }

    public interface OnShopCloseListener {
        void onClose();
    }
}
