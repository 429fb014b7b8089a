/*
 * Slides the view it is attached to up and down with nested scrolling, keeping its total offset
 * between minus its height and zero. Every nested scroll is accepted. Each consumed vertical delta
 * moves the view by however much the clamped offset actually changed.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 标题滑动behavior
 */
public class AnswerHeadBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Running offset of the view from its laid-out position. It is clamped to the range from minus
     * the view's height to 0 on each call.
     */
    int offsetTotal = 0;
    boolean scrolling = false;

    public AnswerHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts nested scrolls on any axis, so every scroll in the coordinator reaches
        // onNestedScroll.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        offset(child, dyConsumed);
    }

    public void offset(View view, int dy) {
        int offsetOld = offsetTotal;
        // With height 100, offsetTotal -80 and dy 30, this gives max(-110, -100) = -100. The view
        // then moves by -20, and a later dy of -50 brings the offset to -50.
        int offsetNew = Math.max(offsetTotal - dy, -view.getHeight());
        Log.e("===", offsetOld + "==" + dy + "==" + offsetNew + "==" + view.getHeight());
        offsetTotal = Math.min(offsetNew, 0);
        // When the offset did not change, the view is already pinned at a limit and is not moved.
        if (offsetOld == offsetTotal) {
            scrolling = false;
        } else {
            int offsetDiff = offsetTotal - offsetOld;
            view.offsetTopAndBottom(offsetDiff);
            scrolling = true;
        }
    }
}
