package com.cjj;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

/**
 * Stand-in for cjj's MaterialRefreshLayout (not served by any registry here): a FrameLayout around
 * one list (the first ListView, GridView, ScrollView or RecyclerView inside it, else its first
 * child).
 * <ul>
 * <li>Pulling the list down while it is at its top (far enough, then letting go) or calling
 * autoRefresh() starts a refresh: the listener's onRefresh is called and a small progress
 * indicator shows at the top until finishRefresh().</li>
 * <li>With load-more on (setLoadMore(true), or app:isLoadMore="true" in the layout), scrolling the list to its end, or dragging up while it
 * is at its end, starts loading more: the listener's onRefreshLoadMore is called and the indicator
 * shows at the bottom until finishRefreshLoadMore().</li>
 * </ul>
 * Neither starts again while it is running; loading more does not start during a refresh.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    /** How far (after damping) the content must be pulled down to refresh, and the most it moves. */
    private final float triggerOffset;
    private final float maxOffset;
    private float downX;
    private float downY;
    private boolean pulling;
    private float pullOffset;
    private boolean loadMoreAskedThisGesture;
    private boolean wasAtEnd;
    private ProgressBar indicator;

    /**
     * Looks before each frame (the list has moved, or its data changed) whether the list has just
     * reached its end. Only the step onto the end counts, so a list resting at its end (for
     * example when the last page added nothing) does not ask again on every frame.
     */
    private final ViewTreeObserver.OnPreDrawListener endWatcher = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            View list = target();
            boolean atEnd = list != null && list.canScrollVertically(-1) && !list.canScrollVertically(1);
            if (atEnd && !wasAtEnd) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        startLoadMore();
                    }
                });
            }
            wasAtEnd = atEnd;
            return true;
        }
    };

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerOffset = 56 * density;
        maxOffset = 100 * density;
        // The library's own attribute, looked up by name as the app's resources carry it.
        int isLoadMore = context.getResources().getIdentifier("isLoadMore", "attr", context.getPackageName());
        if (attrs != null && isLoadMore != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{isLoadMore});
            loadMore = a.getBoolean(0, false);
            a.recycle();
        }
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Turns loading more at the end of the list on or off. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Starts a refresh as a pull would. */
    public void autoRefresh() {
        startRefresh();
    }

    /** Ends the refresh; the indicator goes away. */
    public void finishRefresh() {
        refreshing = false;
        updateIndicator();
    }

    /** Ends the loading of more; the indicator goes away. */
    public void finishRefreshLoadMore() {
        loadingMore = false;
        updateIndicator();
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        updateIndicator();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!loadMore || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        updateIndicator();
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    private void updateIndicator() {
        if (!refreshing && !loadingMore) {
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
            return;
        }
        if (indicator == null) {
            indicator = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            indicator.setIndeterminate(true);
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL | (refreshing ? Gravity.TOP : Gravity.BOTTOM);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        indicator.setLayoutParams(lp);
        indicator.setVisibility(View.VISIBLE);
    }

    /** The child that holds the list (the one moved while pulling). */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The list itself: the first scrolling view inside, else the content child. */
    private View target() {
        View content = content();
        View list = content == null ? null : findScrollable(content);
        return list != null ? list : content;
    }

    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canListScroll(int direction) {
        View list = target();
        return list != null && list.canScrollVertically(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(endWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(endWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                pullOffset = 0f;
                loadMoreAskedThisGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up while the list cannot scroll further down asks for more, once per
                // gesture.
                if (!loadMoreAskedThisGesture && downY - ev.getY() > touchSlop && !canListScroll(1)) {
                    loadMoreAskedThisGesture = true;
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A downward drag, more vertical than sideways, while the list is at its top. */
    private boolean isPullStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        return !refreshing && isEnabled() && dy > touchSlop && dy > Math.abs(ev.getX() - downX)
                && !canListScroll(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling && isPullStart(ev)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch; keep it to see whether it becomes a pull.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && isPullStart(ev)) {
                    pulling = true;
                }
                if (pulling) {
                    pullOffset = Math.max(0f, Math.min((ev.getY() - downY - touchSlop) / 2, maxOffset));
                    View content = content();
                    if (content != null) {
                        content.setTranslationY(pullOffset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    View content = content();
                    if (content != null) {
                        content.setTranslationY(0f);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullOffset >= triggerOffset) {
                        startRefresh();
                    }
                }
                pullOffset = 0f;
                return true;
            default:
                return true;
        }
    }
}
