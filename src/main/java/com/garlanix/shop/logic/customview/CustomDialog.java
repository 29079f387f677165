/*
 * Input dialog whose confirm button passes the typed text to a listener and then closes. The
 * constructor makes the Dialog, build inflates the layout and assigns the title, field and button,
 * and the chained setters then configure them before show. setTitle and setHint dereference fields
 * that are null until build runs, so build goes first.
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

public class CustomDialog {
    private final Context context;
    private LayoutInflater inflater;
    private Dialog dialog;
    private TextView tv_title;
    private EditText et_content;
    private Button bt_confirm;

    public CustomDialog(Context context) {
        this.context = context;
        // Dialog is created here, so dismiss and show never hit a null Dialog.
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造对话框
     */
    public CustomDialog build() {
        View customView = inflater.inflate(R.layout.dialog_custom, null);
        // On a 720px screen at density 2, 40dp is 80px, giving a 640px minimum width.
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
    public CustomDialog setHint(String hint) {
        // An empty hint leaves whatever hint the layout defines.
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
    public CustomDialog setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        // If build has not run, the button is null and no listener is attached.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field's current text is read at click time, possibly as an empty string,
                    // and passed before the dialog is dismissed.
                    onConfirmListener.onConfirm(et_content.getText().toString());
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
    public CustomDialog setTitle(String title) {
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

    /**
     * Callback receiving the text in the input field when confirm is pressed.
     */
    public interface OnDialogConfirmListener {
        void onConfirm(String content);
    }
}
