/*
 * Downloads an installer package on a background thread, and the service stops itself when the
 * download is done. onStartCommand reads the "url" extra and stops at once when it is absent.
 * Otherwise a new thread runs download and then calls stopSelf with this start's ID, so a later
 * start keeps the service alive until its own download finishes. download streams the response
 * into a temporary file and renames it to the final name only after the stream ends.
 */
package com.garlanix.shop.logic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zPathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包
 * UpdateManager 以 "url" 启动本服务; 安装包存为 zPathUtil.DOWNLOAD + "taozhubaoshop.apk",
 * 下载完后服务自行停止, 由 UpdateManager 下次检查更新时提示安装(先校验签名)
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";
    /**
     * Used for both the connect and read timeouts, in milliseconds (60 seconds).
     */
    private static final int TIME_OUT = 60 * 1000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // 下载在子线程进行
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
                stopSelf(startId);
            }
        }).start();
        // Not sticky: if the process is killed during a download, the service is not recreated.
        return START_NOT_STICKY;
    }

    /**
     * 先写入临时文件, 下载完整后再改名, 未下完的包不会被当成安装包
     */
    private void download(String url) {
        File dir = new File(zPathUtil.DOWNLOAD);
        File apk = new File(dir, "taozhubaoshop.apk");
        File tmp = new File(dir, "taozhubaoshop.apk.tmp");
        HttpURLConnection conn = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            // Any status other than 200 ends the download before the temporary file is opened.
            if (conn.getResponseCode() != 200) {
                zLog.e(TAG, "download failed:" + conn.getResponseCode());
                return;
            }
            try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(tmp)) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            }
            // Removes the previous package so the rename puts the new one in its place.
            apk.delete();
            if (!tmp.renameTo(apk)) {
                zLog.e(TAG, "rename failed:" + apk.getPath());
            }
        } catch (Exception e) {
            zLog.e(TAG, e.toString());
            // On a failure during the transfer, the partial temporary file is deleted and the
            // earlier package is left as it was.
            tmp.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
