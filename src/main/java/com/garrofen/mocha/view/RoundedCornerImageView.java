/*
 * Rounds the bitmap of any drawable handed to setImageDrawable and shows the result as the view's
 * background. The corner radius and a flag read from layout attributes shape how
 * BitmapUtil.roundBitmap cuts the bitmap.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.BitmapRecycler;
import com.garrofen.mocha.util.BitmapUtil;

public class RoundedCornerImageView extends ImageView {
	private float cornerRadius;
	private boolean cornerFlag;
	private float density;
	
	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Used only to scale the default radius below from dp to pixels.
		density = context.getResources().getDisplayMetrics().density;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView);
		// Attribute index 0 is the radius in pixels. If it is absent, the default is 6dp, so at
		// density 2.0 the radius is 12px.
		cornerRadius = typedArray.getDimension(0, 6 * density);
		new StringBuilder("mCornerRadius = ").append(cornerRadius);
		// Attribute index 1 defaults to false. It is passed twice to roundBitmap further down.
		cornerFlag = typedArray.getBoolean(1, false);
		typedArray.recycle();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (null != drawable) {
			// Both the old and new drawables are cast to BitmapDrawable, so this path expects
			// bitmap-backed drawables.
			BitmapDrawable oldDrawable = (BitmapDrawable) getDrawable();
			BitmapRecycler.recycleDrawable(oldDrawable);
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			// The bitmap is rounded at the drawable's intrinsic size, not at the view's measured
			// size.
			Bitmap roundBitmap = BitmapUtil.roundBitmap(bitmapDrawable.getBitmap(), cornerRadius, 
					bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight(), cornerFlag, cornerFlag);
			drawable = new BitmapDrawable(getContext().getResources(), roundBitmap);
			// The rounded bitmap goes in as the background, not through super.setImageDrawable, so
			// getDrawable() still returns the image drawable that was set before.
			super.setBackgroundDrawable(drawable);
		} else {
			// Null clears both the image drawable and the background, so nothing from an earlier
			// call is left showing.
			super.setImageDrawable(null);
			super.setBackgroundDrawable(null);
		}
	}
}
