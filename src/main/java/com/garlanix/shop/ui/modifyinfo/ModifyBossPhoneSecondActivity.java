/*
 * Takes a new phone number and an SMS code, checks that the number is not yet registered and that
 * the code matches, then changes the account's phone. Typing 11 characters runs a registration
 * check that only warns. The code button fetches a token and time with requestSmsPrefix and signs
 * them in sendSmsCode. On success it posts message 3 to the handler, which starts a 60-second
 * AuthCodeTimer that greys out the button. The apply button sets verifyAfterCheck and runs
 * checkPhoneRegistered, whose success leads to verifySmsCode and then modifyPhone. The newPhone,
 * smsCode and verifyAfterCheck fields carry input between these asynchronous steps.
 */
package com.garlanix.shop.ui.modifyinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.ReqModifyPhoneParam;
import com.garlanix.shop.logic.model.bean.SmsCodePrefix;
import com.garlanix.shop.ui.personal_set.PersonalSetActivity;
import com.garlanix.shop.util.MD5;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

public class ModifyBossPhoneSecondActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_container)
    RelativeLayout login_container;

    @Bind(R.id.et_newphone)
    EditText et_newphone;

    @Bind(R.id.et_sms_code)
    EditText et_sms_code;

    @Bind(R.id.authcode_bt)
    Button authcode_bt;

    @Bind(R.id.bt_apply)
    Button bt_apply;

    private String tag = "ModifyBossPhoneSecondActivity";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_boss_phone_second);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops queued handler messages so no tick or restart touches the
        // views after the activity is gone.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void initViews() {

        // Must run before the listeners are set, since the bound fields stay null until then.
        ButterKnife.bind(this);

        manageTitleBar(true, 0, this);
        updateTitle("修改手机号码");

        context = this;
        bt_apply.setOnClickListener(this);
        authcode_bt.setOnClickListener(this);

        et_newphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 11) {//手机号码格式校验

                    // Writes the shared newPhone field, which the code button and the apply button
                    // also overwrite when tapped.
                    newPhone = et_newphone.getText().toString().trim();

                    if (Util.isMobile(newPhone)) {
                        // Runs with verifyAfterCheck false, because each check clears it as it
                        // starts, so a typed number only gets the already-registered warning.
                        checkPhoneRegistered();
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
     * 倒计时
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from each tick: the button is disabled and shows whole seconds left,
            // found by integer division, so 42700 ms shows as (42).
            if (msg.what == 1) {
                authcode_bt.setBackgroundResource(R.drawable.btn_gray_normal);
                authcode_bt.setEnabled(false);
                authcode_bt.setText("(" + (remainingMillis / 1000) + ") 秒后可重发");
            } else if (msg.what == 2) {
                authcode_bt.setText("获取验证码");
                authcode_bt.setEnabled(true);
                authcode_bt.setBackgroundResource(R.drawable.selector_red_bg);
            } else if (msg.what == 3) {
                timer.start();
            }
        }
    };
    private long remainingMillis;

    /**
     * Posts messages to the handler instead of changing the button itself, so all button updates
     * go through handleMessage.
     */
    class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
