package com.garlanix.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 文件
 */
public class zShareFileUtils {

	private SharedPreferences sharedPreferences;

	/**
	 * 打开（不存在则创建）名为 name 的偏好文件，mode 同 Context.getSharedPreferences
	 */
	public void initSharePre(Context context, String name, int mode) {
		sharedPreferences = context.getSharedPreferences(name, mode);
	}

}
