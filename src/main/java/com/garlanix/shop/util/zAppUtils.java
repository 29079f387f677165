package com.garlanix.shop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// 没有可处理的安装程序，或系统拒绝 file:// 地址
			zLog.e(TAG, e.toString());
		}
	}

}
