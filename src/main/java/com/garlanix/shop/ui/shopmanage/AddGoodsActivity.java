/*
 * Hosts a goods-upload web page in a WebView and loads the intent's "url" extra through JsBridge,
 * whose registered callback passes each received JSONObject straight back to JsBridge.respond.
 * When the page opens a file chooser, its ValueCallback is kept in filePathCallback and
 * AddGoodsPermissionHelper is asked to run the camera permission check. needsPermission opens the
 * camera, and the refusal paths answer with null. Every outcome, whether a photo, a failure or a
 * refusal, ends in answerFileChooser, which answers the page at most once and clears the stored
 * callback.
 */
package com.garlanix.shop.ui.shopmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.ui.jsbridge.JsBridge;
import com.garlanix.shop.ui.jsbridge.JsCallback;
import com.garlanix.shop.ui.jsbridge.JsRequest;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 店长添加商品页面: 用WebView打开商品上传页 (extra "title", "url")
 * 页面选择图片时先检查相机权限 (AddGoodsPermissionHelper), 再拍照交给页面上传
 */
public class AddGoodsActivity extends BaseActivity {

    private Context context;
    private String tag = "AddGoodsActivity";
    private WebView web;
    private JsBridge jsBridge;
    private String addGoodsUrl = "";

    //页面等待的图片选择结果
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Built in initViews and passed to GalleryFinal.openCamera. On success the first photo's path
     * goes to the page as a file Uri. On failure a toast is shown and the page gets null.
     */
    private GalleryFinal.OnHanlderResultCallback photoCallback;

    @SuppressLint("HandlerLeak")
    public Handler bridgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Must run after setContentView, because it looks up R.id.webview and the title bar views. It
     * also sets the title from the "title" extra.
     */
    void initViews() {
        context = this;
        web = (WebView) findViewById(R.id.webview);
        updateTitle(getIntent().getStringExtra("title"));
        manageTitleBar(true, 0, this);
        web.setWebChromeClient(new ChromeClient());
        web.setWebViewClient(new PageClient());
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only back presses the WebView can handle are consumed. Returning false otherwise
                // lets the activity handle the key as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
                    web.goBack();
                    return true;
                }
                return false;
            }
        });
        photoCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                answerFileChooser(Uri.fromFile(new File(resultList.get(0).getPhotoPath())));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                zToast.showShort(context, "获取图片失败");
                answerFileChooser(null);
            }
        };
    }

    //标题栏返回: 网页可以后退时先后退
    @Override
    public void manageTitleBar(boolean hasLeftbtn, int imageId, Activity activity) {
        // hasLeftbtn only switches rl_back between VISIBLE and GONE. The click listener is
        // installed either way.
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
        rl_back.setVisibility(hasLeftbtn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        // initViews must come first, because the bridge is built around the web field it fills.
        initViews();
        addGoodsUrl = getIntent().getStringExtra("url");
        zLog.e(tag, addGoodsUrl);
        jsBridge = new JsBridge(getApplicationContext(), web, this, bridgeHandler);
        jsBridge.registerCallback(this, new JsCallback() {
            @Override
            public void onCall(JSONObject ja, JsRequest request) {
                JsBridge.respond(request, ja);
            }
        });
        jsBridge.loadUrl(addGoodsUrl);
    }

    //把拍到的图片交给页面, null表示没有图片
    void answerFileChooser(Uri uri) {
        // WebView expects exactly one onReceiveValue per chooser. Clearing the field after
        // answering makes any later call a no-op, and null tells WebView the choice was cancelled.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }

    //有相机权限: 拍照
    void needsPermission() {
        // Request code 100 is passed back to photoCallback's methods, which ignore it.
        GalleryFinal.openCamera(100, photoCallback);
    }

    /**
     * The dialog cannot be dismissed, so the user must pick: OK continues the permission request
     * and Cancel aborts it.
     */
    void onShowRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage("使用此功能需要打开照相机的权限").show();
    }

    /**
     * Both refusal paths answer the page with null, so its pending chooser does not stay open.
     */
    void onPermissionDenied() {
        zToast.showLong(context, "你拒绝了权限，该功能不可用");
        answerFileChooser(null);
    }

    void onCameraNeverAskAgain() {
        zToast.showLong(context, "不再允许询问该权限,需要请去设置中开启权限");
        answerFileChooser(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class sees the result first, then the request code and grant results go to the
        // helper.
        AddGoodsPermissionHelper.onRequestCameraPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // web is null only if onDestroy runs before initViews. Passing true to clearCache also
        // removes cached disk files.
        if (web != null) {
            web.clearCache(true);
            web.clearHistory();
        }
        super.onDestroy();
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Replaces the browser alert with a dialog that cannot be cancelled. Returning true
            // tells WebView the alert is handled, and result.confirm on OK lets the page script
            // continue.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(message)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.show();
            return true;
        }

        // 上传页选择图片: 先检查相机权限再拍照
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // A new chooser replaces any older one, so a request still waiting is answered with
            // null first. Returning true promises an answer later through answerFileChooser.
            answerFileChooser(null);
            filePathCallback = callback;
            AddGoodsPermissionHelper.showCameraWithPermissionCheck(AddGoodsActivity.this);
            return true;
        }
    }

    private class PageClient extends WebViewClient {
        // 在当前WebView中打开链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // loadUrl has already started the navigation, so returning true cancels the original
            // one instead of loading it twice.
            view.loadUrl(url);
            return true;
        }
    }
}
