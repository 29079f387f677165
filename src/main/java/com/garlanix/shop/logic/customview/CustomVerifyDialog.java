/*
 * Collects a verification code and a second value in two text fields, with save and cancel
 * buttons. build() inflates the layout and binds the fields and buttons. setVerifyCode,
 * setVerifyPerson and setHint prefill them, and the confirm listener receives the code field's
 * text when save is tapped. All setters use views bound in build(), so build() comes right after
 * construction.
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
 * 验收信息Dialog
 */
public class CustomVerifyDialog {
    private final Context context;
    private Dialog dialog;
    private LayoutInflater inflater;

    private EditText et_content;
    private EditText et_verify_person;
    private TextView tv_title;
    private Button bt_cancle;
    private Button bt_confirm;

    public CustomVerifyDialog(Context context) {
        this.context = context;
        // A default cancelable dialog; closing it with the back key fires neither listener.
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造dialog
     */
    public CustomVerifyDialog build() {
        View view = inflater.inflate(R.layout.verify_dialog_custom, null);
        // Sets a width floor of screen width minus dp2px(context, 40).
        view.setMinimumWidth(zScreenUtil.getScreenWidth(context) - zScreenUtil.dp2px(context, 40));

        et_content = (EditText) view.findViewById(R.id.et_content);
        et_verify_person = (EditText) view.findViewById(R.id.et_verify_person);
        bt_confirm = (Button) view.findViewById(R.id.dialog_save);
        bt_cancle = (Button) view.findViewById(R.id.dialog_cancle);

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
     * edittext的hint值
     *
     * @param s
     * @return
     */
    public CustomVerifyDialog setHint(String s) {
        // The hint goes on the code field, not on the person field.
        if (!TextUtils.isEmpty(s)) {
            et_content.setHint(s);
        }

        return this;
    }

    /**
     * 设置取消按钮的监听
     *
     * @param onCancleListener
     * @return
     */
    public CustomVerifyDialog setOnCancleListener(final OnDialogCancleListener onCancleListener) {
        // Here the listener runs before dismiss, the reverse of the order in the optional update
        // dialog.
        if (bt_cancle != null) {
            bt_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancleListener.onCancle();
                    dialog.dismiss();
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
    public CustomVerifyDialog setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the code field's text is passed; the person field's text is not
                    // included in the callback.
                    onConfirmListener.onConfirm(et_content.getText().toString());
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * 设置dialog的title
     *
     * @param s
     * @return
     */
    public CustomVerifyDialog setTitle(String s) {
        if (!TextUtils.isEmpty(s)) {
        }
        return this;
    }

    /**
     * 设置验收码
     *
     * @param verifyCode
     * @return
     */
    public CustomVerifyDialog setVerifyCode(String verifyCode) {
        // A null or empty code leaves the field as it was, so an earlier value is not cleared.
        if (!TextUtils.isEmpty(verifyCode)){
            et_content.setText(verifyCode);
        }
        return this;
    }

    /**
     * 设置验收人
     *
     * @param verifyPerson
     * @return
     */
    public CustomVerifyDialog setVerifyPerson(String verifyPerson) {
        // The same rule applies to the person field: empty input is ignored.
        if (!TextUtils.isEmpty(verifyPerson)){
            et_verify_person.setText(verifyPerson);
        }
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        dialog.show();
    }

    public interface OnDialogCancleListener {
        void onCancle();
    }

    /**
     * Receives the code field's text as captured at the moment save is tapped.
     */
    public interface OnDialogConfirmListener {
        void onConfirm(String content);
    }
}
