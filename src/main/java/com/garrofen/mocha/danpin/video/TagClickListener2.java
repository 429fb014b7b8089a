/*
 * Opens the picture viewer at the index held in the clicked view's Integer tag, using the screen's
 * imageUrls; nothing happens while imageUrls is null.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

final class TagClickListener2
    implements android.view.View.OnClickListener
{

    final DanPinVideoDetails details;

    TagClickListener2(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(View view)
    {
        if(details.imageUrls != null)
            details.showImagePreview((Integer)view.getTag(), details.imageUrls);
    }
}
