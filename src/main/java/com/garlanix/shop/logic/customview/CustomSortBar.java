/*
 * Builds a full-width dialog with a title, one text field and a save button, and reports the typed
 * text through OnDialogConfirmListener. Callers chain the calls: construct, then build() to
 * inflate and bind the views, then the setters, then show(). Every setter and the listener
 * registration use fields that build() assigns, so build() has to come first.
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

public class CustomSortBar {
    private final Context context;
    private Dialog dialog;
    private LayoutInflater inflater;

    private EditText et_content;
    private Button bt_confirm;
    private TextView tv_title;

    /**
     * Only creates the themed dialog and the inflater; no views exist until build() runs.
     */
    public CustomSortBar(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造dialog
     */
    public CustomSortBar build() {
        View view = inflater.inflate(R.layout.dialog_custom, null);
        // The minimum width is the screen width less dp2px(context, 40); for example, a 1080 px
        // screen where the helper returns 120 gives 960.
        view.setMinimumWidth(zScreenUtil.getScreenWidth(context) - zScreenUtil.dp2px(context, 40));

        tv_title = (TextView) view.findViewById(R.id.dialog_title);
        et_content = (EditText) view.findViewById(R.id.dialog_content);
        bt_confirm = (Button) view.findViewById(R.id.dialog_save);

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
    public CustomSortBar setHint(String s) {
        // Null or empty text leaves the hint from the layout in place.
        if (!TextUtils.isEmpty(s)) {
            et_content.setHint(s);
        }

        return this;
    }

    public interface OnDialogConfirmListener {
        void onConfirm(String content);
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onConfirmListener
     * @return
     */
    public CustomSortBar setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        // If build() has not run, the button is null and nothing is registered.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time and before dismissing, so the listener gets
                    // exactly what is on screen.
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
    public CustomSortBar setTitle(String s) {
        if (!TextUtils.isEmpty(s)) {
            tv_title.setText(s);
        }
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        dialog.show();
    }

}
