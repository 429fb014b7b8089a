/*
 * Receives a loaded image for one ImageView and URL and hands it to ImageSetTask through the
 * activity's handler. The view is therefore updated on that handler's thread, not on the thread
 * that delivered onLoaded.
 */
package com.garrofen.mocha.product.details;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrofen.mocha.util.ImageCache;

final class ImageViewLoadListener implements ImageCache.LoadCallback {
    final NewProductDetailsActivity activity;
    final ImageView imageView;
    final String url;

    ImageViewLoadListener(NewProductDetailsActivity context, ImageView imageView, String imageUrl) {
        activity = context;
        this.imageView = imageView;
        url = imageUrl;
    }

    @Override
    public void onLoaded(Drawable drawable) {
        activity.handler.post(new ImageSetTask(ImageViewLoadListener.this, drawable));
    }
}
