/*
 * Receives a loaded badge drawable from ImageCache and posts it through the adapter's handler,
 * together with the target ImageView and the URL it was requested for.
 */
package com.garrofen.mocha.youpin;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrofen.mocha.util.ImageCache;

final class ThumbnailCallback implements ImageCache.LoadCallback {
    final FollowAdapter adapter;
    final ImageView imageView;
    final String url;

    ThumbnailCallback(FollowAdapter adapter, ImageView imageView, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public final void onLoaded(Drawable drawable) {
        adapter.handler.post(new SetDrawableRunnable(this, drawable));
    }
}
