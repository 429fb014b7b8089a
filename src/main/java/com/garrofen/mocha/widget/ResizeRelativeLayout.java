/*
 * Turns changes in the layout's height into soft keyboard callbacks for an optional
 * SoftInputShowListener. A shrinking height reports the keyboard shown, and a growing height
 * reports it hidden.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据自身高度变化判断软键盘弹出、收起的RelativeLayout（窗口需为adjustResize）
 */
public class ResizeRelativeLayout extends RelativeLayout {

    private SoftInputShowListener mSoftInputShowListener;

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoftInputShowListener(SoftInputShowListener listener) {
        mSoftInputShowListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度不变、高度变化才是软键盘引起的；首次布局(oldh为0)不算
        if (mSoftInputShowListener == null || oldh == 0 || w != oldw) {
            return;
        }
        // For example, going from 1920 to 1100 px at the same width calls onShowSoftInput, and
        // going back to 1920 calls onHideSoftInput. Equal heights call neither.
        if (h < oldh) {
            mSoftInputShowListener.onShowSoftInput();
        } else if (h > oldh) {
            mSoftInputShowListener.onHideSoftInput();
        }
    }

    public interface SoftInputShowListener {
        void onShowSoftInput();

        void onHideSoftInput();
    }
}
