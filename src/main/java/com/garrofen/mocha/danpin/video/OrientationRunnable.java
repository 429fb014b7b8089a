/*
 * Enters full screen: it sets the window's fullscreen flag, applies the orientation given at
 * construction, then calls onFullScreenChanged(true) on the details screen.
 */
package com.garrofen.mocha.danpin.video;

import android.view.WindowManager;

final class OrientationRunnable
    implements Runnable
{

    final DanPinVideoDetails details;
    final int orientation;

    OrientationRunnable(DanPinVideoDetails details, int orientation)
    {
        this.details = details;
        this.orientation = orientation;
    }

    @Override
    public final void run()
    {
        // FLAG_FULLSCREEN is used as both value and mask so that only that bit changes.
        details.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        details.setRequestedOrientation(orientation);
        details.onFullScreenChanged(true);
    }
}
