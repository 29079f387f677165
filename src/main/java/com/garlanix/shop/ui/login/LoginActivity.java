/*
 * Runs the login screen. initView wires the bound views, fills in the username from app-wide
 * state, and warns when an 11-character phone is not registered. The login button validates the
 * input, asks the user service whether it is registered, and calls login only on a result of 0.
 * login caches the user and an auto-login flag, then routes by user type to a home screen. For
 * type 8 it goes to checkApplyStatus, which routes by the audit status of the shop application.
 * The username and password fields carry the input from onClick into login.
 */
package com.garlanix.shop.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.ui.applyjoin.ApplyJoinActivity;
import com.garlanix.shop.ui.applyjoin.PersonalLookApplyInfoActivity;
import com.garlanix.shop.ui.applyjoin.RegistFirstActivity;
import com.garlanix.shop.ui.findpassword.FindPwdFirstActivity;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.home.HomeClerkActivity;
import com.garlanix.shop.ui.home.HomeManagerActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zPasswordUtils;
import com.garlanix.shop.util.zToast;

import java.util.regex.Pattern;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the one view the binder looks up as optional, so it can stay null when the layout
     * lacks it; the other six fields are required.
     */
    @Bind(R.id.login_container)
    @Nullable
    RelativeLayout login_container;
    @Bind(R.id.civ_photo)
    CircleImageView civ_photo;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.tv_apply)
    TextView tv_apply;
    @Bind(R.id.tv_forget)
    TextView tv_forget;

    private String TAG = "LoginActivity";
    /**
     * Holds this activity. It is set in initView, and every callback below uses it for toasts and
     * intents, so initView must run before any listener can fire.
     */
    private Context context;
    /**
     * Shared with login, which sends whatever these hold. onClick sets both right before each path
     * that can reach login, and the text watcher also overwrites username when the field reaches
     * 11 characters.
     */
    private String username;
    private String password;
    /**
     * Holds the cache for this activity. initView reads "loginPhoto" from it, and login writes
     * "user" and "isAutoLogin", which StartAppActivity reads on the next launch.
     */
    private ACache cache;



    /**
     * Must run after setContentView, because ButterKnife.bind finds the views in the layout
     * already inflated.
     */
    void initView() {
        // Binding comes first; every field used below is null until it runs.
        ButterKnife.bind(this);
        manageTitleBar(false, 0, this);
        updateTitle("登录");
        context = this;
        bt_login.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
        tv_forget.setOnClickListener(this);

        cache = ACache.get(context);

        UserInfo user = (UserInfo) cache.getAsObject("user");

        if(GCNShopApp.mUserInfo != null){
            et_username.setText(GCNShopApp.mUserInfo.getPhone());
        }

        // This check runs second, so when both values are set, loginPhone replaces the phone taken
        // from mUserInfo.
        if(GCNShopApp.loginPhone != null){
            et_username.setText(GCNShopApp.loginPhone);
        }

        // The image address is a fixed prefix followed by the cached "loginPhoto" string.
        GCNShopApp.imageLoader.displayImage("http://media.example/file/" + cache.getAsString("loginPhoto"), civ_photo);

        // 输入满11位时检查手机号是否已注册
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The length test uses the raw text, while the check below uses the trimmed field
                // value. The request fires on every change that leaves exactly 11 characters:
                // retyping the last digit sends another request, while 10 or 12 characters send
                // none.
                if(s.toString().length()==11){
                    username = et_username.getText().toString().trim();
                    if(Util.isMobile(username)){
                        UserServiceProvider.getUserService().checkPhoneRegistered(username, new ResultCallback() {
                            public void onCheckResult(Integer data) {
                                // Any non-zero result is treated as unregistered. 0 is the only
                                // value that onClick lets through to login.
                                if(data != 0){
                                    zToast.showLong(context, "该手机号码未注册请先注册");
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                if(!TextUtils.isEmpty(errorMsg)){
                                    zToast.showLong(context, errorMsg);
                                }else{
                                    zToast.showLong(context, "查询信息失败");
                                }
                            }

                            @Override
                            public void onSuccess(Object data) {
                                // The service is expected to deliver an Integer here; it is cast
                                // and passed to onCheckResult.
                                onCheckResult((Integer) data);
                            }
                        });
                    }else{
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
     * Reads the username and password fields, so onClick must set them first. Both callbacks
     * dismiss the progress dialog before anything else. On success it caches the user and sets
     * "isAutoLogin" to "true", then switches on the user type. Types 0 and 2 open
     * HomeBossActivity, 1 opens HomeManagerActivity and 7 opens HomeClerkActivity, each finishing
     * this screen. Type 8 calls checkApplyStatus. Any other type only dismisses the dialog and
     * stays here.
     */
    void login() {
        MyProgressDialog.getDialogInstance(context, "加载中...");

        UserServiceProvider.getUserService().login(username, password, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                MyProgressDialog.stopDialog();
                // The cached user comes from GCNShopApp.getmUserInfo(), and the switch reads
                // GCNShopApp.mUserInfo; neither uses the callback's data.
                cache.put("user", GCNShopApp.getmUserInfo());
                cache.put("isAutoLogin", "true");
                switch (GCNShopApp.mUserInfo.getUserType()) {
                    // This case does not finish here; checkApplyStatus finishes only when the
                    // application is approved.
                    case 8:
                        checkApplyStatus();
                        break;
                    case 0:
                        zToast.showShort(context, "登录成功");
                        startActivity(new Intent(context, HomeBossActivity.class));
                        finish();
                        break;
                    case 1:
                        zToast.showShort(context, "登录成功");
                        startActivity(new Intent(context, HomeManagerActivity.class));
                        finish();
                        break;
                    case 7:
                        zToast.showShort(context, "登录成功");
                        startActivity(new Intent(context, HomeClerkActivity.class));
                        finish();
                        break;
                    case 2:
                        zToast.showShort(context, "登录成功");
                        startActivity(new Intent(context, HomeBossActivity.class));
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MyProgressDialog.stopDialog();
                // Every failure shows the same wrong-credentials message, whatever errorCode and
                // errorMsg hold.
                zToast.showLong(context, "用户名或密码不正确");
            }

        });
    }

    /**
     * Fetches the shop application for the current user's id and routes by its audit text. "审核失败"
     * opens ApplyJoinActivity with the response as the "respApplyJoin" extra. "审核中" opens
     * PersonalLookApplyInfoActivity. "审核通过" opens HomeBossActivity and finishes. A null audit
     * shows a prompt and opens ApplyJoinActivity. Only the approved case finishes, so Back from
     * the other screens returns here. A null response does nothing.
     */
    void checkApplyStatus() {
        ShopFactory.getRepository().getApplyJoinInfo(context, GCNShopApp.mUserInfo.userID, new ResultCallback() {

            public void onApplyJoinResult(RespApplyJoin respApplyJoin) {
                if (respApplyJoin != null) {
                    if (respApplyJoin.getAudit() != null){
                        // Any audit text other than the three cases matches nothing, and the user
                        // stays on this screen.
                        switch (respApplyJoin.getAudit()) {
                            case "审核失败":
                                Intent intent = new Intent(context, ApplyJoinActivity.class);
                                intent.putExtra("respApplyJoin", respApplyJoin);
                                startActivity(intent);

                                break;
                            case "审核中":
                                startActivity(new Intent(context, PersonalLookApplyInfoActivity.class));
                                break;
                            case "审核通过":
                                startActivity(new Intent(context, HomeBossActivity.class));
                                finish();
                                break;
                        }
                    }else {
                        zToast.showShort(context, "请入驻申请");
                        Intent intent = new Intent(context, ApplyJoinActivity.class);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    zToast.showLong(context, errorMsg);
                } else {
                    // An empty or null message falls back to a network-failure text.
                    zToast.showLong(context, "因网络原因登录失败");
                }
            }

            @Override
            public void onSuccess(Object data) {
                onApplyJoinResult((RespApplyJoin) data);
            }
        });
    }

    /**
     * Handles the three click listeners set in initView; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:

                username = et_username.getText().toString().trim();
                password = et_password.getText().toString().trim();

                // One letter in either case (the pattern uses (?i)) sends the input down the
                // account-name path. For example, "shop01" must pass accountMatch, while
                // "13800138000" goes to the phone path and must pass Util.isMobile. Both paths
                // then require passwordMatch.
                if (Pattern.compile("(?i)[a-z]").matcher(username).find()){
                    if (!zPasswordUtils.accountMatch(username)){
                        zToast.showShort(context, "登录名格式不正确");
                    }else if (!zPasswordUtils.passwordMatch(password)){
                        zToast.showShort(context, "密码格式不正确");
                    }else {
                        // Account names also go through checkPhoneRegistered, with the same rule:
                        // only a result of 0 leads to login.
                        UserServiceProvider.getUserService().checkPhoneRegistered(username, new ResultCallback() {
                            public void onCheckResult(Integer data) {
                                if(data != 0){
                                    zToast.showLong(context, "该账户名未注册请先注册");
                                }else{
                                    login();
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                if(!TextUtils.isEmpty(errorMsg)){
                                    zToast.showLong(context, errorMsg);
                                }else{
                                    zToast.showLong(context, "查询信息失败");
                                }
                            }

                            @Override
                            public void onSuccess(Object data) {
                                onCheckResult((Integer) data);
                            }
                        });
                    }
                }else {
                    if(Util.isMobile(username)){
                        if (!zPasswordUtils.passwordMatch(password)){
                            zToast.showShort(context, "密码格式不正确");
                        }else {
                            // The phone path repeats the account path's registration check,
                            // differing only in the message shown for a non-zero result.
                            UserServiceProvider.getUserService().checkPhoneRegistered(username, new ResultCallback() {
                                public void onCheckResult(Integer data) {
                                    if(data != 0){
                                        zToast.showLong(context, "该手机号码未注册请先注册");
                                    }else{
                                        login();
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    if(!TextUtils.isEmpty(errorMsg)){
                                        zToast.showLong(context, errorMsg);
                                    }else{
                                        zToast.showLong(context, "查询信息失败");
                                    }
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    onCheckResult((Integer) data);
                                }
                            });
                        }
                    }else{
                        zToast.showLong(context, "请输入正确的手机号码");
                    }

                }
                break;
            case R.id.tv_apply:
                // Registration and password recovery are opened without finishing, so Back returns
                // to this screen.
                startActivity(new Intent(context, RegistFirstActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(context, FindPwdFirstActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * The layout must be set before initView, because the binder looks up the required views in
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
