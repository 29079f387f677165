/*
 * Keeps one shared progress dialog. getDialogInstance shows a new one when none is visible, or
 * else updates the message of the visible one. stopDialog dismisses it unless the activity that
 * created the latest instance is finishing.
 */
package com.garlanix.shop.logic.customview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class MyDialog  extends ProgressDialog {
    private static Activity mParentActivity;
    private MyDialog(Context context) {
        super(context);
        // The context must be an Activity or the cast throws ClassCastException. It is stored
        // statically for the finishing check in stopDialog.
        mParentActivity = (Activity) context;
        setProgress(0);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

public static MyDialog dialog;
    public synchronized static void getDialogInstance(Context context, String msg) {

        // A dismissed dialog is replaced with a new instance on the next call, not shown again.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new MyDialog(context);
            dialog.setMessage(msg);
            dialog.show();
        } else if (dialog.isShowing()) {
            dialog.setMessage(msg);
        }
    }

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
