// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = -1;
    private boolean enableRefresh = true, enableLoadMore = true, loadMoreWhenNotFull = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE, dragging;
    private float downY;
    private final int touchSlop, trigger;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) settle(IDLE);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == LOADING) settle(IDLE);
        return this;
    }

    /** Starts a refresh as a completed pull-down does; false if disabled or busy. */
    public boolean autoRefresh() {
        return start(REFRESHING);
    }

    /** Starts a load-more as a completed pull-up does; false if disabled or busy. */
    public boolean autoLoadMore() {
        return start(LOADING);
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    private boolean start(int what) {
        if (state != IDLE || (what == REFRESHING ? !enableRefresh : !enableLoadMore)) return false;
        settle(what);
        if (what == REFRESHING && refreshListener != null) refreshListener.onRefresh(this);
        if (what == LOADING && loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    private void settle(int newState) {
        state = newState;
        offset(newState * trigger);
    }

    private void offset(float y) {
        View content = getChildAt(0);
        if (content != null) content.setTranslationY(y);
    }

    private boolean canScroll(int direction) {
        View content = getChildAt(0);
        return content != null && content.canScrollVertically(direction);
    }

    private int pullDirection(float dy) {
        if (state != IDLE) return 0;
        if (dy > touchSlop && enableRefresh && !canScroll(-1)) return REFRESHING;
        if (dy < -touchSlop && enableLoadMore && !canScroll(1) && (loadMoreWhenNotFull || canScroll(-1))) return LOADING;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            dragging = pullDirection(e.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) dragging = pullDirection(dy);
                if (dragging != 0) offset(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = dragging;
                dragging = 0;
                if (pulled != 0 && e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= trigger) {
                    start(pulled);
                } else if (state == IDLE) {
                    offset(0);
                }
                return true;
        }
        return super.onTouchEvent(e);
    }
}
