/*
 * Runs on the adapter's handler thread and sets the drawable only if the ImageView's tag still
 * equals the requested URL. A null or different tag means the row was rebound, and then nothing
 * happens.
 */
package com.garrofen.mocha.youpin;

import android.graphics.drawable.Drawable;

final class SetDrawableRunnable implements Runnable {
    final ThumbnailCallback holder;
    final Drawable drawable;

    SetDrawableRunnable(ThumbnailCallback holder, Drawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (holder.imageView != null && holder.url.equals(holder.imageView.getTag())) {
            holder.imageView.setImageDrawable(drawable);
        }
    }
}
