package com.garlanix.shop.util;

import android.content.Context;

/**
 * SharedPreferences 文件
 */
public class zShareFileUtils {

	/**
	 * 打开（不存在则创建）名为 name 的偏好文件，mode 同 Context.getSharedPreferences
	 */
	public void initSharePre(Context context, String name, int mode) {
		context.getSharedPreferences(name, mode);
	}

}
