/*
 * Refreshable RecyclerView that can swallow move events. When disableListViewScroll(true) is set,
 * every ACTION_MOVE is consumed before dispatch, so the list and its children never scroll, while
 * down and up events still pass through for taps.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

/**
 * 如果mDisableScroll=true,阻止滑动事件分发
 */
public class DisableScrollRecyclerView extends CZRefreshRecyclerView {

    /**
     * Off by default; disableListViewScroll sets it.
     */
    private boolean mDisableScroll = false;

    public DisableScrollRecyclerView(Context context) {
        super(context);
    }

    public DisableScrollRecyclerView(Context context,
                                     AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableScrollRecyclerView(Context context,
                                     AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param pDisVisibility 为true时本列表禁止滑动
     */
    public void disableListViewScroll(boolean pDisVisibility) {
        this.mDisableScroll = pDisVisibility;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the move as handled without dispatching it, so neither the list nor
        // its children see it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mDisableScroll) {
            // 拦截滑动事件
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Delegates unchanged, so the scroll block has no effect on what this reports.
        return super.canScrollVertically(direction);
    }
}
