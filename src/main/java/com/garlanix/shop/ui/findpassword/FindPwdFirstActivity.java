/*
 * First step of password recovery. The user types a phone number, which is checked while typing
 * and checked again on tapping apply; a valid number is passed on to FindPwdSecondActivity.
 * onCreate sets the layout and then calls initView, which binds the views and wires the listeners,
 * so the view fields are usable only after that call. The text watcher sends a registration query
 * once the field holds 11 characters, but the click handler does not wait for that query's result.
 */
package com.garlanix.shop.ui.findpassword;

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

public class FindPwdFirstActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "FindPwdFirstActivity";

    @Bind(R.id.login_container)
    RelativeLayout login_container;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.bt_apply)
    Button bt_apply;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_first);
        initView();
    }

    void initView(){
        // This must run after setContentView, because binding looks the ids up in the layout just
        // set. It must also run before bt_apply or et_phone are used below, since both are null
        // until then.
        ButterKnife.bind(this);
        manageTitleBar(true, 0, this);
        updateTitle("找回密码");

        // context is stored before the listeners are added because every toast in the callbacks
        // below reads it.
        context = this;
        bt_apply.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every edit that leaves exactly 11 characters, for example
                // typing the 11th digit or deleting from 12 back to 11; other lengths do nothing.
                if (s.toString().length() == 11) {

                    String phone_str = et_phone.getText().toString().trim();

                    if (Util.isMobile(phone_str)) {

                        UserServiceProvider.getUserService().checkPhoneRegistered(phone_str, new ResultCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer userNum) {
                                if(userNum != 0){
                                    zToast.showLong(context, "该手机号码未注册");
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // A server message is shown when present; a null or empty msg
                                // falls back to a fixed text.
                                if (!TextUtils.isEmpty(msg)) {
                                    zToast.showLong(context, msg);
                                } else {
                                    zToast.showLong(context, "查询失败");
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

                String phone_str = et_phone.getText().toString().trim();

                // Validation is repeated here because the watcher reacts only at 11 characters and
                // its query does not block this button.
                if (Util.isMobile(phone_str)) {

                    Intent intent = new Intent(FindPwdFirstActivity.this,FindPwdSecondActivity.class);
                    // The key "phone" must match the one FindPwdSecondActivity reads with
                    // getStringExtra in initView.
                    intent.putExtra("phone",phone_str);
                    startActivity(intent);
                } else {
                    zToast.showLong(context, "请输入正确的手机号码");
                }

                break;
            default:
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
