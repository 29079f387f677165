/*
 * Lets the user change the account nickname. onCreate binds the views and calls initViews, which
 * dims the submit view and attaches a watcher that enables it only while the field has text.
 * initViews then fills the field from the nickName intent extra. Tapping submit trims the text and
 * sends it with the user ID to updateAccountState. On success the new name is broadcast locally,
 * stored in GCNShopApp.mUserInfo, and the screen closes.
 */
package com.garlanix.shop.ui.modifyinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.util.zToast;

public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_nickname)
    EditText et_nickname;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    private Context context;

    /**
     * Holds the trimmed name from the last submit so the success callback broadcasts and stores
     * that same value.
     */
    private String nickName;
    private int nickNameLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);
        context = this;

        updateTitle("修改昵称");
        manageTitleBar(true, 0, this);
        tv_submit.setOnClickListener(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void initViews() {

        tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setText(R.string.save);
        tv_submit.setOnClickListener(this);
        // Starts dimmed; from then on the watcher below sets the alpha and enabled state.
        tv_submit.setAlpha(Float.valueOf("0.6"));

        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts raw characters, so spaces alone enable the button; submitNickName trims
                // them and then shows the empty-input toast.
                nickNameLength = s.length();
                if (nickNameLength > 0) {
                    tv_submit.setEnabled(true);
                    tv_submit.setAlpha(1.0F);
                } else {
                    tv_submit.setAlpha(Float.valueOf("0.6"));
                    tv_submit.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Set after the watcher is attached, so the prefilled text runs through it and the button
        // state matches; an empty extra leaves the button dimmed and disabled.
        et_nickname.setText(getIntent().getStringExtra("nickName"));

    }

    /**
     * 提交昵称
     */
    void submitNickName() {

        nickName = et_nickname.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            zToast.showLong(context, "请输入新昵称");
        } else {
            UserServiceProvider.getUserService().updateAccountState(context, GCNShopApp.mUserInfo.userID, nickName, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    zToast.showLong(context, "修改成功");

                    // Sent through LocalBroadcastManager, so only receivers registered with it in
                    // this app get the action and the newNickname extra.
                    LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(context);
                    Intent intent = new Intent();
                    intent.setAction("com.garlanix.shop.modifynickname");
                    intent.putExtra("newNickname", nickName);
                    localManager.sendBroadcast(intent);
                    GCNShopApp.mUserInfo.setNickName(nickName);
                    // The screen closes only on success; a failure keeps it open with the typed
                    // name still in the field.
                    finish();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (!TextUtils.isEmpty(errMsg)) {
                        zToast.showLong(context, errMsg);
                    } else {
                        zToast.showLong(context, "修改失败");
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the submit view is handled; its listener is set in both onCreate and initViews, and
        // the second call replaces the first.
        switch (v.getId()) {
            case R.id.tv_submit:
                submitNickName();
                break;
        }
    }
}
