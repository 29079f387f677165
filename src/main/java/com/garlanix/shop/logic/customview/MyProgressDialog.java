/*
 * Shares one custom loading dialog across callers through static state: its message view and the
 * activity that built the current instance. Both getDialogInstance variants build and show a new
 * dialog when none is visible, and otherwise only change the text. stopDialog dismisses it unless
 * that activity is finishing.
 */
package com.garlanix.shop.logic.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.util.zScreenUtil;

public class MyProgressDialog extends Dialog {
    private static Activity mParentActivity;
    /**
     * Static and reassigned by each constructor, so it refers to the message view of the most
     * recently built dialog; the static methods rely on this right after construction.
     */
    private static TextView tvMsg;

    private MyProgressDialog(Context context) {
        super(context);
        mParentActivity = (Activity) context;
        setContentView(R.layout.dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The transparent window background means only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // If no divider view is found, the resulting exception is caught and printed, so
        // construction continues.
        try {
            // 设置dialog顶部分隔线颜色为透明
            int dividerId = context.getResources().getIdentifier(
                    "android:id/titleDivider", null, null);
            View divider = findViewById(dividerId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        zScreenUtil.getScreenWidth(context);
        zScreenUtil.getScreenWidth(context);
        tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
    }

    public static MyProgressDialog dialog;

    public synchronized static void getDialogInstance(Context context) {

        if (dialog == null || !dialog.isShowing()) {
            dialog = new MyProgressDialog(context);
            // This works because the constructor has just pointed tvMsg at the new dialog's view.
            tvMsg.setText("加载中...");
            dialog.show();
        } else if (dialog.isShowing()) {
            tvMsg.setText("加载中...");
        }
    }

    public synchronized static void getDialogInstance(Context context, String msg) {

        if (dialog == null || !dialog.isShowing()) {
            dialog = new MyProgressDialog(context);
            tvMsg.setText(msg);
            dialog.show();
        } else if (dialog.isShowing()) {
            tvMsg.setText(msg);
        }
    }

    /**
     * Does not clear the static field; the next getDialogInstance sees a dialog that is not
     * showing and builds a fresh one.
     */
    public static void stopDialog() {
        if (dialog != null && !mParentActivity.isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
