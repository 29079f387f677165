/*
 * Shows one goods item's detail page in a WebView and lets the user share it. onCreate binds the
 * views, reads the SearchGoodsItem passed as the "goods" extra, and starts a background download
 * of the item's image for sharing. It then builds the page and share URLs from the item and the
 * logged-in user's business id, and loads the page through a JsBridge. The inner clients keep link
 * navigation inside the WebView, turn JavaScript alerts into dialogs, and close the screen with
 * result -2 once a store index page has fully loaded. Back presses walk the WebView history before
 * leaving the screen.
 */
package com.garlanix.shop.ui.goodsmanage;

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
import com.garlanix.shop.logic.model.bean.ResponseResult;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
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

public class GoodsDetailActivity extends BaseActivity {
    private String logTag = "GoodsDetailActivity";
    private Context context;
    private JsBridge bridge;
    private ACache cache;
    private String pendingUrl = "", pendingTitle = "", pendingMessage = "";
    private String appUrl = "";
    /**
     * Written by the download thread in saveShareImage and read by share(); it stays null until an
     * image has been saved.
     */
    private String imagePath;

    /**
     * relativeUrl is the page path without host; authUrl wraps it URL-encoded as returnUrl and is
     * the link that gets shared.
     */
    private String relativeUrl = "", authUrl = "";

    private SearchGoodsItem goodsItem;

    private File cacheFile;
    /**
     * callbackId, response and quotedJson are read by uploadHandler to report an upload result
     * back to the page.
     */
    private String callbackId;
    private ResponseResult response;
    private String quotedJson;
    private boolean pageError = false;
    @Bind(R.id.btn_right)
    ImageButton btn_right;

    @Bind(R.id.webview)
    WebView web;

    /**
     * Must run after ButterKnife.bind, since it touches web and, through manageTitleBar,
     * btn_right.
     */
    void initViews() {
        context = this;
        updateTitle("商品详情");
        manageTitleBar(true, 0, this);
        this.cache = ACache.get(this.context);
        this.web.setWebChromeClient(new ChromeClient());
        this.web.setWebViewClient(new WebClient());
        this.web.setOnKeyListener(new KeyListener());
    }

