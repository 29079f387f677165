/*
 * Keeps a button visible above the soft keyboard by scrolling a root RelativeLayout each time its
 * global layout changes. addKeyBoardShowListener installs one layout listener per root and records
 * it in a weak map. removeKeyBoardShowListener later looks the listener up there, detaches it and
 * resets the scroll.
 */
package com.garlanix.shop.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 软键盘弹出时上移布局，让按钮不被遮挡
 */
public class ViewScrollUtils {

	// 每个根布局对应的监听，移除时用
	private static final Map<View, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

	/**
	 * 监听软键盘：弹出时把 root 上移到 button 底部露出，收起时复位
	 */
	public static void addKeyBoardShowListener(final RelativeLayout root, final Button button) {
		if (root == null || button == null) {
			return;
		}
		// Removing first keeps a single listener per root, so repeated calls do not stack
		// listeners that all scroll the same view.
		removeKeyBoardShowListener(root);
		ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				root.getWindowVisibleDisplayFrame(visible);
				int rootHeight = root.getRootView().getHeight();
				// 被遮住的高度超过屏幕的 1/4 视为软键盘弹出
				int hidden = rootHeight - visible.bottom;
				if (hidden > rootHeight / 4) {
					int[] location = new int[2];
					button.getLocationInWindow(location);
					// Adding scrollY cancels the shift already applied. For example, window y 900,
					// height 100 and scrollY 50 give 1050; with visible.bottom 1000 the root
					// scrolls to 50.
					int buttonBottom = location[1] + button.getHeight() + root.getScrollY();
					int scroll = buttonBottom - visible.bottom;
					// Clamped at 0, so a button that is already above the keyboard never scrolls
					// the root to a negative offset.
					root.scrollTo(0, Math.max(scroll, 0));
				} else {
					root.scrollTo(0, 0);
				}
			}
		};
		root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		LISTENERS.put(root, listener);
	}

	/**
	 * 移除监听并复位
	 */
	public static void removeKeyBoardShowListener(RelativeLayout root) {
		if (root == null) {
			return;
		}
		ViewTreeObserver.OnGlobalLayoutListener listener = LISTENERS.remove(root);
		if (listener != null) {
			root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		}
		root.scrollTo(0, 0);
	}

}
