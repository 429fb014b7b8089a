/*
 * Opens the picture viewer at the index stored as the clicked view's Integer tag, using the
 * screen's imageUrls; nothing happens while imageUrls is null.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

final class TagClickListener
    implements android.view.View.OnClickListener
{

    final DanPinVideoDetails details;

    TagClickListener(DanPinVideoDetails details)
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
