/*
 * Frees the bitmaps behind an ImageView's image and background. Each drawable is detached from the
 * view before its bitmap is recycled, so the view never draws a recycled bitmap.
 */
package com.garrofen.mocha.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class BitmapRecycler {
	public static void recycleDrawable(BitmapDrawable drawable) {
		Bitmap bm;
		if (drawable != null) {
			// Clearing the callback stops the drawable from asking its old view to redraw.
			drawable.setCallback(null);
			if ((bm = drawable.getBitmap()) != null && !bm.isRecycled()) {
				bm.recycle();
			}
		}
	}

	public static void recycleImageView(ImageView imageView) {
		if (imageView != null) {
			// Both the image and the background must be a BitmapDrawable or null; any other
			// drawable type throws ClassCastException on these casts.
			BitmapDrawable d = (BitmapDrawable) imageView.getDrawable();
			imageView.setImageDrawable(null);
			recycleDrawable(d);
		}
		if (imageView != null) {
			BitmapDrawable d = (BitmapDrawable) imageView.getBackground();
			imageView.setBackgroundResource(0);
			recycleDrawable(d);
		}
	}
}
