/*
 * Forwards the video view's full-screen button press to the owning DanPinVideoDetails screen,
 * which switches its full-screen state through toggleFullScreen.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.video.YVideoView;

final class VideoViewListener implements YVideoView.FullScreenClickListener
{
    final DanPinVideoDetails details;
    VideoViewListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onFullScreenClick()
    {
        details.toggleFullScreen();
    }
}
