/*
 * Lets a signed-in user change their password. onCreate binds the views, wires the clicks and
 * reads the account phone. initTextWatchers then keeps the save button enabled and fully opaque
 * only while all three fields hold text. Pressing save first re-checks the old password through
 * the user service's login. Only when that succeeds are the two new entries validated and
 * submitPasswordChange called, which opens the login screen on success.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.ui.findpassword.FindPwdFirstActivity;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.util.zPasswordUtils;
import com.garlanix.shop.util.zToast;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    @Bind(R.id.et_oldpwd)
    EditText et_oldpwd;
    @Bind(R.id.et_newpwd)
    EditText et_newpwd;
    @Bind(R.id.et_re_newpwd)
    EditText et_re_newpwd;
    @Bind(R.id.bt_save)
    Button bt_save;
    @Bind(R.id.tv_forget)
    TextView tv_forget;

    private String phone;//账号
    /**
     * Last seen lengths of the three fields. Each watcher updates its own length and then tests
     * all three, so editing one field can enable or disable the button based on the others.
     */
    private int oldPwdLength, newPwdLength, reNewPwdLength;
    /**
     * Set from the trimmed field text on each save press. The login callback and
     * submitPasswordChange read them when the replies arrive.
     */
    private String oldPwd,newPwd,reNewPwd;

    void initTextWatchers() {
        // Alpha 77 of 255 (about 30% opaque) is the dimmed look. Each watcher switches between it
        // and 255 together with the enabled state.
        bt_save.getBackground().setAlpha(77);
        et_oldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPwdLength = s.length();
                // Example: lengths 5, 8, 0 (re-entry still empty) take the else branch, which dims
                // and disables the button. Typing one character into the re-entry makes its length
                // 1 and enables the button.
                if (oldPwdLength > 0 && newPwdLength > 0 && reNewPwdLength > 0) {
                    bt_save.setEnabled(true);
                    bt_save.getBackground().setAlpha(255);
                } else {
                    bt_save.getBackground().setAlpha(77);
                    bt_save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_newpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPwdLength = s.length();
                if (oldPwdLength > 0 && newPwdLength > 0 && reNewPwdLength > 0) {
                    bt_save.setEnabled(true);
                    bt_save.getBackground().setAlpha(255);
                } else {
                    bt_save.getBackground().setAlpha(77);
                    bt_save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_re_newpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reNewPwdLength = s.length();
                if (oldPwdLength > 0 && newPwdLength > 0 && reNewPwdLength > 0) {
                    bt_save.setEnabled(true);
                    bt_save.getBackground().setAlpha(255);
                } else {
                    bt_save.getBackground().setAlpha(77);
                    bt_save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void submitPasswordChange() {
        // Sends phone, the new password and the old one, in that order, to registerUser. On
        // success it tells the user to sign in again and starts LoginActivity.
        UserServiceProvider.getUserService().registerUser(phone, newPwd, oldPwd, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                zToast.showLong(context, "修改成功请登录");
                startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure message from the service is shown as is. An empty or null message
                // falls back to the generic failure text.
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "修改失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                oldPwd = et_oldpwd.getText().toString().trim();
                newPwd = et_newpwd.getText().toString().trim();
                reNewPwd = et_re_newpwd.getText().toString().trim();

                // Only the old password is checked before the network call. The new entries are
                // validated inside the login callback, so an empty or mismatched new password is
                // reported only after the server accepts the old one.
                if (TextUtils.isEmpty(oldPwd)) {
                    zToast.showShort(context, "旧密码不能为空");
                } else {
                    //先校验旧密码是否正确
                    UserServiceProvider.getUserService().login(GCNShopApp.mUserInfo.phone, oldPwd, new ResultCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // Checks run in this order: both new entries present, then equal, then
                            // passwordMatch. For example, new "abc" with re-entry "abd" stops at
                            // the mismatch message without testing the pattern.
                            if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(reNewPwd)) {
                                if (newPwd.equals(reNewPwd)) {
                                    if (!zPasswordUtils.passwordMatch(newPwd) || !zPasswordUtils.passwordMatch(reNewPwd)) {
                                        zToast.showShort(context, R.string.hint_set_pwd);
                                    } else {
                                        //新密码符合要求
                                        submitPasswordChange();
                                    }
                                } else {
                                    zToast.showShort(context, "两次输入的新密码不一致");
                                }
                            } else {
                                zToast.showShort(context, "新密码不能为空");
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Every login failure, whatever its code, is reported as a wrong old
                            // password; neither code nor msg is read.
                            zToast.showLong(context, "旧密码不正确");
                        }
                    });

                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(context, FindPwdFirstActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        ButterKnife.bind(this);
        context = this;
        updateTitle("修改密码");
        manageTitleBar(true, 0, this);
        bt_save.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        // Read once here. submitPasswordChange sends this value, while the old-password check
        // reads mUserInfo.phone at click time.
        phone = GCNShopApp.mUserInfo.getPhone();

        initTextWatchers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
