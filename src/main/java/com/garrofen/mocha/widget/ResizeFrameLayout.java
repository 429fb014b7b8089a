/*
 * Passes each size change of the layout, with both the new and the old dimensions, to an optional
 * listener. The layout interprets nothing itself, so the listener decides what a change means.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 尺寸变化（如软键盘弹出、收起）时通知OnResizeListener的FrameLayout
 */
public class ResizeFrameLayout extends FrameLayout {

    private OnResizeListener mOnResizeListener;

    public ResizeFrameLayout(Context context) {
        super(context);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mOnResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnResizeListener != null) {
            // Runs after the super call, so the view's own size handling is done first. The first
            // layout also arrives here, with oldw and oldh of 0.
            mOnResizeListener.OnResize(w, h, oldw, oldh);
        }
    }

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }
}
