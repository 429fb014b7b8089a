/*
 * Shows the fragment's progress bar while its image loads and hides it when the load ends; on
 * success the zoom attacher is refitted to the new bitmap.
 */
package com.garrofen.mocha.forum.imagepreview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class DetailImageLoadingListener implements ImageLoadingListener
{
    final ImageDetailFragment fragment;

    DetailImageLoadingListener(ImageDetailFragment outer)
    {
        fragment = outer;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.mAttacher.update();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view)
    {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
