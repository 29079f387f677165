/*
 * Shows a QR code for recruiting downline distributors and lets the user save it to external
 * storage. onCreate builds a content string from the user's ids, phone and URL-encoded shop name
 * and wraps it in a request to the server's qrcode endpoint. It then fetches that URL twice: once
 * on a plain background thread into qrBitmap for saving, and once through the shared image loader
 * for display. A long press asks for confirmation and saves qrBitmap only if the background fetch
 * has produced it.
 */
package com.garlanix.shop.ui.distribution;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.config.ApiConfig;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.BitmapUtil;
import com.garlanix.shop.util.zToast;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GrowthDownLineActivity extends BaseActivity {

    private Context context;
    private ACache cache;

    @Bind(R.id.iv_downline)
    ImageView iv_downline;
    @Bind(R.id.progressBar)
    CircleProgressBar progressBar;


    private UserInfo userInfo;
    private String qrSize;
    private String qrContent;
    private String qrUrl;

    private Bitmap qrBitmap;
    private String savedPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_downline);
        context = this;
        userInfo = GCNShopApp.mUserInfo;
        ButterKnife.bind(this);
        manageTitleBar(true, 0, this);
        updateTitle("发展珠宝顾问");

        qrSize = "300*300";
        try {
            // The fields are joined with "$", so none of them starts a new query parameter in
            // qrUrl. Only the shop name is URL-encoded, which keeps spaces or non-ASCII characters
            // in it from breaking the URL.
            qrContent = ApiConfig.DISTRIBUTION_URL + "$userId=" + userInfo.userID + "$userName=" + userInfo.phone + "$shopAssistantId=" + userInfo.userID + "$shopAssistantName=" + userInfo.phone + "$shopId=" + userInfo.shopId +
                    "$bizId=" + userInfo.businessId + "$shopName=" + URLEncoder.encode(userInfo.shopName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        cache = ACache.get(context);
        String userImgUrl = GCNShopApp.mUserInfo.getImg();

        // The image parameter names the user's avatar file when img is set, and a fixed default
        // file otherwise.
        if (GCNShopApp.mUserInfo.img != null) {
            qrUrl = ApiConfig.BASE_URL + "qrcode?size=" + qrSize + "&content=" + qrContent + "&image=http://media.example/file/" + userImgUrl;
        } else {
            qrUrl = ApiConfig.BASE_URL + "qrcode?size=" + qrSize + "&content=" + qrContent + "&image=http://media.example/file/PWzQbtjYSCGoQM1qmC_YoQ.jpg";
        }
        // Runs alongside the image loader's own request. The UI thread reads qrBitmap later
        // without waiting for this thread, so it may still be null when the user long-presses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                qrBitmap = BitmapUtil.getNetImage(qrUrl);
            }
        }).start();
        // The listener only toggles the spinner and shows a toast on start, failure, success and
        // cancel. It never sets qrBitmap, which comes from the separate thread.
        GCNShopApp.imageLoader.displayImage(qrUrl, iv_downline, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progressBar.setVisibility(View.INVISIBLE);
                zToast.showLong(context, "加载失败");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                progressBar.setVisibility(View.INVISIBLE);
                zToast.showLong(context, "加载成功");
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                progressBar.setVisibility(View.INVISIBLE);
                zToast.showLong(context, "加载取消");
            }
        });


        iv_downline.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context).setTitle("确认？").setIcon(android.R.drawable.ic_dialog_info).setMessage("确认保存图片吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no bitmap yet, confirming closes the dialog without saving
                                // and without any message.
                                if (qrBitmap != null) {
                                    String fileName = BitmapUtil.saveBitmap2file(qrBitmap);
                                    // The path is built under the GCNSHOP folder from the name
                                    // saveBitmap2file returned, before that name is checked, so it
                                    // only points at a real file when fileName is non-empty.
                                    savedPath = Environment.getExternalStorageDirectory().toString() + "/GCNSHOP/" + fileName;

                                    // An empty or null name from saveBitmap2file counts as a
                                    // failed save.
                                    if (!TextUtils.isEmpty(fileName)) {
                                        zToast.showShort(context, "保存图片成功路径:" + savedPath);
                                        // 通知相册更新
                                        Uri uri = Uri.fromFile(new File(savedPath));
                                        // The media-scanner broadcast makes the saved file show up
                                        // in the device gallery.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                        sendBroadcast(intent);
                                    } else {
                                        zToast.showShort(context, "保存图片失败,请重试");
                                    }
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
                // Returning true marks the long press as consumed, so no ordinary click follows
                // it.
                return true;
            }
        });
    }
}
