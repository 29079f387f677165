package com.garlanix.shop.util;

import android.util.Log;

/**
 * 日志输出
 */
public class zLog {

	/**
	 * 错误日志（msg 可为 null，按 "null" 输出）
	 */
	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	/**
	 * 信息日志
	 */
	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

}
