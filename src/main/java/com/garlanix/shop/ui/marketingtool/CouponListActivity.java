/*
 * Shows the current shop's coupons and lets the user share a coupon page. onCreate binds views and
 * calls loadData, which picks the id to query, sets up the title bar and adapter, starts the
 * coupon request, and prepares the share link and share image. The request callback appends
 * results to the list the adapter shares and posts a message, and the handler then refreshes and
 * attaches the adapter on the thread that created it. The share button wired in manageTitleBar
 * reads the link and image path that loadData stored.
 */
package com.garlanix.shop.ui.marketingtool;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.coupon.CouponLogic;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.CouponItem;
import com.garlanix.shop.logic.model.bean.ReqCoupon;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseActivity {
    private String tag = "ToolsListActivity";
    private Context context;

    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private CouponAdapter adapter;

    private String userId;

    private int page = 1;
    /**
     * The same instance is given to CouponAdapter, so results appended here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<CouponItem> coupons = new ArrayList<>();

    private String couponPageUrl;
    private String authUrl;
    /**
     * Stays null if the asset could not be read or saved, in which case the share goes out without
     * an image.
     */
    private String shareImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_list);
        // Binding has to come before loadData, because manageTitleBar uses btn_right.
        ButterKnife.bind(this);
        context = this;
        page = 1;

        loadData();
    }

    void loadData() {
        // User types 0 and 2 query by their own user id; any other type, such as 1, queries by
        // business id.
        if (GCNShopApp.mUserInfo.getUserType() != 0 && GCNShopApp.mUserInfo.getUserType() != 2) {
            userId = GCNShopApp.mUserInfo.getBusinessId();
        } else {
            userId = GCNShopApp.mUserInfo.getUserID();
        }

        updateTitle("优惠券");
        manageTitleBar(true, 0, this);

        // The adapter has to exist before the request is sent, since the handler that runs after
        // the response uses it.
        adapter = new CouponAdapter(context, R.layout.lv_coupon_item, coupons);
        MyProgressDialog.getDialogInstance(context, "加载中...");
        loadCoupons(1);

        // The coupon page is keyed by business id whatever the user type, and is then URL-encoded
        // into the reurl parameter of the auth link that gets shared.
        couponPageUrl = "http://m.mall.example/fic_web/Coupon.html?userId=" + GCNShopApp.mUserInfo.getBusinessId();
        // If encoding threw, authUrl would stay null; UTF-8 is a required charset on Java
        // platforms, so this branch is not expected to run.
        try {
            authUrl = "http://auth.mall.example/api/auth/userauth.php?action=get_userInfo&userId="
                    + GCNShopApp.mUserInfo.getBusinessId() + "&reurl="
                    + URLEncoder.encode(couponPageUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //share image path
        AssetManager am = getAssets();
        // The bundled icon is decoded and written to a file because the share call takes a local
        // image path; the stream is closed in finally even when decoding or saving throws.
        try {
            InputStream is = am.open("icon_coupon.png");
            try {
                shareImagePath = BitmapUtil.saveBitmap2fileAbsPath(BitmapFactory.decodeStream(is));
            } finally {
                is.close();
            }
            zLog.e(tag, shareImagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void loadCoupons(int page) {
        // The request carries only the id resolved in loadData.
        ReqCoupon reqCoupon = new ReqCoupon(userId);
        CouponLogic.getDataSource().listCoupons(context, reqCoupon, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                showCoupons((ArrayList) data);
            }

            public void showCoupons(ArrayList<CouponItem> data) {
                MyProgressDialog.stopDialog();

                zLog.e(tag, data.size() + "");
                // An empty result shows the no-data panel, but the message is still sent so the
                // empty adapter gets attached.
                if (data.size() == 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                }

                coupons.addAll(data);
                sendMessage(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                rl_no_data.setVisibility(View.VISIBLE);
                // What 0 makes the handler show a failure toast and still attach the adapter.
                sendMessage(0);
            }
        });
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, the main thread; posting through it moves the list update onto that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            } else {
                zToast.showLong(context, "获取数据失败");
            }
            // The adapter is attached only here, so the list stays empty until the first response
            // is handled; each later message attaches it again.
            mListView.setAdapter(adapter);
            super.handleMessage(msg);
        }
    };

    void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    public void manageTitleBar(boolean apperance, int type, Activity at) {
        RelativeLayout rl_back = (RelativeLayout) at.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (apperance) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSDK.initSDK(context);
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                // Users whose type is neither 0 nor 2 get the shop name put in front of the share
                // title.
                if (GCNShopApp.mUserInfo.userType != 0 && GCNShopApp.mUserInfo.userType != 2) {
                    oks.setTitle(GCNShopApp.mUserInfo.getShopName() + "优惠券");
                } else {
                    oks.setTitle("优惠券");
                }
                oks.setText("更多优惠请您领取");
                // The image is optional; without it only the title, text and auth link are shared.
                if (shareImagePath != null) {
                    oks.setImagePath(shareImagePath);
                }
                oks.setUrl(authUrl);
                oks.show(context);
            }
        });
    }
}
