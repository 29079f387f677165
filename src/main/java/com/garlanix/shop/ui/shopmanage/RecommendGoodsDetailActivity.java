/*
 * Shows one recommended goods item's web detail page in a WebView and lets the user share it.
 * onCreate binds the views and sets up the title bar, web clients and key listener. It then reads
 * the serialized goods from the intent, starts a background download of the share image, and
 * builds the detail URL and an auth URL that wraps an encoded return path. Last, it loads the
 * detail page through a JsBridge. The title bar back area and the hardware back key both step back
 * through WebView history before leaving. Sharing sends the auth URL plus whatever image path the
 * download thread has stored by then.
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
import com.garlanix.shop.logic.model.bean.RecommendGoodsItem;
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

public class RecommendGoodsDetailActivity extends BaseActivity{

    private String TAG = RecommendGoodsDetailActivity.class.getSimpleName();

    @Bind(R.id.btn_right) ImageButton btn_right;

    private Context context;
    private ACache cache;

    private String cachedUrl = "";
    private String cachedTitle = "";
    private String cachedContent = "";

    /**
     * Built from the goods' giid in onCreate. It is the only page this activity loads itself.
     */
    private String goodsDetailUrl = "";
    /**
     * Relative page path carrying the giid, shop id and business id. It is used only URL-encoded
     * inside authUrl.
     */
    private String returnPath = "";
    /**
     * Link sent by share(). It stays empty if the UTF-8 encoding step throws.
     */
    private String authUrl = "";

    @Bind(R.id.webview)
    WebView web;
    private JsBridge jsBridge;
    /**
     * Read from the intent extra "goods" in onCreate. saveGoodsImage, the URL building and share()
     * all dereference it, so it must be set before any of them runs.
     */
    private RecommendGoodsItem.DataInfoBean mGoods;

    /**
     * Set to true by WebClient.onReceivedError and not reset in this class.
     */
    private boolean hasLoadError = false;


    /**
     * Must run after ButterKnife.bind, because it uses web, and manageTitleBar uses btn_right.
     * context is set here first so the alert dialogs and ACache have it.
     */
    void initViews(){
        context = RecommendGoodsDetailActivity.this;
        updateTitle("商品详情");
        manageTitleBar(true, 0, this);
        cache = ACache.get(context);
        web.setWebChromeClient(new ChromeClient());
        web.setWebViewClient(new WebClient());
        web.setOnKeyListener(new KeyListener());

    }

    /**
     * Passed to JsBridge as its handler. handleMessage is empty, so any message posted here is
     * dropped.
     */
    @SuppressLint("HandlerLeak")
    public Handler bridgeHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

        }
    };

    /**
     * Written by the download thread in saveGoodsImage and read by share() on the UI thread. It
     * stays null until an image is saved, and share() then sends no image.
     */
    private String imagePath;

    // Downloads the goods image (or the default one) for sharing and registers it with the media scanner.
    void saveGoodsImage(){
        // The fetch and file write run on a plain thread that reports nothing back, so share() can
        // run before imagePath is filled in.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Appends the goods' image file name to the file host's base path.
                Bitmap bitmap = BitmapUtil.getNetImage("http://files.mall.example/file/"+mGoods.getGoodsImg());
                if(bitmap !=null){
                    String imageName = BitmapUtil.saveBitmap2file(bitmap);
                    imagePath = Environment.getExternalStorageDirectory().toString() + "/GCNSHOP/" + imageName;
                    if(!TextUtils.isEmpty(imageName)){
                        Uri localUri = Uri.fromFile(new File(imagePath));
                        // The media scanner broadcast makes the saved file visible to gallery
                        // apps.
                        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                localUri);
                        RecommendGoodsDetailActivity.this.sendBroadcast(localIntent);
                    }

                }else{

                    // Fallback when the goods image could not be fetched: a fixed default image
                    // goes through the same save and scan steps.
                    Bitmap bitmap_def = BitmapUtil.getNetImage("http://files.mall.example/file/PWzQbtjYSCGoQM1qmC_YoQ.jpg");
                    if(bitmap_def !=null){
                        String imageName = BitmapUtil.saveBitmap2file(bitmap_def);
                        imagePath = Environment.getExternalStorageDirectory().toString() + "/GCNSHOP/" + imageName;
                        if(!TextUtils.isEmpty(imageName)){
                            Uri localUri = Uri.fromFile(new File(imagePath));
                            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                    localUri);
                            RecommendGoodsDetailActivity.this.sendBroadcast(localIntent);
                        }
                    }

                }
            }
        }).start();
    }


    /**
     * rightType is not read here. The share button gets its selector background but is set
     * INVISIBLE.
     */
    @Override
    public void manageTitleBar(boolean showLeftImage, int rightType, Activity activity) {
        RelativeLayout rl_back = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back goes to the previous web page while there is history, and only then leaves
                // the activity.
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    onBackPressed();
                }
            }
        });

        if (showLeftImage) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }

        btn_right.setVisibility(View.INVISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must happen before initViews touches
        // the bound views.
        setContentView(R.layout.activity_goods_detail_web);
        ButterKnife.bind(this);
        initViews();

        // getExtras() assumes the starting intent carries extras with a Serializable "goods"
        // entry. Without them this line throws.
        mGoods = (RecommendGoodsItem.DataInfoBean) getIntent().getExtras().getSerializable("goods");

        saveGoodsImage();

        goodsDetailUrl = "http://m.mall.example/fic_web/app-shangpin-pro.html?giid="+mGoods.getGiid();

        // For example, giid 7, shopId 3 and business id 5 give
        // "shangpin-pro.html?giid=7&shopId=3&bizId=5".
        returnPath = "shangpin-pro.html?giid="+mGoods.getGiid()+"&shopId="+ GCNShopApp.mUserInfo.shopId+"&bizId="+GCNShopApp.mUserInfo.getBusinessId();
        try {
            // Encoding keeps the return path as one query value: the example becomes
            // "shangpin-pro.html%3Fgiid%3D7%26shopId%3D3%26bizId%3D5", so its own ? and & don't
            // split the auth URL's query.
            authUrl = "http://m.mall.example/fic_web/auth.html?shopId="+ GCNShopApp.mUserInfo.shopId+"&returnUrl="+URLEncoder.encode(returnPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        zLog.e(TAG, authUrl);


        // The bridge drives the same WebView and posts to bridgeHandler.
        jsBridge = new JsBridge(getApplicationContext(), web, this, bridgeHandler);
        jsBridge.registerCallback(this, new JsCallback() {

            @Override
            public void onCall(JSONObject result, JsRequest request) {

                // The callback sends each result straight back to the request that produced it.
                JsBridge.respond(request, result);
            }

        });
        jsBridge.loadUrl(goodsDetailUrl);


    }

    private class ChromeClient extends WebChromeClient {

        /**
         * Replaces the page's JavaScript alert with a native dialog that can't be cancelled.
         * Returning true marks the alert as handled, so the page waits until the button calls
         * jsResult.confirm().
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult jsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            jsResult.confirm();

                        }
                    });

            builder.setCancelable(false);
            builder.create();

            builder.show();

            return true;

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Checks run only when a page finishes loading, on the WebView's current URL.
            if (newProgress == 100) {

                if (web != null && web.getUrl() != null
                        && web.getUrl().contains("site")) {

                } else if (web != null && web.getUrl() != null
                        && web.getUrl().contains("userIntro")) {

                } else if (web != null && web.getUrl() != null
                        && web.getUrl().contains("salesReturn")) {

                }
                // Leave the page once it has navigated to the store index.
                if (web != null && web.getUrl() != null
                        && web.getUrl().contains("storeIndex")) {
                    // Reaching any URL that contains "storeIndex" closes this screen with result
                    // code -2 for the caller.
                    setResult(-2);
                    RecommendGoodsDetailActivity.this.finish();

                }
            }

            super.onProgressChanged(view, newProgress);
        }

    }


    private class WebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            // Any load error sets the flag for the rest of the activity's life.
            hasLoadError = true;

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {

            // The default WebViewClient handling cancels the request on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            // Every link the page follows is loaded in this same WebView, and returning true stops
            // the system from handling it.
            web.loadUrl(url);

            return true;

        }

    }

    private class KeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only a back key press with history is consumed. Returning false otherwise lets the
            // activity handle back normally and close.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_BACK)) {// 点击返回键能返回上一页面
                if (web.canGoBack()) {
                    web.goBack();
                    return true;
                }
            }
            return false;
        }
    }

    private String quotedResult;

    // Passes an upload result to the page's fileUpload function and reports it to the user.
    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(android.os.Message msg) {

            // A null error in the shared result means success. result and uploadName must be set
            // before a message reaches this handler.
            if (result.getE() == null) {

                // quote() turns the JSON into an escaped JS string literal: {"a":1} becomes
                // "{\"a\":1}", giving javascript:fileUpload("{\"a\":1}",name). uploadName is
                // inserted without quoting, so it must already be valid JavaScript.
                quotedResult = JSONObject.quote(result.getJson());
                jsBridge.loadUrl("javascript:fileUpload("
                        + quotedResult.toString() + "," + uploadName + ")");
                zToast.showLong(context, "上传成功");

            } else {

                // I/O errors are shown as poor-network messages, and every other error as a plain
                // upload failure.
                if (result.getE() instanceof IOException) {

                    zToast.showLong(context, "当前网络不给力,请稍候重试");

                } else {

                    zToast.showLong(context, "上传失败");
                }

            }


            // The temp file reference is dropped whether the upload succeeded or failed.
            tempFile = null;

        };
    };

    private File tempFile;
    private String uploadName;
    private ResponseResult result;

    /**
     * The WebView's cache and history are cleared and the view destroyed before the base class
     * tears down.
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

    /**
     * Builds a one-click share each time: fixed title, goods name as text, the downloaded image if
     * present, and authUrl as the link, not the detail page URL.
     */
    @OnClick(R.id.btn_right)
    public void share() {

        ShareSDK.initSDK(this);
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("发现一件好商品");
        oks.setText(mGoods.getGoodsName());
        if(imagePath != null)
            oks.setImagePath(imagePath);
        oks.setUrl(authUrl);
        oks.show(this);


    }
}
