/*
 * Footer for loading more items. Its inner content layout starts at zero height, and callers drive
 * that height with setVisiableHeight. showView places a view in it at wrap-content height and
 * records state 2. reset empties it and collapses it back to zero.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public final class RefreshFooterView extends LinearLayout {
    private LinearLayout contentLayout;
    /**
     * 0 after reset and 2 once a view is shown; showView does nothing while it is 2.
     */
    private int state = 0;

    public RefreshFooterView(Context context) {
        super(context);
        // 底界面
        contentLayout = new LinearLayout(context);
        // Zero height keeps the footer hidden until a height is set.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams.gravity = Gravity.CENTER;
        addView(contentLayout, layoutParams);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * 重置
     */
    public final void reset() {
        state = 0;
        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        // Collapses the footer to zero height and then drops whatever view showView added.
        params.height = 0;
        contentLayout.setLayoutParams(params);
        contentLayout.removeAllViews();
    }

    /**
     * 显示一个view
     *
     * @param view view
     */
    public final void showView(View view) {
        if (state != 2) {
            state = 2;
            LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            // Removes the view if this container already holds it, because adding a child that
            // still has a parent throws.
            contentLayout.removeView(view);
            // The params object changed above is the container's own, so the container becomes
            // wrap-content, and the child is given its own params object of the same shape.
            LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            childParams.gravity = layoutParams.gravity;
            contentLayout.addView(view, childParams);
        }
    }

    // 获取visibleHeight
    public final int getVisiableHeight() {
        // The laid-out height, which is 0 before the first layout pass.
        return contentLayout.getHeight();
    }

    /**
     * 设置当前状态
     *
     * @param newState 状态
     */
    public final void setState(int newState) {
        if (newState != state) {
            state = newState;
        }
    }

    // 设置visibleHeight
    public final void setVisiableHeight(int height) {
        // Negative drag distances are clamped, so the height is never below 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.height = height;
        contentLayout.setLayoutParams(layoutParams);
    }
}
