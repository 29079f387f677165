/*
 * Shows a fullscreen start page and, after 1000 ms, decides where to go from cached login state.
 * The delay is the message MSG_CHECK_LOGIN posted to handler, which onDestroy removes if it is
 * still pending. If the cache holds a "user" and "isAutoLogin" is "true", that user becomes
 * GCNShopApp.mUserInfo and is routed by user type as after a login. Otherwise LoginActivity opens.
 * Type 8 goes to checkApplyStatus, where every outcome except a null response or unmatched audit
 * text finishes this screen, and a failed request falls back to LoginActivity.
 */
package com.garlanix.shop.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.ui.applyjoin.ApplyJoinActivity;
import com.garlanix.shop.ui.applyjoin.PersonalLookApplyInfoActivity;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.home.HomeClerkActivity;
import com.garlanix.shop.ui.home.HomeManagerActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.zToast;

/**
 * 启动时根据缓存的登录信息跳转
 */
public class StartAppActivity extends BaseActivity {

    private Context context;
    private ACache cache;

    /**
     * The only message code the handler acts on. scheduleLaunch posts it, and onDestroy removes
     * it.
     */
    public final int MSG_CHECK_LOGIN = 500;
    /**
     * A Handler built with no Looper uses the looper of the creating thread. The field is
     * initialized while the activity is constructed, so messages are handled on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_LOGIN:
                    // cache is ready here, because onCreate assigns it before scheduleLaunch posts
                    // the message.
                    UserInfo user = (UserInfo) cache.getAsObject("user");

                    // Both conditions must hold for auto-login; a missing user or any flag value
                    // other than "true" opens LoginActivity instead.
                    if(user != null && cache.getAsString("isAutoLogin").equals("true")){
                        // The cached user becomes the app-wide current user; checkApplyStatus
                        // reads its userID.
                        GCNShopApp.mUserInfo = (UserInfo)cache.getAsObject("user");
                        // Types 0 and 2 open HomeBossActivity, 1 opens HomeManagerActivity, 7
                        // opens HomeClerkActivity and 8 calls checkApplyStatus. Any other type
                        // matches no case, leaving the start page open.
                        switch (GCNShopApp.mUserInfo.getUserType()) {
                            case 8:
                                checkApplyStatus();
                                break;
                            case 0:
                                startActivity(new Intent(context, HomeBossActivity.class));
                                finish();
                                break;
                            case 1:
                                startActivity(new Intent(context, HomeManagerActivity.class));
                                finish();
                                break;
                            case 7:
                                startActivity(new Intent(context, HomeClerkActivity.class));
                                finish();
                                break;
                            case 2:
                                startActivity(new Intent(context, HomeBossActivity.class));
                                finish();
                                break;
                        }
                    }else{
                        Intent intent = new Intent(StartAppActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Posts the check with a 1000 ms delay instead of running it at once.
     */
    private void scheduleLaunch() {
        handler.sendEmptyMessageDelayed(MSG_CHECK_LOGIN, 1000);
    }

    /**
     * Mirrors LoginActivity.checkApplyStatus, but each audit outcome finishes this screen. A
     * failure also returns to LoginActivity instead of only showing a message.
     */
    void checkApplyStatus() {
        ShopFactory.getRepository().getApplyJoinInfo(context, GCNShopApp.mUserInfo.userID, new ResultCallback() {

            public void onApplyJoinResult(RespApplyJoin respApplyJoin) {
                // A null response matches no branch, and the start page stays open.
                if (respApplyJoin != null) {
                    if (respApplyJoin.getAudit() != null) {
                        switch (respApplyJoin.getAudit()) {
                            case "审核失败":
                                Intent intent = new Intent(context, com.garlanix.shop.ui.applyjoin.ApplyJoinActivity.class);
                                intent.putExtra("respApplyJoin", respApplyJoin);
                                startActivity(intent);
                                finish();
                                break;
                            case "审核中":
                                Intent intent1 = new Intent(context, PersonalLookApplyInfoActivity.class);
                                // Marks the caller with the "from" extra; the matching branch in
                                // LoginActivity sends no extra.
                                intent1.putExtra("from", "StartAppActivity");
                                startActivity(intent1);
                                finish();
                                break;
                            case "审核通过":
                                startActivity(new Intent(context, HomeBossActivity.class));
                                finish();
                                break;
                        }
                    } else {
                        zToast.showShort(context, "请入驻申请");
                        startActivity(new Intent(context, com.garlanix.shop.ui.applyjoin.ApplyJoinActivity.class));
                        finish();
                    }

                }
            }

            // Shows the error, or a network-failure text when it is empty, then falls back to the
            // login screen.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    zToast.showLong(context, errorMsg);
                } else {
                    zToast.showLong(context, "因网络原因登录失败");
                }
                Intent intent = new Intent(StartAppActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                onApplyJoinResult((RespApplyJoin) data);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_app);
        // context and cache must be assigned before scheduleLaunch, because the delayed check
        // reads both.
        context = this;
        cache = ACache.get(context);
        scheduleLaunch();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending check keeps a launch that is left within the first second from
        // starting activities after this one is destroyed.
        handler.removeMessages(MSG_CHECK_LOGIN);
        super.onDestroy();
    }

}
