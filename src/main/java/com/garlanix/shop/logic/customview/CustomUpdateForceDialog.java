/*
 * Shows a mandatory-update dialog filled with version name, publish date, size and description,
 * and closes it through its confirm button. The constructor makes the dialog non-cancelable.
 * build() inflates the layout and binds the four text views and the button, and the chained
 * setters fill them before show(). Each setter and the listener call rely on views bound in
 * build(), so the order is construct, build, set, show.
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
 * 自定义强制升级Dialog
 */
public class CustomUpdateForceDialog {
    private final Context context;
    private Dialog dialog;
    private LayoutInflater inflater;

    private Button bt_confirm;
    private TextView tv_version_name;
    private TextView tv_publish_date;
    private TextView tv_app_size;
    private TextView tv_update_des;
    private EditText et_content;

    public CustomUpdateForceDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        // Non-cancelable means neither the back key nor a touch outside closes it; only the
        // confirm button or dismiss() does.
        dialog.setCancelable(false);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造dialog
     */
    public CustomUpdateForceDialog build() {
        View view = inflater.inflate(R.layout.dialog_custom_force_update, null);
        // Uses the same width rule as the other dialogs: screen width minus dp2px(context, 40).
        view.setMinimumWidth(zScreenUtil.getScreenWidth(context) - zScreenUtil.dp2px(context, 40));

        tv_version_name = (TextView) view.findViewById(R.id.tv_version_name);
        tv_publish_date = (TextView) view.findViewById(R.id.tv_publish_date);
        tv_app_size = (TextView) view.findViewById(R.id.tv_app_size);
        tv_update_des = (TextView) view.findViewById(R.id.tv_update_des);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);

        dialog.setContentView(view);
        return this;
    }

    /**
     * dismiss dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 版本大小
     *
     * @param s
     * @return
     */
    public CustomUpdateForceDialog setAppSize(String s) {
        // Null or empty values are skipped, so the layout's text stays.
        if (!TextUtils.isEmpty(s)) {
            tv_app_size.setText(s);
        }
        return this;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onConfirmListener
     * @return
     */
    public CustomUpdateForceDialog setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        // If build() has not run, the button is null and nothing is registered.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click closes the dialog, then the listener starts the update.
                    dialog.dismiss();
                    // The content argument here is a constant, not user input, because this layout
                    // binds no text field.
                    onConfirmListener.onConfirm("");
                }
            });
        }
        return this;
    }

    /**
     * 版本时间
     *
     * @param s
     * @return
     */
    public CustomUpdateForceDialog setPublishDate(String s) {
        if (!TextUtils.isEmpty(s)) {
            tv_publish_date.setText(s);
        }
        return this;
    }

    /**
     * 设置更新内容
     *
     * @param s
     * @return
     */
    public CustomUpdateForceDialog setUpdateDes(String s) {
        if (!TextUtils.isEmpty(s)) {
            tv_update_des.setText(s);
        }
        return this;
    }

    /**
     * 设置版本号
     *
     * @param s
     * @return
     */
    public CustomUpdateForceDialog setVersionName(String s) {
        if (!TextUtils.isEmpty(s)) {
            tv_version_name.setText(s);
        }
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * Callback for the confirm button. Content is whatever string the click handler passes.
     */
    public interface OnDialogConfirmListener {
        void onConfirm(String content);
    }
}
