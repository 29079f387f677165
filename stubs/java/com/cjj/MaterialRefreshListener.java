package com.cjj;

/**
 * Stand-in for cjj's MaterialRefreshListener (not served by any registry here): what a
 * MaterialRefreshLayout calls when its list is pulled down (onRefresh) and when it reaches its end
 * with load-more on (onRefreshLoadMore). An abstract class, not an interface: the app's listeners
 * call super.onRefreshLoadMore, and one of them implements onRefresh only.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
