/*
 * Saves bitmaps as files under GCNSHOP on external storage, and downloads images over HTTP. Both
 * save methods go through save, which takes the format and suffix and returns null on any failure;
 * they differ only in what they return. getNetImage uses 10-second timeouts and decodes the body
 * only on HTTP 200.
 */
package com.garlanix.shop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片保存与下载
 */
public class BitmapUtil {

	private static final String TAG = "BitmapUtil";
	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIME_OUT = 10 * 1000;

	/**
	 * 把图片存成 jpg，放在外部存储的 GCNSHOP 目录下，返回文件名（不含目录）；失败返回 null
	 */
	public static String saveBitmap2file(Bitmap bitmap) {
		File file = save(bitmap, Bitmap.CompressFormat.JPEG, ".jpg");
		return file == null ? null : file.getName();
	}

	/**
	 * 同上，存成 png（保留透明背景），返回文件绝对路径；失败返回 null
	 */
	public static String saveBitmap2fileAbsPath(Bitmap bitmap) {
		File file = save(bitmap, Bitmap.CompressFormat.PNG, ".png");
		return file == null ? null : file.getAbsolutePath();
	}

	/**
	 * 下载网络图片，须在子线程调用；失败返回 null
	 */
	public static Bitmap getNetImage(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoInput(true);
			// Any code other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				zLog.e(TAG, "response code:" + conn.getResponseCode() + " " + url);
				return null;
			}
			InputStream is = conn.getInputStream();
			// decodeStream also returns null when the body is not a decodable image.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			zLog.e(TAG, e.toString());
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early return for a bad status.
				conn.disconnect();
			}
		}
	}

	// 以当前毫秒数命名写入 GCNSHOP 目录
	private static File save(Bitmap bitmap, Bitmap.CompressFormat format, String suffix) {
		if (bitmap == null) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/GCNSHOP");
		if (!dir.exists() && !dir.mkdirs()) {
			zLog.e(TAG, "can not create " + dir);
			return null;
		}
		// Two saves with the same suffix in the same millisecond get the same name, and the later
		// one overwrites the earlier.
		File file = new File(dir, System.currentTimeMillis() + suffix);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 only affects JPEG; PNG is lossless and ignores it.
			bitmap.compress(format, 100, out);
			out.flush();
			return file;
		} catch (IOException e) {
			zLog.e(TAG, e.toString());
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
