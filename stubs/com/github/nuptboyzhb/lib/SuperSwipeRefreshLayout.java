// Stand-in for nuptboyzhb's SuperSwipeRefreshLayout (not served by any registry reached here): a
// layout around one scrolling child. Pulling down at the child's top refreshes, pushing up at its
// end shows the footer view and loads more.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SuperSwipeRefreshLayout extends FrameLayout {
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private static final int NONE = 0, PULL = 1, PUSH = 2;
    private final int touchSlop;
    private final int threshold;   // drag distance that triggers refresh / load more on release
    private final int headerSize;
    private final ProgressBar header;
    private View footer;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean targetScrollWithLayout = true;
    private boolean refreshing, loadingMore, enable;
    private int mode = NONE, distance;
    private float downY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * density);
        headerSize = (int) (40 * density);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(headerSize, headerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setFooterView(View view) {
        if (footer != null) removeView(footer);
        footer = view;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        moveTarget(refreshing ? headerSize : 0);
    }

    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        if (footer != null) footer.setVisibility(loadMore ? VISIBLE : GONE);
        moveTarget(loadMore && footer != null ? -footer.getHeight() : 0);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private void moveTarget(int y) {
        View target = target();
        if (target != null && targetScrollWithLayout) target.setTranslationY(y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture no child took comes here from its start; it may still become a drag.
        if (mode == NONE) {
            startDrag(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            drag(ev.getY() - downY);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            release();
        }
        return true;
    }

    /** Decides whether the gesture is a pull at the child's top or a push at its end. */
    private boolean startDrag(MotionEvent ev) {
        View target = target();
        if (target == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == NONE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && pullListener != null && !refreshing && !target.canScrollVertically(-1)) {
                mode = PULL;
                header.setVisibility(VISIBLE);
                header.bringToFront();
                pullListener.onPullEnable(enable = false);
            } else if (dy < -touchSlop && pushListener != null && !loadingMore && !target.canScrollVertically(1)) {
                mode = PUSH;
                if (footer != null) footer.setVisibility(VISIBLE);
                pushListener.onPushEnable(enable = false);
            }
        }
        return mode != NONE;
    }

    private void drag(float dy) {
        distance = Math.max(0, (int) (mode == PULL ? dy : -dy));
        boolean over = distance >= threshold;
        if (mode == PULL) {
            moveTarget(distance);
            pullListener.onPullDistance(distance);
            if (over != enable) pullListener.onPullEnable(enable = over);
        } else {
            moveTarget(-distance);
            pushListener.onPushDistance(distance);
            if (over != enable) pushListener.onPushEnable(enable = over);
        }
    }

    private void release() {
        boolean over = distance >= threshold;
        if (mode == PULL) {
            setRefreshing(over);
            if (over) pullListener.onRefresh();
        } else if (mode == PUSH) {
            setLoadMore(over);
            if (over) pushListener.onLoadMore();
        }
        mode = NONE;
        distance = 0;
    }
}
