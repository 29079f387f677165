/*
 * Second step of password recovery: it requests an SMS code for the phone number passed in the
 * intent, then verifies the code and resets the password. The requests are chained through
 * callbacks. requestSmsPrefix fetches a token and time, then sendSmsCode sends the code and, on
 * success, posts message 3 so the handler starts a 60-second countdown. The countdown drives
 * authcode_bt through messages 1 and 2. Tapping apply checks the password fields, then calls
 * verifySmsCode and, on success, resetPassword, which opens LoginActivity.
 */
package com.garlanix.shop.ui.findpassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.SmsCodePrefix;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.util.MD5;
import com.garlanix.shop.util.ViewScrollUtils;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zPasswordUtils;
import com.garlanix.shop.util.zToast;

public class FindPwdSecondActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "FindPwdSecondActivity";

    @Bind(R.id.login_container)
    RelativeLayout login_container;
    @Bind(R.id.et_newpwd)
    EditText et_newpwd;
    @Bind(R.id.et_re_newpwd)
    EditText et_re_newpwd;
    @Bind(R.id.et_sms_code)
    EditText et_sms_code;
    @Bind(R.id.bt_apply)
    Button bt_apply;
    @Bind(R.id.authcode_bt)
    Button authcode_bt;

    /**
     * 60 * 1000 ms in total with 1000 ms ticks, so the button counts down for about a minute after
     * each successful send.
     */
    private AuthCodeTimer authCodeTimer = new AuthCodeTimer(60 * 1000, 1000);
    /**
     * Written by onTick and onFinish of the timer and read by the handler to build the button
     * text; it is 0 once the countdown ends.
     */
    private long remainingMillis;

    private Context context;
    /**
     * Replaced by the intent extra in initView, so it becomes null if the extra is missing; in
     * that case no code request is sent on entry.
     */
    private String phone = "";

    /**
     * 通过handle来处理
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Code 1 disables the button and shows the seconds left, code 2 re-enables it with its
            // normal background, and code 3 starts the countdown.
            if (msg.what == 1) {
                authcode_bt.setBackgroundResource(R.drawable.btn_gray_normal_vertical_angle);
                authcode_bt.setEnabled(false);
                // Integer division truncates: a remainingMillis of 59400 shows 59, and 999 shows
                // 0.
                authcode_bt.setText("(" + remainingMillis / 1000 + ") 秒后可重发");
            } else if (msg.what == 2) {
                authcode_bt.setText("重新获取验证码");
                authcode_bt.setEnabled(true);
                authcode_bt.setBackgroundResource(R.drawable.selector_red_bg_vertical_angle);
            } else if (msg.what == 3) {
                authCodeTimer.start();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_second);

        ButterKnife.bind(this);
        manageTitleBar(true, 0, this);
        updateTitle("找回密码");
        initView();
    }

    void initView() {
        context = this;
        bt_apply.setOnClickListener(this);
        authcode_bt.setOnClickListener(this);

        /*
         * 获取传递过来的手机号码 (进行第二步 短信验证码的获取)
         */
        phone = getIntent().getStringExtra("phone");
        // The first code request is sent on entry; requestSmsPrefix is otherwise called only from
        // the authcode_bt click.
        if (phone != null) {
            requestSmsPrefix();
        }

    }


    /*
     * 请求发送短信
     */
    void sendSmsCode(SmsCodePrefix data) {

        // The token from getSmsCodePrefix is concatenated with its time and hashed with MD5, and
        // the same time is sent alongside the hash.
        String content = data.getToken();
        String appToken = MD5.md5(content + data.getTime());

        UserServiceProvider.getUserService().sendSmsCode(phone, "【示例商城】验证码：", appToken, data.getTime(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object msg) {
                // The countdown begins only after the server accepts the send, so a failed request
                // leaves authcode_bt clickable for another try.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "获取验证码失败");
                }
            }
        });

    }

    /*
     * 校验短信验证码，通过后重设密码
     */
    void verifySmsCode(final String phone, final String newPwd, final String smsCode) {

        // The code is checked with the server first, and resetPassword is called only from this
        // success callback, so the password is reset only after a matching code.
        UserServiceProvider.getUserService().verifySmsCode(context, phone, smsCode, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object msg) {
                resetPassword(phone, newPwd, smsCode);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "手机号码与验证码不匹配");
                }
            }
        });
    }

    /**
     * 重设密码 (最后一步)
     */
    private void resetPassword(String phone, String password, String smsKey) {
        UserServiceProvider.getUserService().resetPassword(context, phone, password, smsKey, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object msg) {
                MyProgressDialog.stopDialog();
                zToast.showShort(context, "找回密码成功");
                startActivity(new Intent(FindPwdSecondActivity.this, LoginActivity.class));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "找回密码失败");
                }
            }
        });
    }

    /**
     * 发送获取获取验证码的请求（前置请求）
     */
    void requestSmsPrefix() {

        // Every send, whether on entry or from authcode_bt, first fetches a new token and time,
        // which sendSmsCode then hashes.
        UserServiceProvider.getUserService().getSmsCodePrefix(new ResultCallback<SmsCodePrefix>() {
            @Override
            public void onSuccess(SmsCodePrefix msg) {
                sendSmsCode(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "获取验证码失败");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        String et_newpwd_str;
        String et_re_newpwd_str;
        String et_sms_code_str;
        switch (v.getId()) {

            case R.id.bt_apply:

                et_newpwd_str = et_newpwd.getText().toString().trim();
                et_re_newpwd_str = et_re_newpwd.getText().toString().trim();
                et_sms_code_str = et_sms_code.getText().toString().trim();
                // Both fields are trimmed before comparing. A mismatch is reported before the
                // format rule, so "abc" and "abd" show the mismatch message even though neither
                // may pass passwordMatch.
                if (et_newpwd_str.equals(et_re_newpwd_str)) {
                    if (zPasswordUtils.passwordMatch(et_newpwd_str) && zPasswordUtils.passwordMatch(et_re_newpwd_str)) {

                        // The SMS code field has no local check; an empty code goes to the server,
                        // and the resulting failure message is shown.
                        verifySmsCode(phone, et_newpwd_str, et_sms_code_str);

                    } else {
                        zToast.showShort(context, R.string.hint_set_pwd);
                    }

                } else {
                    zToast.showShort(context, "两次输入的密码不一致");
                }

                break;
            case R.id.authcode_bt:

                zLog.e(TAG, "点击获取验证码");

                // The handler keeps this button disabled while the countdown runs, so this branch
                // runs only before a successful send or after onFinish.
                requestSmsPrefix();
                break;
            default:
                break;
        }
    }

    /*
     * 验证码倒计时计时器 初始化
     */
    class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            remainingMillis = 0;
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once per second with the time left; storing it before posting code 1
            // lets the handler show the current value.
            remainingMillis = millisUntilFinished;
            handler.sendEmptyMessage(1);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing all pending messages (a null token matches every one)
        // stops ticks from updating authcode_bt after the activity is destroyed.
        authCodeTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is added in onResume with bt_apply and removed here, so additions and
        // removals stay balanced across pause and resume.
        ViewScrollUtils.removeKeyBoardShowListener(login_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewScrollUtils.addKeyBoardShowListener(login_container, bt_apply);
    }
}
