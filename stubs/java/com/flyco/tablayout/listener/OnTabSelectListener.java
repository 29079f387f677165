package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener (not served by any registry here): told by a
 * SlidingTabLayout when a tab is tapped, whether it switched to it (onTabSelect) or it was already
 * the current one (onTabReselect).
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