    /**
     * The network fetch runs off the main thread, so imagePath may still be null when the user
     * taps share; in that case the share goes out without an image. If the item's own image cannot
     * be fetched, a fixed default image is downloaded instead. Each successful save is announced
     * to the media scanner so the file shows up in the gallery.
     */
    void saveShareImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.getNetImage("http://msfile.gcn99.com/file/" + goodsItem.getGoodsUrl());
                if(bitmap != null) {
                    String saveBitmap2file = BitmapUtil.saveBitmap2file(bitmap);
                    imagePath = Environment.getExternalStorageDirectory().toString() + "/GCNSHOP/" + saveBitmap2file;
                    if(!TextUtils.isEmpty(saveBitmap2file)) {
                        Uri uri = Uri.fromFile(new File(imagePath));
                        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                        sendBroadcast(localIntent);
                    }
                } else {
                    // Fall back to the default goods image
                    Bitmap bm4 = BitmapUtil.getNetImage("http://msfile.gcn99.com/file/PWzQbtjYSCGoQM1qmC_YoQ.jpg");
                    if(bm4 != null) {
                        String saveBitmap2file = BitmapUtil.saveBitmap2file(bm4);

                         imagePath =   Environment.getExternalStorageDirectory().toString() + "/GCNSHOP/" + saveBitmap2file;
                        if(!TextUtils.isEmpty(saveBitmap2file)) {
                            Uri uri = Uri.fromFile(new File(imagePath));
                            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                            sendBroadcast(localIntent);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void manageTitleBar(boolean finish, int menuId, Activity activity) {
        RelativeLayout rl_title_back = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rl_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        if (finish) {
            rl_title_back.setVisibility(View.VISIBLE);
        } else {
            rl_title_back.setVisibility(View.GONE);
        }
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_web);
        // Binding has to come before initViews, which dereferences the bound web and btn_right
        // fields.
        ButterKnife.bind(this);
        initViews();
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry the item under "goods"; goodsItem is used right away by
        // saveShareImage's thread and by the URL building below.
        goodsItem = (SearchGoodsItem) bundle.getSerializable("goods");
        saveShareImage();
        appUrl = "http://m.o2o.gcn99.com/fic_web/app-shangpin-pro.html?giid=" + goodsItem.getGoodsId() + "&shopId=" + goodsItem.getShopId()
                + "&bizId=" + GCNShopApp.mUserInfo.getBusinessId();
        relativeUrl = "shangpin-pro.html?giid=" + goodsItem.getGoodsId() + "&shopId=" + goodsItem.getShopId()
                + "&bizId=" + GCNShopApp.mUserInfo.getBusinessId();
        try {
            // Example: goods id 12, shop 3, business 7 gives relativeUrl
            // "shangpin-pro.html?giid=12&shopId=3&bizId=7", encoded as
            // "shangpin-pro.html%3Fgiid%3D12%26shopId%3D3%26bizId%3D7". UTF-8 is a charset every
            // Java platform must support, so the catch does not run in practice.
            authUrl = "http://m.o2o.gcn99.com/fic_web/auth.html?shopId=" + goodsItem.getShopId() +
                    "&returnUrl=" + URLEncoder.encode(relativeUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        zLog.e(logTag, authUrl);
        this.bridge = new JsBridge(getApplicationContext(), this.web,
                this, this.jsHandler);
        // Each call from the page is answered by echoing the given JSON back to the same request.
        this.bridge.registerCallback(this, new JsCallback() {
            @Override
            public void onCall(JSONObject responseData, JsRequest request) {
                JsBridge.respond(request, responseData);
            }
        });
        // Loading happens last, once the bridge and callbacks exist to serve the page's first
        // calls.
        this.bridge.loadUrl(appUrl);
    }

    @SuppressLint("HandlerLeak")
    public Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    protected void onDestroy() {
        // Clearing the cache and history and destroying the WebView before super releases its
        // resources while the activity is going away.
        if (this.web != null) {
            this.web.clearCache(true);
            this.web.clearHistory();
            this.web.destroy();
        }
        if (this.cacheFile != null) {
            this.cacheFile = null;
        }
        super.onDestroy();
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView the alert is handled, and the page's script stays
            // blocked until result.confirm() runs. Because the dialog cannot be cancelled, the
            // confirm button is the only way out.
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(GoodsDetailActivity.this.context).setTitle("温馨提示").setMessage(message).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            localBuilder.setCancelable(false);
            localBuilder.create();
            localBuilder.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if (GoodsDetailActivity.this.web != null
                        && GoodsDetailActivity.this.web.getUrl() != null
                        && !GoodsDetailActivity.this.web.getUrl().contains("site")
                        && !GoodsDetailActivity.this.web.getUrl().contains("userIntro")
                        && GoodsDetailActivity.this.web.getUrl().contains("salesReturn")) {
                }
                // A fully loaded URL containing "storeIndex" ends the screen; setResult comes
                // before finish so the caller receives -2 in onActivityResult.
                if (GoodsDetailActivity.this.web != null
                        && GoodsDetailActivity.this.web.getUrl() != null
                        && GoodsDetailActivity.this.web.getUrl().contains("storeIndex")) {
                    setResult(-2);
                    finish();
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class KeyListener
            implements View.OnKeyListener {
        private KeyListener() {
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down event is acted on, so a single press moves back one page rather
            // than two.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return false;
            // With no history left, false lets the activity handle back normally and close.
            if (keyCode == KeyEvent.KEYCODE_BACK && GoodsDetailActivity.this.web.canGoBack()) {
                GoodsDetailActivity.this.web.goBack();
                return true;
            }
            return false;
        }
    }

    private class WebClient extends WebViewClient {
        private WebClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description,
                    failingUrl);
            // Recorded only as a flag; loading is not stopped or retried here.
            GoodsDetailActivity.this.pageError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            web.loadUrl(url);
            return true;
        }
    }


    @OnClick(R.id.btn_right)
    public void share() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("发现一件好商品");
        oks.setText(goodsItem.getGoodsName());
        if (imagePath != null) {
            oks.setImagePath(imagePath);
        }

        oks.setUrl(authUrl);
        oks.show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (response.getE() == null) {
                quotedJson = JSONObject.quote(response.getJson());
                bridge.loadUrl("javascript:fileUpload(" + quotedJson.toString() + "," + callbackId
                        + ")");
                zToast.showLong(GoodsDetailActivity.this.context, "上传成功");
            } else if (response.getE() instanceof IOException) {
                zToast.showLong(GoodsDetailActivity.this.context, "当前网络不给力,请稍候重试");
            } else {
                zToast.showLong(GoodsDetailActivity.this.context, "上传失败");
            }
            cacheFile = null;

        }
    };
}
