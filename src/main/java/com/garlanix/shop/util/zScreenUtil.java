/*
 * Reads screen metrics from the context's resources.
 */
package com.garlanix.shop.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class zScreenUtil {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * dp 转 px
	 */
	public static int dp2px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest before truncation: 3 dp at density 1.5 gives 4.5 + 0.5,
		// which is 5 px.
		return (int) (dp * density + 0.5f);
	}

}
