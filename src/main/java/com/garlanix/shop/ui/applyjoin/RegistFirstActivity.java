/*
 * First sign-up step: the user enters a phone number, which is checked for format with
 * Util.isMobile and then with the user service for whether it is already registered. The same
 * check runs twice: while typing, once the field reaches 11 characters, only to warn; and on the
 * apply button, where it decides whether to open RegistSecondActivity. Service replies arrive
 * through ResultCallback, and a reply of 0 is shown as already registered. initViews binds the
 * views, so it depends on onCreate setting the layout first.
 */
package com.garlanix.shop.ui.applyjoin;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

public class RegistFirstActivity extends BaseActivity implements View.OnClickListener {
    private String tag = "RegistActivity";
    /**
     * Set to this in initViews and used by the toasts raised inside callbacks.
     */
    private Context context;

    /**
     * Null until ButterKnife.bind in initViews fills it.
     */
    @Bind(R.id.login_container)
    RelativeLayout login_container;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.bt_apply)
    Button bt_apply;

    void initViews() {
        ButterKnife.bind(this);
        this.manageTitleBar(true, 0, this);
        updateTitle("注册");
        context = this;
        bt_apply.setOnClickListener(this);

        //给et_phone添加监听事件
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but acts only at exactly 11 characters: typing the 11th digit
                // checks, a 12th does not, and deleting back to 11 checks again. The length counts
                // spaces, while the number sent is trimmed.
                if (s.toString().length() == 11) {
                    final String phone = et_phone.getText().toString().trim();
                    //1.验证手机号码格式
                    if (Util.isMobile(phone)) {
                        //2.验证手机号码是否已被注册
                        UserServiceProvider.getUserService().checkPhoneRegistered(phone,
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // The reply must be an Integer; any other type makes this
                                        // cast throw.
                                        checkRegistered((Integer) data);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                    }

                                    public void checkRegistered(Integer registered) {
                                        // Here 0 only triggers the warning; any other value shows
                                        // nothing, since this path never moves on.
                                        if (registered == 0) {
                                            zToast.showLong(context, "该手机号码已注册");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_apply:
                // 获取账号
                final String account = et_phone.getText().toString().trim();
                // Account and phone are read from the same field, so the next screen receives the
                // trimmed number under both keys.
                final String phone = et_phone.getText().toString().trim();
                //1.验证是否为空
                if (TextUtils.isEmpty(phone)) {
                    zToast.showLong(context, "手机号不能为空");
                    return;
                }
                //2.验证手机号码格式
                if (Util.isMobile(phone)) {
                    //3.验证手机号码是否已被注册
                    UserServiceProvider.getUserService().checkPhoneRegistered(phone,
                            new ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    checkRegistered((Integer) data);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                }

                                public void checkRegistered(Integer registered) {
                                    // Unlike the typing check, any value other than 0 moves on;
                                    // this screen is not finished, so back returns to it.
                                    if (registered == 0) {
                                        zToast.showLong(context, "该手机号码已注册");
                                    } else {
                                        Intent it = new Intent(RegistFirstActivity.this, RegistSecondActivity.class);
                                        it.putExtra("phone",phone);
                                        it.putExtra("account",account);
                                        startActivity(it);
                                    }
                                }
                            });
                } else {
                    zToast.showLong(context, "请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since binding looks the ids up in it.
        setContentView(R.layout.activity_regist_first);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
