/*
 * Receives a loaded drawable for one image view and hands it to SetImageRunnable on the details
 * handler, which applies it only if the view still carries the same key as its tag.
 */
package com.garrofen.mocha.danpin.video;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrofen.mocha.util.ImageCache;

final class ImageLoadCallback
    implements ImageCache.LoadCallback
{

    final DanPinVideoDetails details;
    final ImageView view;
    /**
     * This is the tag value expected on the view when loading was requested; it is compared again
     * when the drawable arrives.
     */
    final String key;

    ImageLoadCallback(DanPinVideoDetails details, ImageView view, String key)
    {
        this.details = details;
        this.view = view;
        this.key = key;
    }

    @Override
    public final void onLoaded(Drawable d)
    {
        details.handler.post(new SetImageRunnable(this, d));
    }
}
