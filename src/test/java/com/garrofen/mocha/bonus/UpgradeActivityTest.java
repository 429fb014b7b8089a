/*
 * Runs UpgradeActivity against a local ShopServer that answers each path with canned JSON and
 * records the paths it is asked for. The tests cover the first load, the reload after a task
 * screen, a reply lacking its level list, and the upgrade flow from click to reloaded level.
 */
package com.garrofen.mocha.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;

import com.garrofen.mocha.module.shopping.ShopServer;

import java.time.Duration;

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
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which stop()
     * shuts down afterwards.
     */
    private final ShopServer server = new ShopServer();

    /**
     * The explicit constructor carries the throws clause that the server field's initializer
     * needs.
     */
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

        // This counts the requests made so far; the resume below must add exactly one more, the
        // reload.
        int loads = server.paths.size();
        android.view.View task = new android.view.View(c.get());
        task.setTag(14);
        new UpgradeClickListener(c.get()).onClick(task); // opens the coin screen
        assertTrue(c.get().needToRefresh);
        // Pausing and then resuming while needToRefresh is set is what triggers the reload.
        c.pause().resume();
        server.await("/nothing");
        assertEquals(loads + 1, server.paths.size());
    }

    @Test
    public void aLevelReplyWithoutItsLevelListStillShowsTheLevelBar() throws Exception {
        server.reply("/level/detail", "{\"levelID\":1,\"levelName\":\"Lv1\"}");
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        server.await("/level/detail");

        // Seven level slots are still built even though the reply has no levelList.
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.upgrade_lv)).getChildCount());
    }

    @Test
    public void upgradingPlaysTheLevelUpThenShowsTheNewLevelAndItsWelfare() throws Exception {
        server.reply("/level/detail", "{\"levelID\":0,\"levelName\":\"Lv0\",\"isAllowUpgrade\":true,\"levelList\":[{},{},{},{},{},{},{}]}");
        server.reply("/upgrade/level", "{\"levelPrivilege\":1}");
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        server.await("/level/detail");

        // This is the reply for the reload after upgrading: levelID 1 selects levelList[1], whose
        // welfare entry "Daily coins" is checked at the end.
        server.reply("/level/detail", "{\"levelID\":1,\"levelName\":\"Lv1\",\"levelList\":[{},{\"welfareList\":[{\"name\":\"Daily coins\"}],"
                + "\"taskList\":[{\"name\":\"Share a product\"}]},{},{},{},{},{}]}");
        // Cleared so that paths holds only the requests made from the click onward.
        server.paths.clear();
        activity.findViewById(R.id.upgrade_but).performClick();
        server.await("/upgrade/level");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the level-up animation, then the reload
        server.await("/level/detail");

        assertEquals("Lv1", ((TextView) activity.findViewById(R.id.upgrade_lv_name)).getText().toString());
        ViewGroup welfare = (ViewGroup) activity.findViewById(R.id.upgrade_bonus); // its rows follow its heading and line
        assertEquals("Daily coins", ((TextView) welfare.getChildAt(2).findViewById(R.id.upgrade_item_text)).getText().toString());
    }
}
