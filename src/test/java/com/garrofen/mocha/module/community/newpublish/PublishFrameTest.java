/*
 * Checks the publish choice sheet shown by PublishFrame. A choice reaches the listener a single
 * time, even when tapped twice, and closes the sheet. A tap on the background closes it without
 * calling the listener and removes the background view.
 */
package com.garrofen.mocha.module.community.newpublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishFrameTest {
    private final List<String> clicks = new ArrayList<String>();

    /**
     * Shows the sheet on a fresh host with a listener that records each choice's name in clicks,
     * then idles the main looper so the fragment is committed before its views are looked up.
     */
    private FragmentActivity showFrame() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        PublishFrame.createBuilder(host, host.getSupportFragmentManager())
                .setActionListener(new PublishFrame.ActionListener() {
                    public void onAskClick(View view) { clicks.add("ask"); }
                    public void onPublishClick(View view) { clicks.add("publish"); }
                    public void onVideoClick(View view) { clicks.add("video"); }
                }).show();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void aChoiceClosesTheSheetAndReachesTheListenerOnce() {
        FragmentActivity host = showFrame();
        View video = host.getWindow().getDecorView().findViewById(PublishFrame.VIDEO_ID);
        video.performClick();
        // The second tap is expected to be ignored, so clicks holds video just once.
        video.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[video]", clicks.toString());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("publishFrame"));
    }

    @Test
    public void theBackgroundOnlyClosesTheSheet() {
        FragmentActivity host = showFrame();
        host.getWindow().getDecorView().findViewById(PublishFrame.BG_VIEW_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks.size());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("publishFrame"));
        // The background view must be gone from the window, not only the fragment.
        assertNull(host.getWindow().getDecorView().findViewById(PublishFrame.BG_VIEW_ID));
    }
}
