/*
 * A ViewPager whose swipe paging can be switched off with setScrollble(false); it starts enabled.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制左右滚动的ViewPager
 */
public class ScrollOnOffViewpager extends ViewPager {

    private boolean scrollble = true;

    public ScrollOnOffViewpager(Context context) {
        super(context);
    }

    public ScrollOnOffViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, the short-circuit returns true without calling ViewPager's handler, so
        // the touch is consumed but never pages.
        return !scrollble || super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, returns false without consulting the pager, so children keep the
        // gesture.
        return scrollble && super.onInterceptTouchEvent(event);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
