/*
 * Second sign-up step: using the phone and account passed from the first step, it fetches an SMS
 * prefix, signs its token and time with MD5 and asks the user service to text a code, then runs a
 * 60-second resend countdown. On apply, the two passwords must be non-empty, equal and pass
 * zPasswordUtils.passwordMatch; the SMS code is then verified, and only on success is the account
 * registered, after which the phone goes to GCNShopApp.loginPhone and the login screen opens.
 * Timer ticks and send success reach the views through one Handler using message codes 1, 2 and 3.
 */
package com.garlanix.shop.ui.applyjoin;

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
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.SmsCodePrefix;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.util.MD5;
import com.garlanix.shop.util.zPasswordUtils;
import com.garlanix.shop.util.zToast;

public class RegistSecondActivity extends BaseActivity implements View.OnClickListener {
    private String tag = "RegistSecondActivity";
    private Context context;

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
     * Counts 60,000 ms in 1,000 ms steps; it is started only by message 3, after a send succeeds.
     */
    private SmsCountDownTimer countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
    /**
     * Time left from the last tick, read by the handler for the button label and set to 0 on
     * finish.
     */
    private long countdownMillis;
    /**
     * Replaced by the intent extras in initViews; an absent extra leaves the field null.
     */
    private String phone = "";
    private String account = "";


    /**
     * The first code is requested automatically only when both extras are present; otherwise none
     * is sent until the resend button is pressed.
     */
    void initViews() {
        context = this;
        bt_apply.setOnClickListener(this);
        authcode_bt.setOnClickListener(this);

        phone = getIntent().getStringExtra("phone");
        account = getIntent().getStringExtra("account");
        if (phone != null && account != null) {
            requestSmsPrefix();
        }
    }


    /**
     * First of two service calls needed to send a code; its reply feeds sendSmsCode.
     */
    void requestSmsPrefix() {
        UserServiceProvider.getUserService().getSmsCodePrefix(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onPrefix((SmsCodePrefix) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // TextUtils.isEmpty treats null and "" alike, so either falls back to the generic
                // failure text.
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "获取验证码失败");
                }
            }

            public void onPrefix(SmsCodePrefix prefix) {
                sendSmsCode(prefix);
            }
        });
    }

    void sendSmsCode(SmsCodePrefix prefix) {
        // The signature is the MD5 of token and time joined as strings, e.g. token "ab" and time
        // 1700 sign "ab1700"; the same time is sent as the timestamp.
        String sign = MD5.md5(prefix.getToken() + prefix.getTime());
        long timestamp = prefix.getTime();
        String headText = "【示例商城】验证码：";
        UserServiceProvider.getUserService().sendSmsCode(phone, headText, sign, timestamp,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The countdown is started through the handler, created with the activity
                        // on the main thread, rather than from this callback.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_apply:
                final String newPassword = et_newpwd.getText().toString().trim();
                final String ReNewPassword = et_re_newpwd.getText().toString().trim();
                final String smsCode = et_sms_code.getText().toString().trim();

                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(ReNewPassword)) {
                    zToast.showShort(context, "密码不能为空");
                    return;
                }
                // Equality is checked before the password rule, so a mismatch is reported even
                // when both entries would also fail the rule.
                if (newPassword.equals(ReNewPassword)) {
                    if (zPasswordUtils.passwordMatch(newPassword) &&
                            zPasswordUtils.passwordMatch(ReNewPassword)) {
                        verifyAndRegister(newPassword, smsCode);
                    } else {
                        zToast.showShort(context, R.string.hint_set_pwd);
                    }
                } else {
                    zToast.showShort(context, "两次输入的密码不一致");
                }
                break;
            case R.id.authcode_bt:
                // 重新获取验证码
                requestSmsPrefix();
                break;
            default:
                break;
        }
    }

    /**
     * registerAccount is called only from the verify success callback, so a rejected code never
     * reaches registration.
     */
    void verifyAndRegister(final String password, final String smsCode) {
        UserServiceProvider.getUserService().verifySmsCode(context, phone, smsCode, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                register(password, smsCode);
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

    private void register(String password, String smsCode) {
        UserServiceProvider.getUserService().registerAccount(context, account, phone, password, smsCode, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        MyProgressDialog.stopDialog();
                        zToast.showShort(context, "注册成功请登录");
                        // The phone is stored app-wide before LoginActivity opens; this screen is
                        // not finished.
                        GCNShopApp.loginPhone = phone;
                        Intent intent = new Intent(RegistSecondActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            zToast.showLong(context, msg);
                        } else {
                            zToast.showLong(context, "注册失败");
                        }
                    }
                }
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_second);
        ButterKnife.bind(this);
        this.manageTitleBar(true, 0, this);
        updateTitle("注册");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and removing all pending messages keeps queued ticks from updating
        // the button after the screen is gone.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Does no view work itself: it records the time left and posts message 1 per tick and 2 at the
     * end.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countdownMillis = 0;
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countdownMillis = millisUntilFinished;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Message 1 disables the button with a grey background and the seconds left, 2 re-enables it
     * with the resend label and red background, 3 starts the timer; other codes do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                authcode_bt.setBackgroundResource(R.drawable.btn_gray_normal_vertical_angle);
                authcode_bt.setEnabled(false);
                // Integer division truncates, so 59,400 ms left shows "(59)".
                authcode_bt.setText("(" + (countdownMillis / 1000) + ") 秒后可重发");
            } else if (msg.what == 2) {
                authcode_bt.setText("重新获取验证码");
                authcode_bt.setEnabled(true);
                authcode_bt.setBackgroundResource(R.drawable.selector_red_bg_vertical_angle);
            } else if (msg.what == 3) {// 实现验证码倒计时。
                countDownTimer.start();
            }
        }
    };

}
