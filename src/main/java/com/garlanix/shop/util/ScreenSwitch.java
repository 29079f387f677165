/*
 * Finishes an activity and replaces the default exit transition with the platform slide
 * animations.
 */
package com.garlanix.shop.util;

import android.app.Activity;

/**
 * 界面切换
 */
public class ScreenSwitch {

	/**
	 * 关闭界面，带右滑退出动画
	 */
	public static void finish(Activity activity) {
		activity.finish();
		// Must follow finish directly to apply to this exit.
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

}
