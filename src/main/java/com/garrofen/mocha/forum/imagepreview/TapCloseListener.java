/*
 * Closes the preview when the image is tapped: it stops the fragment's image loader, then
 * finishes the host activity.
 */
package com.garrofen.mocha.forum.imagepreview;

import d.a.a.a.e;

final class TapCloseListener implements e.d_2
{
    final ImageDetailFragment fragment;

    TapCloseListener(ImageDetailFragment outer)
    {
        fragment = outer;
    }

    @Override
    public final void a()//点击图片后关闭
    {
        fragment.imageLoader.stop();
        fragment.getActivity().finish();
    }
}
