/*
 * Runnable posted by ImageLoadCallback that sets the drawable only while the view's tag still
 * equals the requested URL, so a view retagged for a different label keeps its own image.
 */
package com.garrofen.mocha.forum.buylist;

import android.graphics.drawable.Drawable;

final class DrawableSetter implements Runnable {

	final ImageLoadCallback callback;
	final Drawable drawable;

	DrawableSetter(ImageLoadCallback imageLoadCallback, Drawable drawable) {
		this.callback = imageLoadCallback;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		if (callback.imageView != null && callback.url.equals(callback.imageView.getTag())) {
			callback.imageView.setImageDrawable(drawable);
		}
	}
}
