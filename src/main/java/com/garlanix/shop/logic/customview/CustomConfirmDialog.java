/*
 * Confirmation dialog with a title, a hint-bearing text field and a confirm button, set up through
 * chained calls. The Dialog is made in the constructor, build inflates the layout and fills the
 * view fields, the setters then fill in title, hint and listener, and show displays it. build has
 * to come before the setters: setTitle and setHint use fields only build assigns.
 */
package com.garlanix.shop.logic.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.util.zScreenUtil;

/**
 * 自定义 确认框
 */

public class CustomConfirmDialog {
    private final Context context;
    private LayoutInflater inflater;
    private Dialog dialog;
    private TextView tv_title;
    private EditText et_content;
    private Button bt_confirm;

    public CustomConfirmDialog(Context context) {
        this.context = context;
        // The Dialog exists from construction on, so show and dismiss work even without build.
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造对话框
     */
    public CustomConfirmDialog build() {
        View customView = inflater.inflate(R.layout.dialog_custom_confirm, null);
        // Minimum width is the screen width less 40dp; on a 1080px screen at density 3 that is
        // 1080 - 120 = 960px.
        customView.setMinimumWidth(zScreenUtil.getScreenWidth(context) - zScreenUtil.dp2px(context, 40));
        tv_title = (TextView) customView.findViewById(R.id.dialog_title);
        et_content = (EditText) customView.findViewById(R.id.dialog_content);
        bt_confirm = (Button) customView.findViewById(R.id.dialog_save);
        dialog.setContentView(customView);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置键盘提示文字
     *
     * @param hint
     */
    public CustomConfirmDialog setHint(String hint) {
        // Null or empty hints are ignored, so the layout's own hint stays.
        if (!TextUtils.isEmpty(hint)) {
            et_content.setHint(hint);
        }
        return this;
    }

    /**
     * 设置确定监听
     *
     * @param onConfirmListener
     */
    public CustomConfirmDialog setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        // Before build the button is null, and the listener is then silently dropped.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the dialog closes; it gets no text, unlike
                    // CustomDialog's.
                    onConfirmListener.onConfirm();
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * 设置对话框标题
     *
     * @param title
     */
    public CustomConfirmDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * 展示对话框
     */
    public void show() {
        dialog.show();
    }

    public interface OnDialogConfirmListener {
        void onConfirm();
    }
}
