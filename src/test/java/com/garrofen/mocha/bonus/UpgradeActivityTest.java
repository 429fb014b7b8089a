package com.garrofen.mocha.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private final ShopServer server = new ShopServer();

    public UpgradeActivityTest() throws Exception {
    }

    @Before
    public void coinSound() {
        // the coin view loads its sound on creation; the player stand-in needs to know the media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loadsTheLevelsAndReloadsAfterATaskScreenWasOpened() throws Exception {
        server.reply("/level/detail", "{\"levelID\":1,\"levelList\":[{},{},{},{},{},{},{}]}");
        ActivityController<UpgradeActivity> c = Robolectric.buildActivity(UpgradeActivity.class).setup();
        server.await("/level/detail");
        assertEquals(1, c.get().selectedLevel);

        int loads = server.paths.size();
        android.view.View task = new android.view.View(c.get());
        task.setTag(14);
        new UpgradeClickListener(c.get()).onClick(task); // opens the coin screen
        assertTrue(c.get().needToRefresh);
        c.pause().resume();
        server.await("/nothing");
        assertEquals(loads + 1, server.paths.size());
    }
}
