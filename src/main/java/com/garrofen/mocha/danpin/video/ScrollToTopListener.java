/*
 * Handles the back-to-top control by jumping the details list to its first row; if the list view
 * is not yet set, the request is ignored.
 */
package com.garrofen.mocha.danpin.video;

import android.annotation.SuppressLint;

final class ScrollToTopListener
    implements com.garrofen.mocha.view.BackTop.OnBackTopListener
{

    final DanPinVideoDetails details;

    ScrollToTopListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onBackTop()
    {
        // setSelection(0) jumps straight to row 0 rather than scrolling smoothly.
        if(details.listView != null)
            details.listView.setSelection(0);
    }
}
