// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a FrameLayout around
// its content that starts a refresh when the content, already at its top, is pulled down far enough, and a
// load-more when it is pulled up at its bottom. Headers and footers are not drawn; the
// content follows the finger while pulled.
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

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more), 0 = none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Only clears the flag; the library also closes its header with an animation.
     */
    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Load-more starts only from a pull past the trigger. By default the library also starts it by
     * itself when the content is scrolled to its end.
     */
    private void startLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
                    dragDirection = -1;
                }
                break;
            default:
                break;
        }
        return dragDirection != 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    // The content drops back at once, even when a refresh or load-more starts. The
                    // library instead keeps the header or footer shown until finishRefresh or
                    // finishLoadMore.
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance) {
                    if (dragDirection > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
