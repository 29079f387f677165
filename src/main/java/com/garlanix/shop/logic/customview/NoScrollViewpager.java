/*
 * A ViewPager whose swipe paging is off until setScanScroll(true). While disabled, both touch
 * hooks return false without calling the pager logic, so the pager neither intercepts nor consumes
 * touches. setCurrentItem still changes pages from code.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不可滑动的ViewPager。
 * 可以控制是否禁止scroll事件
 */
public class NoScrollViewpager extends ViewPager {

    /**
     * Defaults to false, so a fresh instance ignores swipes.
     */
    private boolean isCanScroll = false;

    public NoScrollViewpager(Context context) {
        super(context);
    }

    public NoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 设置是否允许滚动，默认禁止滚动
     *
     * @param enable
     */
    public void setScanScroll(boolean enable) {
        this.isCanScroll = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views keep receiving the gesture.
        return isCanScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll ? super.onTouchEvent(ev) : false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

}
