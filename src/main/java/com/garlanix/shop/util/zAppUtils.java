/*
 * Opens the system installer for an APK file. A missing file is only logged. When no activity
 * accepts the intent, the failure is logged and a long toast is shown.
 */
package com.garlanix.shop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用安装
 */
public class zAppUtils {

	private static final String TAG = "zAppUtils";

	/**
	 * 调起系统安装界面安装 path 处的 apk，文件不存在时不做任何事
	 */
	public static void installApp(String path, Context context) {
		File apk = new File(path);
		if (!apk.exists()) {
			zLog.e(TAG, "apk not found: " + path);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Android 7.0 起不允许把 file:// 地址交给别的应用，改用 FileProvider 的 content:// 地址并授予读权限
		Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, "com.garlanix.shop.fileprovider", apk) : Uri.fromFile(apk);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// 没有可处理的安装程序
			zLog.e(TAG, e.toString());
			zToast.showLong(context, "无法打开安装程序");
		}
	}

}
