/*
 * Shows a supply template goods detail page in a WebView and prepares a share of it. onCreate
 * binds views, installs the WebView clients, reads the goods item from the "goods" extra and
 * starts a background download of the goods image for sharing. It then builds the detail URL and
 * an auth link carrying the encoded page query, and loads the detail URL through a JsBridge. Back
 * navigation walks WebView history before leaving, and a loaded URL containing "storeIndex"
 * finishes the activity with result -2. share() sends the goods name, the downloaded image if
 * ready and the auth link to OnekeyShare; manageTitleBar sets the share button INVISIBLE.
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
import com.garlanix.shop.logic.model.bean.ResponseResult;
import com.garlanix.shop.logic.model.bean.SupplyGoodsTemplateGoodsItem;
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

public class SupplyGoodsTemplateGoodsDetailActivity extends BaseActivity {
    @Bind(R.id.btn_right)
    ImageButton btn_right;

    @Bind(R.id.webview)
    WebView web;
    private Context context;
    private String tag = "RecommendGoodsDetailActivity";
    private JsBridge jsBridge;
    private String pendingText1 = "";
    private String pendingText2 = "";
    private String pendingText3 = "";
    private File tempFile;
    private ResponseResult response;
    private ACache cache;
    private String quotedJson;
    private String fileName;
    private String detailUrl = "";
    /**
     * saveGoodsImage and the URL building in onCreate read this goods item, so it must be set
     * before they run.
     */
    private SupplyGoodsTemplateGoodsItem.DataBean goodsData;
    /**
     * Relative page path holding the goods id and business id, carried URL-encoded as returnUrl
     * inside authUrl.
     */
    private String pageQuery = "";
    /**
     * Link shared by share(); stays empty if encoding fails.
     */
    private String authUrl = "";
    private boolean loadFailed = false;
    /**
     * Local path of the share image. It is written by the worker thread in saveGoodsImage and read
     * on the UI thread by share().
     */
    private String imagePath;

    void initViews() {
        this.context = this;
        updateTitle("商品详情");
        manageTitleBar(true, 0, this);
        cache = ACache.get(context);
        this.web.setWebChromeClient(new ChromeClient());
        this.web.setWebViewClient(new PageClient());
        this.web.setOnKeyListener(new BackKeyListener());

    }


    // 下载商品图片保存到本地供分享使用，失败时改用默认图片
    void saveGoodsImage() {
        // Runs off the main thread because fetching the image does network I/O, which Android
        // forbids on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The goods image file name is appended to the file server base. A null bitmap
                // sends control to the fallback image below.
                Bitmap bm = BitmapUtil.getNetImage("http://msfile.shopmall.example/file/" + goodsData.getGoodsimg());

                if (bm != null) {
                    String path = BitmapUtil.saveBitmap2file(bm);
                    // The name returned by saveBitmap2file is joined to the GCNSHOP folder of
                    // external storage to form imagePath.
                    imagePath = Environment.getExternalStorageDirectory().toString() + "/GCNSHOP/" + path;
                    if (!TextUtils.isEmpty(path)) {
                        Uri localUri = Uri.fromFile(new File(imagePath));
                        // The media scanner broadcast makes the saved file visible to the gallery
                        // and other apps; it is sent only when a non-empty name came back.
                        Intent localIntent = new Intent(
                                "android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                        sendBroadcast(localIntent);
                    }
                } else {
                    // A fallback image is fetched and stored the same way when the goods image
                    // cannot be loaded. If this also fails, imagePath stays null and share() goes
                    // without an image.
                    Bitmap defaultImg = BitmapUtil.getNetImage("http://msfile.shopmall.example/file/PWzQbtjYSCGoQM1qmC_YoQ.jpg");
                    if (defaultImg != null) {
                        String defaultPath = BitmapUtil.saveBitmap2file(defaultImg);
                        imagePath = Environment.getExternalStorageDirectory().toString() + "/GCNSHOP/" + defaultPath;
                        if (!TextUtils.isEmpty(defaultPath)) {
                            Uri localUri = Uri.fromFile(new File(imagePath));
                            Intent localIntent = new Intent(
                                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                            sendBroadcast(localIntent);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * The back area steps back in WebView history while it can and calls onBackPressed on the
     * first page. The share button gets the share selector but is set INVISIBLE, which keeps its
     * space in the title bar.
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
        btn_right.setVisibility(View.INVISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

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
        ButterKnife.bind(this);
        initViews();
        // getExtras() must be non-null and hold a "goods" DataBean, since every later step
        // dereferences goodsData.
        goodsData = (SupplyGoodsTemplateGoodsItem.DataBean) getIntent().getExtras().getSerializable("goods");
        // Started right away, before the URLs are built, so the download gets a head start before
        // any share.
        saveGoodsImage();
        // For giid 123 this gives the detail page URL ending in ?giid=123, which is the page
        // actually loaded below.
        detailUrl = "http://m.o2o.shopmall.example/fic_web/app-shangpin-pro.html" + "?giid=" + goodsData.getGiid();
        // Combines the goods id with the current user's business id from GCNShopApp.mUserInfo,
        // e.g. shangpin-pro.html?giid=123&bizId=7.
        pageQuery = "shangpin-pro.html?giid=" + goodsData.getGiid() + "&bizId=" + GCNShopApp.mUserInfo.getBusinessId();
        try {
            // Encoding keeps the inner query from splitting into auth page parameters: the example
            // becomes shangpin-pro.html%3Fgiid%3D123%26bizId%3D7 after returnUrl=.
            authUrl = "http://m.o2o.shopmall.example/fic_web/auth.html?&returnUrl=" + URLEncoder.encode(pageQuery, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        zLog.e(tag, authUrl);
        jsBridge = new JsBridge(getApplicationContext(), web, this, bridgeHandler);
        // Answers every page request by passing the received JSONObject straight back through
        // JsBridge.respond.
        jsBridge.registerCallback(this, new JsCallback() {
            @Override
            public void onCall(JSONObject ja, JsRequest request) {
                JsBridge.respond(request, ja);
            }
        });
        jsBridge.loadUrl(detailUrl);
    }

    /**
     * Reports an upload result held in response. With no exception it calls the page's fileUpload
     * with the quoted JSON; otherwise it shows the network toast for an IOException or the generic
     * failure toast. tempFile is cleared either way.
     */
    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {

            if (response.getE() == null) {
                // quote escapes and wraps the JSON in double quotes, e.g. {"a":1} becomes
                // "{\"a\":1}", making it one JavaScript string argument.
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
     * Cache and history are cleared before destroy(), because the WebView cannot be touched after
     * it; all of this precedes super.onDestroy.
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
        // ShareSDK is initialised on each call before OnekeyShare is built. The text is the goods
        // name, and the link is authUrl rather than the loaded detailUrl.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("发现一件好商品");
        oks.setText(goodsData.getGoodsname());
        // 图片的本地路径
        if (imagePath != null) {
            // imagePath stays null until the worker thread in saveGoodsImage finishes, so a share
            // started earlier goes out without an image.
            oks.setImagePath(imagePath);
        }
        // 分享链接
        oks.setUrl(authUrl);
        // 启动分享GUI
        oks.show(this);
    }


    private class ChromeClient extends WebChromeClient {

        /**
         * Shows the page's alert as a non-cancellable native dialog and returns true to mark it
         * handled. The dialog's button calls result.confirm(), which lets the page's script
         * continue.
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
         * Checks the URL only at 100% progress; a URL containing "storeIndex" finishes this
         * activity with result code -2.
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
         * Sets loadFailed after the default error handling.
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
            // Keeps the clicked link inside this WebView, and returning true prevents the system
            // from opening it elsewhere.
            web.loadUrl(url);
            return true;
        }

    }

    /**
     * Consumes the back key while the WebView has history and goes back one page; otherwise it
     * returns false so the activity handles the key itself.
     */
    private class BackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN can be consumed; the ACTION_UP that follows always returns false.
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
