/*
 * Closes the preview when the image is tapped: it stops the fragment's image loader, then
 * finishes the host activity.
 */
package com.garrofen.mocha.forum.imagepreview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class TapCloseListener implements PhotoViewAttacher.OnViewTapListener
{
    final ImageDetailFragment fragment;

    TapCloseListener(ImageDetailFragment outer)
    {
        fragment = outer;
    }

    @Override
    public final void onViewTap(View view, float x, float y)//点击图片后关闭
    {
        fragment.imageLoader.stop();
        fragment.getActivity().finish();
    }
}
