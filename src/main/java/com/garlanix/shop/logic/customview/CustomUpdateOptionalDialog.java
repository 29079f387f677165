/*
 * Shows an optional-update dialog with version details and two buttons. Each button closes the
 * dialog and then notifies its own listener. Unlike the forced variant it stays cancelable, so the
 * back key can close it without either callback firing. build() binds the four text views and both
 * buttons, so it must come before the setters, the listener registrations and show().
 */
package com.garlanix.shop.logic.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.util.zScreenUtil;

/**
 * 自定义可选更新Dialog
 */
public class CustomUpdateOptionalDialog {
    private final Context context;
    private Dialog dialog;
    private LayoutInflater inflater;

    private Button bt_cancle;
    private Button bt_confirm;
    private TextView tv_version_name;
    private TextView tv_publish_date;
    private TextView tv_app_size;
    private TextView tv_update_des;

    /**
     * There is no setCancelable call here, so the Dialog default of cancelable applies.
     */
    public CustomUpdateOptionalDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造dialog
     */
    public CustomUpdateOptionalDialog build() {
        View view = inflater.inflate(R.layout.dialog_custom_optional_update, null);
        // The minimum width is the screen width less dp2px(context, 40); for instance, 1080 minus
        // a helper result of 120 gives 960.
        view.setMinimumWidth(zScreenUtil.getScreenWidth(context) - zScreenUtil.dp2px(context, 40));

        tv_version_name = (TextView) view.findViewById(R.id.tv_version_name);
        tv_publish_date = (TextView) view.findViewById(R.id.tv_publish_date);
        tv_app_size = (TextView) view.findViewById(R.id.tv_app_size);
        tv_update_des = (TextView) view.findViewById(R.id.tv_update_des);
        bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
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
    public CustomUpdateOptionalDialog setAppSize(String s) {
        // Skips null or empty input, so the layout's default text stays.
        if (!TextUtils.isEmpty(s)) {
            tv_app_size.setText(s);
        }
        return this;
    }

    /**
     * 设置取消按钮的监听
     *
     * @param onCancleListener
     * @return
     */
    public CustomUpdateOptionalDialog setOnCancleListener(final OnDialogCancleListener onCancleListener) {
        // Cancel closes the dialog, then tells the listener.
        if (bt_cancle != null) {
            // The null check covers build() not having run; in that case nothing is registered.
            bt_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onCancleListener.onCancle();
                }
            });
        }
        return this;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onConfirmListener
     * @return
     */
    public CustomUpdateOptionalDialog setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        // Same order as cancel: dismiss first, then the callback, which takes no arguments.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onConfirmListener.onConfirm();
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
    public CustomUpdateOptionalDialog setPublishDate(String s) {
        // An empty date keeps the layout value.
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
    public CustomUpdateOptionalDialog setUpdateDes(String s) {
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
    public CustomUpdateOptionalDialog setVersionName(String s) {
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
     * Fires only from the cancel button, not when the dialog is cancelled by the back key.
     */
    public interface OnDialogCancleListener {
        void onCancle();
    }

    /**
     * Has no payload, since this dialog collects no input.
     */
    public interface OnDialogConfirmListener {
        void onConfirm();
    }
}
