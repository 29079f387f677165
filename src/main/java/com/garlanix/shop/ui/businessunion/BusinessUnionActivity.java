/*
 * Shows a business-union web page in a WebView and adds native behaviour around it. A back area
 * and the back key walk the web history, tel: links get a confirm dialog, location requests get a
 * prompt, and JavaScript alerts get native dialogs. After each load, a delayed task checks whether
 * the page is the shop-info page and, if so, injects script. That script reports the shop name and
 * image through ShopInfoJsInterface, and those values feed the OnekeyShare button. onCreate binds
 * the views and runs initWebView before it builds the JsBridge and loads the home URL.
 */
package com.garlanix.shop.ui.businessunion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class BusinessUnionActivity extends BaseActivity {

    private String logTag = "BusinessUnionActivity";
    private Context context;

    @Bind(R.id.webview)
    WebView web;
    @Bind(R.id.btn_right)
    ImageButton btn_right;

    private JsBridge jsBridge;
    private ResponseResult response;

    /**
     * Cleared after every upload result and in onDestroy; only the reference is dropped, no file
     * is deleted.
     */
    private File tempFile;

    /**
     * Pasted raw as the second argument of the page's fileUpload call, so it must already be valid
     * JavaScript source.
     */
    private String uploadArg;

    private String spareText1 = "";
    private String spareText2 = "";
    private String spareText3 = "";

    private ShopInfo shopInfo;// 店铺信息
    /**
     * Comes from the shopUrl extra and is the first page loaded through the bridge.
     */
    private String homeUrl = "";
    /**
     * These three are written when the page reports back and read only when the share button is
     * tapped. A tap shares whatever values were last reported.
     */
    private String shareName;
    private String shareImageUrl;
    private String shareUrl = "";
    private ACache cache;
    private boolean loadFailed = false;
    /**
     * Compared case-insensitively with the current URL, query removed, to decide whether the share
     * button appears.
     */
    String shopInfoPageUrl = "http://m.o2o.mall.example/fic_web/bylm-shopInfo.html";
    @SuppressLint("HandlerLeak")
    public Handler noopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Holds the last quoted upload result after it has been sent to the page.
     */
    private String uploadScript;

    @SuppressLint("HandlerLeak")
    Handler uploadResultHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // 上传结果
            if (response.getE() == null) {

                // JSONObject.quote makes the JSON text a quoted, escaped JavaScript string
                // literal, so quotes inside it cannot break the injected call. For example,
                // {"a":1} becomes "{\"a\":1}".
                uploadScript = JSONObject.quote(response.getJson());
                jsBridge.loadUrl("javascript:fileUpload("
                        + uploadScript.toString() + "," + uploadArg
                        + ")");
                zToast.showLong(context, "上传成功");
            } else {
                // An IOException is treated as a network problem and gets the retry message; any
                // other error gets the plain failure toast.
                if (response.getE() instanceof IOException) {

                    zToast.showLong(context, "当前网络不给力,请稍候重试");

                } else {
                    zToast.showLong(context, "上传失败");
                }
            }
            // Runs after success and failure alike.
            tempFile = null;

        }

    };

    /**
     * Requires ButterKnife.bind to have run, since it touches web and the title-bar views. It
     * exposes ShopInfoJsInterface to pages as window.local_obj, the name the injected scripts
     * call.
     */
    void initWebView() {
        context = this;
        updateTitle("百业联盟");
        manageTitleBar(true, 0, this);
        cache = ACache.get(context);
        web.setWebChromeClient(new ShopWebChromeClient());
        web.setWebViewClient(new ShopWebViewClient());
        web.setOnKeyListener(new BackKeyListener());
        WebSettings joySetting = web.getSettings();
        // Needed both for the page's own scripts and for the javascript: URLs injected in
        // onProgressChanged.
        joySetting.setJavaScriptEnabled(true);
        web.addJavascriptInterface(new ShopInfoJsInterface(), "local_obj");
    }

    /* 手动设置标题栏 */
    @Override
    public void manageTitleBar(boolean isShow, int rightResourceId,
                               Activity activity) {
        // The back area steps back through the WebView history and calls onBackPressed only when
        // no earlier page exists.
        RelativeLayout rl_back = (RelativeLayout) activity
                .findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (web.canGoBack()) {
                    web.goBack();// 返回前一个页面
                } else {
                    onBackPressed();

                }
            }
        });
        // 设置回退按钮是否显示
        if (isShow) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView so the webview and btn_right ids can be found.
        setContentView(R.layout.activity_goods_detail_web);
        ButterKnife.bind(this);

        homeUrl = getIntent().getStringExtra("shopUrl");
        initWebView();
        zLog.e(logTag, "homeUrl" + homeUrl);
        // A missing shopItem extra leaves shopInfo null.
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shopItem");
        // Built after initWebView so the WebView already has its clients and JavaScript settings.
        jsBridge = new JsBridge(this.getApplicationContext(), web, this,
                noopHandler);
        jsBridge.registerCallback(this, new JsCallback() {

            @Override
            public void onCall(JSONObject json, JsRequest jsRequest) {
                // Each JavaScript request is answered by passing the same JSON straight back
                // through JsBridge.respond.
                JsBridge.respond(jsRequest, json);
            }
        });

        jsBridge.loadUrl(homeUrl);
    }


    @Override
    protected void onDestroy() {
        if (web != null) {

            // true also removes disk-cached files, not only the in-memory cache.
            web.clearCache(true);

            web.clearHistory();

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

    private class BackKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled, so one press moves back one page. Returning false when
            // there is no history lets the activity handle back as usual.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 返回前一个页面
                if (web.canGoBack()) {
                    web.goBack();
                    return true;
                }
            }
            return false;
        }

    }


    private class ShopWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Every branch returns true, so the WebView never follows a link by itself. tel: goes
            // through a confirm dialog, http and https are loaded in this same view, and other
            // schemes are dropped.
            if (url.startsWith("tel:")) {
                new AlertDialog.Builder(context)
                        .setTitle("确认？")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("确认拨打电话?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // ACTION_VIEW with a tel: Uri opens the dialer with the
                                        // number filled in; it does not place the call directly.
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(url));
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();

            } else if (url.startsWith("http:") || url.startsWith("https:")) {

                view.loadUrl(url);
            }

            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 这个方法是当界面开始加载的时候回调的方法

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 这个方法是当界面加载完毕的时候回调的方法
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only records the failure; the WebView's own error handling still runs through super.
            loadFailed = true;
        }

        /**
         * The default WebViewClient handling cancels the load, so pages with certificate errors do
         * not open.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 这个方法是当https协议出现一些错误的时候回调的方法
            super.onReceivedSslError(view, handler, error);
        }

    }


    private class ShopWebChromeClient extends WebChromeClient {


        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // 询问用户是否允许该网页获取位置
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // One listener serves both buttons: which == BUTTON_POSITIVE means allow.
                    // retain set to false means the answer is not remembered, so the origin is
                    // asked again next time.
                    callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            };
            new AlertDialog.Builder(context)
                    .setTitle("温馨提示").setMessage(origin + " 请求获取您的位置")
                    .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final android.webkit.JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("温馨提示").setMessage(message)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            // Non-cancelable, so back cannot dismiss the dialog; the page's script stays blocked
            // until result.confirm runs from the only button.
            builder.setCancelable(false);
            builder.create();
            builder.show();
            // true tells the WebView this alert is handled here and it should show none of its
            // own.
            return true;
        }

        @Override
        public void onProgressChanged(final WebView view, int newProgress) {
            if (newProgress == 100) {
                // 网页加载完成，1秒后再读取页面内容，不阻塞界面线程
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The query string is cut off before comparing, and a URL without '?'
                        // yields an empty string. So shopInfoPageUrl followed by ?id=7 matches,
                        // but shopInfoPageUrl with no query does not.
                        int index = web.getUrl().indexOf('?');
                        String curPageUrl = (index != -1) ? web.getUrl().substring(0, index) : "";

                        if (web != null && web.getUrl() != null && curPageUrl.equalsIgnoreCase(shopInfoPageUrl)) {
                            // These javascript: loads call back into ShopInfoJsInterface through
                            // window.local_obj. shareName and shareImageUrl are filled in by those
                            // calls, not by this runnable.
                            view.loadUrl("javascript:"
                                    + "window.local_obj.getShopNameHtml(document.getElementById('merchantName').innerHTML)");
                            view.loadUrl("javascript:"
                                    + "window.local_obj.getShopImgHtml(document.getElementById('imageList').getElementsByClassName('swiper-slide swiper-slide-active')[0].innerHTML)");
                            // The full URL, query included, is what gets shared.
                            shareUrl = web.getUrl();
                            zLog.e(logTag, shareUrl);
                            btn_right.setVisibility(View.VISIBLE);
                            btn_right.setBackgroundResource(R.drawable.selector_share);
                            btn_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the three share fields at tap time, so late answers
                                    // from the page are still picked up.
                                    ShareSDK.initSDK(context);
                                    OnekeyShare oks = new OnekeyShare();
                                    //关闭sso授权
                                    oks.disableSSOWhenAuthorize();
                                    oks.setTitle("商户分享");
                                    oks.setText(shareName);
                                    oks.setImageUrl(shareImageUrl);
                                    oks.setUrl(shareUrl);
                                    oks.show(context);
                                }
                            });

                        } else {
                            // Any other page hides the button but keeps its space in the layout.
                            btn_right.setVisibility(View.INVISIBLE);
                        }
                    }
                }, 1000);
            }
            super.onProgressChanged(view, newProgress);

        }
    }

    final class ShopInfoJsInterface {

        @JavascriptInterface
        public void getShopNameHtml(String html) {
            shareName = html;
            zLog.e(logTag, "shareShopName:" + shareName);
        }

        @JavascriptInterface
        public void getShopImgHtml(String html) {
            shareImageUrl = html;
            // Keeps the text between the first two double quotes. For <img src="a.jpg"> the first
            // substring gives a.jpg"> and the second gives a.jpg.
            shareImageUrl = shareImageUrl.substring(shareImageUrl.indexOf('"') + 1);
            shareImageUrl = shareImageUrl.substring(0, shareImageUrl.indexOf('"'));
            // A value without "http", such as the relative a.jpg above, is replaced by a fixed
            // default image URL.
            if (!shareImageUrl.contains("http")) {
                shareImageUrl = "http://msfile.mall.example/file/PWzQbtjYSCGoQM1qmC_YoQ.jpg";
            }
            zLog.e(logTag, "shareShopImgUrl:" + shareImageUrl);
        }
    }
}
