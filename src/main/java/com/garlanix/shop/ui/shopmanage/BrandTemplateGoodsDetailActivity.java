/*
 * Shows one template goods item in a WebView and lets the user share it. onCreate reads the
 * "goods" extra, starts a background download of the share image, builds the detail URL and the
 * share link, attaches a JsBridge that echoes each JavaScript request back, and loads the detail
 * page. The title-bar back arrow and the hardware back key both step back through web history
 * before leaving the screen. The chrome client turns JS alerts into native dialogs and closes the
 * screen with result -2 once a storeIndex page finishes loading. ButterKnife.bind must run before
 * initViews, and goodsInfo must be set before saveShareImage and the URL building.
 */
package com.garlanix.shop.ui.shopmanage;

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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.model.bean.BrandTemplateGoodsItem;
import com.garlanix.shop.logic.model.bean.ResponseResult;
import com.garlanix.shop.ui.jsbridge.JsBridge;
import com.garlanix.shop.ui.jsbridge.JsCallback;
import com.garlanix.shop.ui.jsbridge.JsRequest;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 模板商品详情页面
 */
public class BrandTemplateGoodsDetailActivity extends BaseActivity {

    private Context activityContext;
    private String logTag = "RecommendGoodsDetailActivity";

    private ACache cache;

    @Bind(R.id.webview)
    WebView web;
    @Bind(R.id.btn_right)
    ImageButton btn_right;

    private String tempUrlOne = "";
    private String tempUrlTwo = "";
    private String tempUrlThree = "";

    /**
     * Page shown in the web view; built in onCreate from the goods id with type=1.
     */
    private String goodsDetailUrl = "";
    /**
     * Relative page path carrying the goods id and the current user's business id; it is
     * URL-encoded into authUrl as returnUrl.
     */
    private String goodsPageQuery = "";

    /**
     * Link placed in the share card; stays empty if the encoding in onCreate throws.
     */
    private String authUrl = "";

    private JsBridge webHelper;
    /**
     * Set true by CustomWebViewClient on a load error and not cleared in this class.
     */
    private boolean loadError = false;
    private String quotedJson;

    private File tempFile;
    /**
     * Read by uploadHandler; whether it holds an exception decides between the success path and
     * the two failure toasts.
     */
    private ResponseResult uploadResult;
    /**
     * Appended unquoted as the second argument of the page's fileUpload call.
     */
    private String uploadId;

    //模板商品信息
    private BrandTemplateGoodsItem.DataInfoBean goodsInfo;

    //分享图片路径
    private String shareImagePath;

    /**
     * Handed to JsBridge in onCreate; handleMessage does nothing with the messages it gets.
     */
    @SuppressLint("HandlerLeak")
    public Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Uses the injected web and btn_right (through manageTitleBar), so it must run after
     * ButterKnife.bind.
     */
    void initViews() {
        activityContext = this;
        updateTitle("商品详情");
        manageTitleBar(true, 0, this);
        cache = ACache.get(activityContext);
        // The chrome client handles alerts and progress, the view client keeps link loads inside
        // this view, and the key listener handles back.
        web.setWebChromeClient(new CustomChromeClient());
        web.setWebViewClient(new CustomWebViewClient());
        web.setOnKeyListener(new BackKeyListener());
    }

