/*
 * Shows a shop page in a WebView and lets the user share it. onCreate binds the views, installs
 * the WebView clients and title bar, reads the shop URL and ShopInfo from the intent, then loads
 * the URL through a JsBridge whose callback sends each page request's JSON straight back. The
 * title bar back area and the hardware back key both step back through WebView history before
 * leaving the activity. Once a fully loaded page's URL contains "storeIndex", the activity
 * finishes with result -2. The share button hands the shop name, logo and opening URL to
 * OnekeyShare.
 */
package com.garlanix.shop.ui.shopmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.model.bean.ResponseResult;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.ui.jsbridge.JsBridge;
import com.garlanix.shop.ui.jsbridge.JsCallback;
import com.garlanix.shop.ui.jsbridge.JsRequest;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class ShopPreviewActivity extends BaseActivity {

    @Bind(R.id.btn_right)
    ImageButton btn_right;

    @Bind(R.id.webview)
    WebView web;
    private Context context;
    private String tag = "ShopPreviewActivity";
    private JsBridge jsBridge;
    private String pendingText1 = "";
    private String pendingText2 = "";
    private String pendingText3 = "";
    private File tempFile;
    /**
     * Read by uploadHandler, so it must be set before any message reaches that handler.
     */
    private ResponseResult response;
    private ACache cache;
    private String quotedJson;
    private String fileName;
    private String shopUrl = "";
    /**
     * Link handed to OnekeyShare by share(); onCreate sets it to shopUrl.
     */
    private String currentUrl = "";
    private ShopInfo shopInfo;
    private boolean loadFailed = false;

    void initViews() {
        // Kept for the dialog builder in ChromeClient and the toasts in uploadHandler, which run
        // inside inner classes.
        this.context = this;
        updateTitle("店铺预览");
        // Needs btn_right already bound, because manageTitleBar sets its visibility and
        // background; onCreate therefore binds before calling initViews.
        manageTitleBar(true, 0, this);
        cache = ACache.get(context);
        // The clients are installed before onCreate loads the first URL, so alerts, progress and
        // link clicks on the first page already go through them.
        this.web.setWebChromeClient(new ChromeClient());
        this.web.setWebViewClient(new PageClient());
        this.web.setOnKeyListener(new BackKeyListener());
    }

    /**
     * The back area steps one page back in WebView history while it can, and calls onBackPressed
     * only on the first page; the share button is made visible with the share selector.
     */
    @Override
    public void manageTitleBar(boolean hasLeftbtn, int imageId, Activity activity) {
        RelativeLayout rl_back = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        if (hasLeftbtn) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

    /**
     * Handed to JsBridge in onCreate as its message target.
     */
    @SuppressLint("HandlerLeak")
    public Handler bridgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_web);
        // Must run before initViews, which reaches web and btn_right through these bound fields.
        ButterKnife.bind(this);
        initViews();
        this.shopUrl = getIntent().getStringExtra("shopUrl");
        // share() reads the shop name and logo from this object.
        this.shopInfo = (ShopInfo) getIntent().getSerializableExtra("shopItem");
        this.currentUrl = shopUrl;
        zLog.e(tag, currentUrl);
        // The registered callback answers every request by sending the same JSONObject it received
        // back through JsBridge.respond.
        jsBridge = new JsBridge(getApplicationContext(), web, this, bridgeHandler);
        jsBridge.registerCallback(this, new JsCallback() {
            @Override
            public void onCall(JSONObject ja, JsRequest request) {
                JsBridge.respond(request, ja);
            }
        });
        jsBridge.loadUrl(shopUrl);
    }

    /**
     * Reports an upload result held in response. With no exception, it passes the JSON to the
     * page's fileUpload function. Otherwise it shows a network toast for an IOException and a
     * generic failure toast for anything else. tempFile is cleared in every case.
     */
    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {

            if (response.getE() == null) {
                // JSONObject.quote escapes the text and wraps it in double quotes, so {"a":1}
                // becomes "{\"a\":1}" and fits into the javascript: URL as one string argument.
                quotedJson = JSONObject.quote(response.getJson());
                jsBridge.loadUrl("javascript:fileUpload(" + quotedJson.toString() + "," + fileName + ")");
                zToast.showLong(context, "上传成功");
            } else {
                if (response.getE() instanceof IOException)
                {
                    zToast.showLong(context, "当前网络不给力,请稍候重试");
                } else {
                    zToast.showLong(context, "上传失败");
                }
            }
            tempFile = null;

        }
    };

    /**
     * WebView cleanup runs before super.onDestroy, and destroy() comes last because the WebView
     * cannot be used after it.
     */
    @Override
    protected void onDestroy() {
        if (web != null) {
            web.clearCache(true);
            web.clearHistory();
            web.destroy();
        }
        if (tempFile != null) {
            tempFile = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //分享
    @OnClick(R.id.btn_right)
    public void share() {
        // ShareSDK is initialised on every share before OnekeyShare is built. The logo file name
        // from ShopInfo is appended to the file server base URL, and the shared link is
        // currentUrl, the URL the activity was opened with.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("发现一间好店铺");
        // text是分享文本
        zLog.e(tag, "店铺名称:" + shopInfo.getSso_shopName());
        oks.setText(shopInfo.getSso_shopName());
        //网络图片的url地址
        oks.setImageUrl("http://msfile.shopmall.example/file/" + shopInfo.getSso_logo());
        // 分享链接
        oks.setUrl(currentUrl);
        // 启动分享GUI
        oks.show(this);
    }


    private class ChromeClient extends WebChromeClient {

        /**
         * Replaces the browser alert with a native dialog, and returning true tells the WebView
         * the alert is handled. The dialog cannot be cancelled, so its only exit is the button,
         * which calls result.confirm() and lets the page's script continue.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(message)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();

            return true;
        }


        /**
         * The URL is checked only at 100% progress; a URL containing "storeIndex" finishes this
         * activity with result code -2 for the caller.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 判断页面加载完成
            if (newProgress == 100) {
                if (web != null && web.getUrl() != null) {
                    if (!web.getUrl().contains("site") && !web.getUrl().contains("userIntro")) {
                        if (web.getUrl().contains("salesReturn")) {

                        }
                    }
                }
                // 回到店铺首页时关闭当前页面
                if (web != null && web.getUrl() != null && web.getUrl().contains("storeIndex")) {
                    setResult(-2);
                    finish();
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Records the failure in loadFailed after the default handling.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

        }

        // 在当前WebView中打开链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the clicked link in this same WebView, and returning true stops the system
            // from handing it to an external browser.
            web.loadUrl(url);
            return true;
        }

    }

    /**
     * Consumes back-key presses while the WebView has history, stepping one page back; otherwise
     * it returns false, so the activity's own back handling closes it.
     */
    private class BackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN can be consumed; the matching ACTION_UP always falls through to
            // return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
                    web.goBack();  //goBack()表示返回WebView的上一页面
                    return true;
                }
            }
            return false;
        }
    }

}
