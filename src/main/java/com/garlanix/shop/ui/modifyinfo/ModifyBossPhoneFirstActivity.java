/*
 * Asks for the account password as the first step of changing the phone number, and opens
 * ModifyBossPhoneSecondActivity once the server accepts it. onCreate inflates the layout and calls
 * initViews, which binds the views, sets up the title bar and click listeners, and watches the
 * password field. The apply button checks the password format locally. verifyPassword then logs in
 * with the stored phone and the typed password, and treats a successful login as proof. The forget
 * link opens FindPwdFirstActivity.
 */
package com.garlanix.shop.ui.modifyinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.ui.findpassword.FindPwdFirstActivity;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zPasswordUtils;
import com.garlanix.shop.util.zToast;

public class ModifyBossPhoneFirstActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_container)
    RelativeLayout login_container;

    @Bind(R.id.et_pwd)
    EditText et_pwd;

    @Bind(R.id.bt_apply)
    Button bt_apply;

    @Bind(R.id.tv_forget)
    TextView tv_forget;

    private String tag = "FindPwdFirstActivity";
    /**
     * Set to this activity in initViews and used by the toasts and intents inside the callbacks.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_boss_phone_first);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void initViews() {

        ButterKnife.bind(this);

        manageTitleBar(true, 0, this);
        updateTitle("修改手机号码");

        context = this;
        bt_apply.setOnClickListener(this);
        tv_forget.setOnClickListener(this);

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit that leaves exactly 11 characters, so deleting a twelfth
                // character back down to 11 triggers another lookup.
                if (s.toString().length() == 11) {
                    // Trims before checking, so 11 characters that include a leading or trailing
                    // space reach isMobile as 10.
                    final String pwd = et_pwd.getText().toString().trim();

                    if (Util.isMobile(pwd)) {

                        UserServiceProvider.getUserService().checkPhoneRegistered(pwd, new ResultCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                handleRegisterCheck((Integer) object);
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                if (!TextUtils.isEmpty(errMsg)) {
                                    zToast.showLong(context, errMsg);
                                } else {
                                    zToast.showLong(context, "查询失败");
                                }
                            }

                            void handleRegisterCheck(Integer resultCode) {

                                // Only a nonzero result shows a message; a result of 0 passes
                                // silently.
                                if (resultCode != 0) {//未注册
                                    zToast.showLong(context, "该手机号码未注册");
                                }
                            }
                        });
                    } else {
                        zToast.showLong(context, "请输入正确的手机号码");
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Uses the login call to check the password: GCNShopApp.mUserInfo.phone is the account being
     * changed, and a successful login moves on to the second step.
     */
    void verifyPassword(String pwd) {
        UserServiceProvider.getUserService().login(GCNShopApp.mUserInfo.phone, pwd, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Closes the progress dialog before the toast and the next screen.
                MyProgressDialog.stopDialog();
                zToast.showShort(context, "输入密码正确");
                startActivity(new Intent(context, ModifyBossPhoneSecondActivity.class));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Every failure, whatever errCode is, is shown as a wrong password.
                zToast.showShort(context, "密码不正确");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_apply:
                String pwd = et_pwd.getText().toString().trim();
                // Rejects a badly formed password locally, so no request is sent for it.
                if (!zPasswordUtils.passwordMatch(pwd)) {
                    zToast.showShort(context, "密码格式不正确");
                } else {
                    verifyPassword(pwd);
                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(context, FindPwdFirstActivity.class));
                break;
        }
    }

}
