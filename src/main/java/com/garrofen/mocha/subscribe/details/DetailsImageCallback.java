/*
 * Receives the drawable that ImageCache loaded for one source icon. It posts a SetImageRunnable to
 * the adapter's handler, carrying the target ImageView and the URL it was requested for.
 */
package com.garrofen.mocha.subscribe.details;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrofen.mocha.util.ImageCache;

final class DetailsImageCallback implements ImageCache.LoadCallback {

	final SubscribeItemAdapter adapter;

	final ImageView imageView;

	final String url;

	DetailsImageCallback(SubscribeItemAdapter adapter, ImageView iv, String url) {
		this.adapter = adapter;
		this.imageView = iv;
		this.url = url;
	}

	@Override
	public final void onLoaded(Drawable drawable) {
		adapter.handler.post(new SetImageRunnable(this, drawable));
	}
}
