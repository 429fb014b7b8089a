/*
 * Sets a loaded drawable on its ImageView once ImageViewLoadListener has posted it.
 */
package com.garrofen.mocha.product.details;

import android.graphics.drawable.Drawable;

final class ImageSetTask implements Runnable {
    final ImageViewLoadListener loader;
    final Drawable drawable;

    ImageSetTask(ImageViewLoadListener loadListener, Drawable image) {
        loader = loadListener;
        drawable = image;
    }

    @Override
    public void run() {
        // The view's tag must still equal the requested URL; if the view was reused for another
        // image in the meantime, the stale drawable is dropped.
        if (loader.imageView != null && loader.url.equals(loader.imageView.getTag())) {
            loader.imageView.setImageDrawable(drawable);
        }
    }
}