//        	1min,1sec
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onFinish() {
            remainingMillis = 0;
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * One 60-second timer with 1-second ticks, created with the activity and reused for every code
     * request.
     */
    private AuthCodeTimer timer = new AuthCodeTimer(60 * 1000, 1000);


    /**
     * Signs the request with the MD5 of the token followed by the decimal time, so token abc and
     * time 12345 give the MD5 of abc12345. It sends both sign and time along with the current
     * value of the newPhone field.
     */
    void sendSmsCode(SmsCodePrefix prefixResp) {
        String sign = MD5.md5(prefixResp.getToken() + prefixResp.getTime());
        long time = prefixResp.getTime();
        UserServiceProvider.getUserService().sendSmsCode(newPhone, "【示例商城】验证码：", sign, time, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The countdown starts only after the server accepts the send; a failure leaves
                // the button enabled for another try.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    zToast.showLong(context, errMsg);
                } else {
                    zToast.showLong(context, "获取验证码失败");
                }
            }
        });
    }

    /**
     * The parameters shadow the fields and hold the number and code captured when the registration
     * check began.
     */
    void verifySmsCode(final String newPhone, final String smsCode) {
        UserServiceProvider.getUserService().verifySmsCode(context, newPhone, smsCode, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Writes the verified number back because typing may have changed the field while
                // the request ran, and modifyPhone reads the field.
                ModifyBossPhoneSecondActivity.this.newPhone = newPhone;
                modifyPhone();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Any failure, whatever errCode is, is reported as a mismatch between number and
                // code.
                zToast.showLong(context, "手机号码与验证码不匹配");
            }
        });
    }

    private String newPhone = "";
    private String smsCode = "";
    /**
     * One-shot flag: set by the apply button and consumed by the next checkPhoneRegistered call.
     */
    private boolean verifyAfterCheck;

    /**
     * 查询手机号码是否已经注册，此处新手机号不应该存在
     */
    void checkPhoneRegistered() {
        // Takes the flag, number and code before the request and clears the flag at once. This way
        // later edits, or the text watcher's own checks, cannot change what this check goes on to
        // verify.
        final boolean verifyAfter = verifyAfterCheck;
        verifyAfterCheck = false;
        final String phone = newPhone;
        final String code = smsCode;
        UserServiceProvider.getUserService().checkPhoneRegistered(phone, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleRegisteredCheck((Integer) object);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    zToast.showLong(context, errMsg);
                } else {
                    zToast.showLong(context, "查询信息失败");
                }
            }

            void handleRegisteredCheck(Integer resultCode) {

                // Here 0 means already registered, and the new number has to be unused. After a
                // tap on apply, an unused number goes on to SMS verification.
                if (resultCode == 0) {//已经注册
                    zToast.showLong(context, "该手机号码已注册，请输入新手机号码");
                } else if (verifyAfter) {
                    verifySmsCode(phone, code);
                }
            }
        });
    }

    void modifyPhone() {
        // Uses the newPhone field as it is when this runs, which verifySmsCode sets to the
        // verified number just before the call.
        final String phone = newPhone;
        // Builds the request from the logged-in user's ID and the number verified above.
        ReqModifyPhoneParam reqParam = new ReqModifyPhoneParam(GCNShopApp.mUserInfo.userID, phone);
        UserServiceProvider.getUserService().changePhone(context, reqParam, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleModifyResult((Integer) object);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    zToast.showLong(context, errMsg);
                } else {
                    zToast.showLong(context, "手机号码修改失败");
                }
            }

            void handleModifyResult(Integer resultCode) {
                zToast.showShort(context, "手机号码修改成功");
                // Any success result, whatever its code, updates both app-wide copies of the phone
                // before opening PersonalSetActivity.
                GCNShopApp.mUserInfo.setPhone(phone);
                GCNShopApp.loginPhone = phone;
                startActivity(new Intent(context, PersonalSetActivity.class));
            }
        });
    }

    /**
     * First step of the code button: fetches the token and time that sendSmsCode needs to sign its
     * request.
     */
    void requestSmsPrefix() {
        UserServiceProvider.getUserService().getSmsCodePrefix(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handlePrefix((SmsCodePrefix) object);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    zToast.showLong(context, errMsg);
                } else {
                    zToast.showLong(context, "获取验证码失败");
                }
            }

            void handlePrefix(SmsCodePrefix resultPrefix) {
                sendSmsCode(resultPrefix);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_apply:
                newPhone = et_newphone.getText().toString().trim();
                smsCode = et_sms_code.getText().toString().trim();

                if (!Util.isMobile(newPhone)) {
                    zToast.showShort(context, "手机号不正确");
                } else {
                    // Verification starts only once the registration check finds the number unused.
                    verifyAfterCheck = true;
                    checkPhoneRegistered();
                }
                break;
            case R.id.authcode_bt:
                // Only the number is needed to request a code, so the code field is not read here.
                newPhone = et_newphone.getText().toString().trim();
                if (!Util.isMobile(newPhone)) {
                    zToast.showShort(context, "手机号不正确");
                } else {
                    requestSmsPrefix();
                }
                break;
        }
    }

}
