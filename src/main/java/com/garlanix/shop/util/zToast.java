/*
 * Shows toasts from any thread. Every public method funnels into show, which skips a null context
 * or text and prefers the application context. Off the main thread, it posts the toast to the main
 * looper.
 */
package com.garlanix.shop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class zToast {

	/**
	 * 短时间提示
	 */
	public static void showShort(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 短时间提示（字符串资源）
	 */
	public static void showShort(Context context, int resId) {
		// Checked here because getString needs the context before show's own null check can run.
		if (context == null) {
			return;
		}
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	/**
	 * 长时间提示
	 */
	public static void showLong(Context context, String msg) {
		show(context, msg, Toast.LENGTH_LONG);
	}

	private static void show(Context context, final String msg, final int duration) {
		if (context == null || msg == null) {
			return;
		}
		final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(appContext, msg, duration).show();
		} else {
			// 子线程调用时转到主线程显示
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(appContext, msg, duration).show();
				}
			});
		}
	}

}
