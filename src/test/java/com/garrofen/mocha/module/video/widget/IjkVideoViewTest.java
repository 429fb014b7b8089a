/*
 * Checks that IjkVideoView, seen through Robolectric's VideoView shadow, passes its path and play
 * state on to the platform view. Its prepared callback must report the view itself, not the
 * platform MediaPlayer. resetVideo and release are checked against the path and state the shadow
 * records.
 */
package com.garrofen.mocha.module.video.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class IjkVideoViewTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a fresh view
     * with no path or listener left over from the other.
     */
    private final IjkVideoView view = new IjkVideoView(RuntimeEnvironment.getApplication());

    @Test
    public void playsThePathAndHandsItselfToTheListeners() {
        final IMediaPlayer[] prepared = new IMediaPlayer[1];
        view.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared[0] = mp;
            }
        });
        view.setVideoPath("/sdcard/clip.mp4");
        view.start();

        ShadowVideoView shadow = shadowOf(view);
        assertEquals("/sdcard/clip.mp4", shadow.getVideoPath());
        assertEquals("/sdcard/clip.mp4", view.getPlayUrl());
        assertTrue(view.isPlaying());
        // The shadow holds the listener the view registered on the platform side. Firing it with a
        // bare MediaPlayer shows that the view wraps the caller's listener and hands itself out as
        // the IMediaPlayer.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertSame(view, prepared[0]);

        view.pause();
        assertFalse(view.isPlaying());
    }

    @Test
    public void resetReopensTheLastPathAndReleaseStops() {
        view.setVideoPath("/sdcard/clip.mp4");
        view.start();
        view.resetVideo();
        assertEquals("/sdcard/clip.mp4", shadowOf(view).getVideoPath());
        assertFalse(view.isPlaying());

        view.start();
        view.release();
        assertEquals(ShadowVideoView.STOP, shadowOf(view).getCurrentVideoState());
    }
}
