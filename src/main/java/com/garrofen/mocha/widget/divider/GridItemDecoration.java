/*
 * Exposes the library's grid divider decoration under the app's package and passes every
 * constructor's arguments unchanged to the library superclass. The drawable and size arguments are
 * resource ids that the superclass resolves against the given Context.
 */
package com.garrofen.mocha.widget.divider;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

public class GridItemDecoration extends com.jph.xxxrecyclerviewdivider.GridItemDecoration {

	/**
	 * Takes separate drawables and sizes for horizontal and vertical dividers.
	 */
	public GridItemDecoration(Context context, @DrawableRes int horizontalDrawableRes, @DrawableRes int verticalDrawableRes,
	                          @DimenRes int horizontalSizeRes, @DimenRes int verticalSizeRes) {
		super(context, horizontalDrawableRes, verticalDrawableRes, horizontalSizeRes, verticalSizeRes);
	}

	public GridItemDecoration(Context context, @DrawableRes int drawableRes, @DimenRes int sizeRes) {
		super(context, drawableRes, sizeRes);
	}

	/**
	 * Adds a spacing dimension resource alongside a single divider drawable and size.
	 */
	public GridItemDecoration(Context context, @DrawableRes int drawableRes, @DimenRes int sizeRes, @DimenRes int spaceRes) {
		super(context, drawableRes, sizeRes, spaceRes);
	}

}
