/*
 * Applies a scale type to the view passed to its bitmap callback, and only when it differs from
 * the view's current one. displayScaled uses it so the scale type changes from this callback
 * rather than before the load is started.
 */
package com.garrofen.mocha.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class ScaleTypeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ProductImageLoader owner;
    final ImageView.ScaleType scaleType;

    ScaleTypeListener(ProductImageLoader loader, ImageView.ScaleType scaleType) {
        owner = loader;
        this.scaleType = scaleType;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        if (imageView != null && imageView.getScaleType() != scaleType)
            imageView.setScaleType(scaleType);
    }
}
