/*
 * Wraps PtrFrameLayout so that each instance builds its own CustomPtrHeader during construction,
 * installs it as the header view and registers it as a UI handler, sparing callers that setup;
 * getHeader exposes the instance.
 */
package com.garrofen.mocha.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 自定义刷新布局，使用PtrFrameLayout，并设置了相应属性，简化外部代码
 */
public class CustomPtrLayout extends PtrFrameLayout {

	private CustomPtrHeader mCustomPtrHeader;

	public CustomPtrLayout(final Context context) {
		super(context);
		initViewss();
	}

	public CustomPtrLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViewss();
	}

	public CustomPtrLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initViewss();
	}

    private void initViewss() {
        mCustomPtrHeader = new CustomPtrHeader(getContext());

        // One object is both the header view and the callback receiver, so the callbacks change
        // what the header shows.
        setHeaderView(mCustomPtrHeader);
        addPtrUIHandler(mCustomPtrHeader);
    }

    public CustomPtrHeader getHeader() {
		return mCustomPtrHeader;
	}
}
