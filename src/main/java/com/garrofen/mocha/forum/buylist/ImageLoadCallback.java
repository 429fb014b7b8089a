/*
 * Receives a label drawable from ImageCache and posts it on the overlay's handler, so the
 * ImageView is updated on the thread that built the view. DrawableSetter then checks the URL tag
 * before setting it.
 */
package com.garrofen.mocha.forum.buylist;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrofen.mocha.util.ImageCache;

final class ImageLoadCallback implements ImageCache.LoadCallback {

	final BuyStoreListView listView;
	final ImageView imageView;
	final String url;

	ImageLoadCallback(BuyStoreListView listView, ImageView imageView, String url) {
		this.listView = listView;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void onLoaded(Drawable drawable) {
		listView.handler.post(new DrawableSetter(this, drawable));
	}
}
