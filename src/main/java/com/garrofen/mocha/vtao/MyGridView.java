/*
 * A GridView that grows tall enough to show every row without scrolling inside itself, by
 * measuring with an AT_MOST height of Integer.MAX_VALUE >> 2, which fits a MeasureSpec's size
 * bits.
 */
package com.garrofen.mocha.vtao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{
	public MyGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
