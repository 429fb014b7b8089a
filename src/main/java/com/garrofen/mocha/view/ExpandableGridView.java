/*
 * GridView that measures itself with a huge height limit so every row fits, then fixes its layout
 * height to that measured size.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ExpandableGridView extends GridView {

	ExpandableGridView(Context context) {
		super(context);
	}

	public ExpandableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is ignored; Integer.MAX_VALUE >> 7 is 16,777,215, passed as
		// AT_MOST.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7,View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Writing the measured height into the layout params makes later layout passes use it
		// directly.
		getLayoutParams().height = getMeasuredHeight();
	}

}
