/*
 * Receives a drawable from ImageCache and posts it to the activity's handler, created along with
 * the activity, so TagImageRunnable applies it on that handler's thread. url and imageView are
 * kept for that runnable's check.
 */
package com.garrofen.mocha.found.jiaren;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrofen.mocha.util.ImageCache;

final class TagImageCallback implements ImageCache.LoadCallback
{
	private final JiarenActivity activity;
	final String url;
	final ImageView imageView;

	TagImageCallback(final JiarenActivity jiarenActivity, final String url, final ImageView imageView)
	{
		activity = jiarenActivity;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void onLoaded(final Drawable drawable)
	{
		activity.handler.post(new TagImageRunnable(this, drawable));
	}
}