    //先保存商品的分享图片，分享的时候，直接分享本地图片
    void saveShareImage() {
        // The download and the file write run off the main thread. shareImagePath is written here
        // and read by share(), which leaves out the image until it is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image URL is the file server base plus the goods image name; if that
                // download yields no bitmap, the else branch tries a fixed default image.
                Bitmap bitmap = BitmapUtil.getNetImage("http://msfile.mall.example/file/" + goodsInfo.getImg());
                if (bitmap != null) {
                    String imagePath = BitmapUtil.saveBitmap2file(bitmap);
                    // shareImagePath is assigned even when imagePath is empty; in that case only
                    // the media-scan broadcast is skipped.
                    shareImagePath = Environment.getExternalStorageDirectory().toString() + "/SHOPAPP/" + imagePath;
                    if (!TextUtils.isEmpty(imagePath)) {
                        Uri data = Uri.fromFile(new File(shareImagePath));
                        // The media-scanner broadcast registers the saved file so galleries and
                        // other apps can see it.
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
                        sendBroadcast(scannerIntent);
                    }
                } else {
                    bitmap = BitmapUtil.getNetImage("http://msfile.mall.example/file/PWzQbtjYSCGoQM1qmC_YoQ.jpg");
                    if (bitmap != null) {
                        String imagePath = BitmapUtil.saveBitmap2file(bitmap);
                        shareImagePath = Environment.getExternalStorageDirectory().toString() + "/SHOPAPP/" + imagePath;
                        if (!TextUtils.isEmpty(imagePath)) {
                            Uri data = Uri.fromFile(new File(shareImagePath));
                            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
                            sendBroadcast(scannerIntent);
                        }
                    }
                }
            }
        }).start();
    }

    //手动修改标题栏的内容
    @Override
    public void manageTitleBar(boolean canReturn, int titleRightFlag, final Activity activity) {
        // The back arrow goes back in web history while there is any and leaves the screen only
        // when there is none, matching BackKeyListener.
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
        if (canReturn) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }
        //不需要分享
        btn_right.setVisibility(View.INVISIBLE);
        //设置背景
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_web);
        // Injects web and btn_right, which initViews uses on the next line.
        ButterKnife.bind(this);

        initViews();

        //获取传递过来的商品数据信息
        goodsInfo = (BrandTemplateGoodsItem.DataInfoBean) getIntent().getExtras().getSerializable("goods");

        // Needs goodsInfo, read just above. The download starts this early so the image can be
        // ready before the user shares.
        saveShareImage();

        //商品详情页面的地址
        goodsDetailUrl = "http://m.o2o.mall.example/fic_web/app-shangpin-pro.html?giid=" + goodsInfo.getId() + "&type=1";

        //用于分享的时候的URL地址
        goodsPageQuery = "shangpin-pro.html?giid=" + goodsInfo.getId() + "&bizId=" + GCNShopApp.mUserInfo.getBusinessId();
        // URLEncoder keeps the whole path as one returnUrl parameter:
        // shangpin-pro.html?giid=5&bizId=9 becomes shangpin-pro.html%3Fgiid%3D5%26bizId%3D9. If
        // encoding throws, authUrl stays empty.
        try {
            authUrl = "http://m.o2o.mall.example/fic_web/auth.html?" + "&returnUrl=" + URLEncoder.encode(goodsPageQuery, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        zLog.e(logTag, authUrl);
        // The bridge gets the application context, the web view, this activity and jsHandler.
        webHelper = new JsBridge(getApplicationContext(), web, this, jsHandler);
        // Answers every JavaScript request by sending its own params straight back.
        webHelper.registerCallback(this, new JsCallback() {
            @Override
            public void onCall(JSONObject params, JsRequest request) {
                JsBridge.respond(request, params);
            }
        });
        // Goes through the bridge rather than calling web.loadUrl directly.
        webHelper.loadUrl(goodsDetailUrl);
    }

    //内部类, 处理返回键，网页可以后退时后退
    private class BackKeyListener implements View.OnKeyListener {

        /**
         * Consumes only a back key-down while web history exists. Returning false otherwise lets
         * the activity handle back and close.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            boolean isProcessed = false;

            // Checking ACTION_DOWN stops the key-up of the same press from stepping back a second
            // time.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                if (web.canGoBack()) {
                    web.goBack();
                    isProcessed = true;
                }
            }
            return isProcessed;
        }

    }

    //内部类,自定义的web view client，记录加载错误
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Records the failure; the page itself is left to the WebView.
            loadError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Every link is loaded in this same web view; returning true stops the system from opening
         * an external browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            web.loadUrl(url);
            return true;
        }
    }

    //内部类，自定义的chrome client,处理js弹窗和加载进度
    private class CustomChromeClient extends WebChromeClient {

        /**
         * Returning true tells the WebView this alert is handled here. The page's script stays
         * blocked until result.confirm() is called from the button.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确认", new AlertDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();

                        }
                    });
            // Not cancelable, so the only way to close the dialog is the confirm button, and
            // result.confirm() always runs.
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The URL is checked only once loading reports 100 percent.
            if (newProgress == 100) {
                if (web != null && web.getUrl() != null) {
                    if (!web.getUrl().contains("site") && !web.getUrl().contains("userIntro")) {
                        if (web.getUrl().contains("salesReturn")) {

                        }
                    }
                    // Reaching any page whose URL contains storeIndex ends this screen and returns
                    // result code -2 to the caller.
                    if (web.getUrl().contains("storeIndex")) {
                        setResult(-2);
                        finish();
                    }
                }

            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    protected void onDestroy() {
        // Cache and history are cleared before destroy, because the WebView can't be used after
        // destroy.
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

    /**
     * Expects uploadResult and uploadId to be set before a message is sent. On success it hands
     * the upload JSON to the page's fileUpload function.
     */
    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (uploadResult.getE() == null) {
                // quote turns the JSON text into a JavaScript string literal, so {"a":1} becomes
                // "{\"a\":1}" inside the call.
                quotedJson = JSONObject.quote(uploadResult.getJson());
                webHelper.loadUrl("javascript:fileUpload(" + quotedJson.toString() + "," + uploadId + ")");
                zToast.showLong(activityContext, "上传成功");
            } else {
                // An IOException counts as a network problem; any other exception gets the general
                // failure toast.
                if (uploadResult.getE() instanceof IOException) {
                    zToast.showLong(activityContext, "当前网络不给力,请稍候重试");
                } else {
                    zToast.showLong(activityContext, "上传失败");
                }
            }
            // Cleared in both branches once the result has been reported.
            tempFile = null;
        }

    };

    //分享功能
    @OnClick(R.id.btn_right)
    public void share() {
        // The SDK is initialised before OnekeyShare is built. The card carries the goods name and
        // authUrl, plus the local image once saveShareImage has set its path.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("发现一件好商品");
        // 分享文本
        oks.setText(goodsInfo.getName());
        //使用本地图片分享
        if (shareImagePath != null)
            oks.setImagePath(shareImagePath);
        // 分享链接
        oks.setUrl(authUrl);
        // 启动分享GUI
        oks.show(this);
    }

}
