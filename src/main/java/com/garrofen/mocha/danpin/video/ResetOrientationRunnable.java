/*
 * Leaves full screen: it clears the fullscreen window flag, sets portrait orientation and calls
 * setFullScreenMode(false), reversing OrientationRunnable.
 */
package com.garrofen.mocha.danpin.video;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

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
        details.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        details.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        details.onFullScreenChanged(false);
    }
}
