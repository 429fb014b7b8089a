/*
 * Switches between a placeholder view and an image view. The no-argument callback hides the image
 * with INVISIBLE, keeping its layout space, and shows the placeholder. The failure callback and
 * the bitmap callback both remove the placeholder with GONE and show the image.
 */
package com.garrofen.mocha.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class PlaceholderLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final View placeholderView;
    final ImageView imageView;
    final ProductImageLoader owner;

    public PlaceholderLoadListener(ProductImageLoader pil, ImageView iv, View pv) {
        owner = pil;
        imageView = iv;
        placeholderView = pv;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        imageView.setVisibility(View.INVISIBLE);
        placeholderView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // After a failure the image view is shown again with whatever drawable it already held.
        placeholderView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        placeholderView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // The bitmap goes to the imageView field given at construction, not to the view argument
        // of the callback.
        imageView.setImageBitmap(loadedImage);
    }
}
