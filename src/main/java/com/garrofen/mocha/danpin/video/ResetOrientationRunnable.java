/*
 * Leaves full screen: it clears the fullscreen window flag, sets portrait orientation and calls
 * setFullScreenMode(false), reversing OrientationRunnable.
 */
package com.garrofen.mocha.danpin.video;

final class ResetOrientationRunnable
    implements Runnable
{

    final DanPinVideoDetails details;

    ResetOrientationRunnable(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void run()
    {
        details.getWindow().setFlags(2048, 1024);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        details.setRequestedOrientation(1);
        details.onFullScreenChanged(false);
    }
}
