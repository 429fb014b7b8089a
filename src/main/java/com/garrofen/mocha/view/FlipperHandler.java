/*
 * Handles messages for a FlipperView on the handler's looper. For what 3, obj holds an image URL:
 * it scans the pages for the first one tagged with that URL whose drawable is already cached,
 * shows it, and returns. When that page is the first one, it also reports the drawable's intrinsic
 * size to the image listener. For what 2, it scrolls the pager, animated, to the view's
 * currentPosition.
 */
package com.garrofen.mocha.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.ImageCache;

final class FlipperHandler extends Handler {
	FlipperHandler(FlipperView flipperView) {  this.flipperView = flipperView; }

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 3:
			int i = 0;
			while (i < flipperView.pageViews.size()) {
				// For what 3, obj must be a String, or this cast throws ClassCastException.
				String s = (String) message.obj;
				if (s.equals(flipperView.pageViews.get(i).getTag(R.id.view_tag_url))) {
					Drawable drawable = ImageCache.getCachedDrawable(s, flipperView.getContext());
					// A page whose drawable is not cached yet is skipped, and the scan moves on to
					// the next page.
					if (drawable != null) {
						((ImageView) flipperView.pageViews.get(i)).setImageDrawable(drawable);
						if (i == 0 && flipperView.imageListener != null) {
							flipperView.imageListener.onSizeReady(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
						}
						return;
					}
				}
				i++;
			}
			break;
		case 2:
			flipperView.pager.setCurrentItem(flipperView.currentPosition, true);
			break;
		default:
			break;
		}
	}

	final FlipperView flipperView;
}
