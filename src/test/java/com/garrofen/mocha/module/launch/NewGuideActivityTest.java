/*
 * Covers the launch flow. On a first run the splash screen goes to onboarding; the next start
 * shows the splash it fetched, and a tap on it opens the main screen, which then opens the linked
 * video. A second test covers the onboarding screen's page dots and its exit. A server from
 * ServerTest is started once for the class and stopped after the last test. The first test depends
 * on the splash saved by the first launch still being there for the second launch in the same
 * test.
 */
package com.garrofen.mocha.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.video.verticalvideo.VerticalVideoActivity;
import com.garrofen.mocha.server.ServerTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class NewGuideActivityTest {
    /**
     * Shared by every test in the class, because it is started in a static before-class step.
     */
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerTest.startStandIn();
    }

    @AfterClass
    public static void stopServer() {
        ServerTest.stopStandIn(server);
    }

    @Test
    public void theLauncherOnboardsTheFirstRunThenShowsTheFetchedSplashWhoseTapOpensItsVideo() throws Exception {
        // Every media source gets an empty MediaInfo, so any sound the splash prepares does not
        // fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the stand-in's splash list is saved for the next start
        for (int i = 0; i < 200 && SearchHistoryManager.getInstance(first).getUsefulSplash() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the main looper clock by 3 seconds so delayed work posted by the splash runs
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(first.isFinishing());
        // A first run goes to the onboarding screen.
        assertEquals(NewGuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The second launch uses the splash saved by the first, so tapping its image leads on to
        // the main screen.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        second.findViewById(R.id.splash_image).performClick();
        Intent main = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen, built from the splash's intent, forwards at once to the vertical video
        // page with video_id 1.
        Intent video = shadowOf(opened).getNextStartedActivity();
        assertEquals(VerticalVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("video_id", 0));
    }

    @Test
    public void theDotFollowsThePageAndLeavingOpensTheMainScreen() {
        NewGuideActivity activity = Robolectric.buildActivity(NewGuideActivity.class).setup().get();
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.indicators);
        // Four dots are expected, one per onboarding page.
        assertEquals(4, dots.getChildCount());
        activity.mViewPager.setCurrentItem(2, false);
        // After a jump to page 2 without animation, that page's dot is the disabled one and dot 0
        // stays enabled.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());

        // The exit button finishes onboarding and starts the main screen.
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
