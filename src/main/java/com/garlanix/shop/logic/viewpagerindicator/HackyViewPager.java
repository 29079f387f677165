/*
 * ViewPager whose intercept check catches IllegalArgumentException and answers false, so the app
 * does not crash during multi-finger gestures.
 */
package com.garlanix.shop.logic.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放可缩放图片（PhotoView）的ViewPager
 * 双指缩放时 ViewPager 拦截事件可能抛 IllegalArgumentException（pointerIndex out of range），这里吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves the event with the child view, such as a zooming PhotoView.
            return false;
        }
    }
}
