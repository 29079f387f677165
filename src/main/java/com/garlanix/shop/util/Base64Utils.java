/*
 * Turns bytes into one Base64 line with no line breaks.
 */
package com.garlanix.shop.util;

import android.util.Base64;

/**
 * Base64编码
 */
public class Base64Utils {

	/**
	 * 字节数组转Base64字符串（不换行，服务端可直接解码）
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

}
