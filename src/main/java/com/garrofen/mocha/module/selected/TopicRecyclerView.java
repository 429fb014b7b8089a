/*
 * Once a parent is set through setNestParent, stops that parent from intercepting touches for the
 * length of each gesture, so this list keeps the gesture inside a scrolling container; with no
 * parent set it acts as a plain RecyclerView.
 */
package com.garrofen.mocha.module.selected;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Title: TopicRecyclerView.java
 * Description: 话题列表RecyclerView
 */

public class TopicRecyclerView extends RecyclerView {

    private ViewGroup parent;

    public TopicRecyclerView(Context context) {
        super(context);
    }

    public TopicRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNestParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared, not getActionMasked, so pointer events from extra fingers match
        // no case and pass through unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            // Ending the block on UP or CANCEL gives interception back to the parent for the next
            // gesture.
            case MotionEvent.ACTION_UP:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false); // 允许parent拦截事件
                break;
            case MotionEvent.ACTION_DOWN:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true); // 不允许parent拦截事件
                break;
            // MOVE changes nothing, so the block set on DOWN holds until the gesture ends.
            case MotionEvent.ACTION_MOVE:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
