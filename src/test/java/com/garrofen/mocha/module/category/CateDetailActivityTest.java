/*
 * Starts the category detail screen the way a list row would, then checks that the chosen tag is
 * the one shown in the title bar and that the tab's feed is requested from the test ShopServer,
 * which each test stops afterwards.
 */
package com.garrofen.mocha.module.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garrofen.mocha.App;
import com.garrofen.mocha.model.find.FindTag;
import com.garrofen.mocha.model.shopping.TabModel;
import com.garrofen.mocha.module.shopping.ShopServer;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CateDetailActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, stopped in
     * stop().
     */
    private final ShopServer server = new ShopServer();

    public CateDetailActivityTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    private static FindTag tag(int id, String name) {
        FindTag tag = new FindTag();
        tag.id = id;
        tag.name = name;
        return tag;
    }

    @Test
    public void opensOnTheChosenTagAndLoadsItsFeed() throws Exception {
        TabModel tab = new TabModel();
        tab.id = 3;
        tab.name = "Eyes";
        tab.tagList = Arrays.asList(tag(1, "All"), tag(2, "Liner"));
        // opened from a screen, as the category list's rows do
        Activity host = Robolectric.setupActivity(Activity.class);
        // Index 1 picks the second tag of tagList, so the title bar is expected to read Liner
        // rather than All.
        CateDetailActivity.startActivity(host, tab, 1);
        // The screen is built from the intent the host recorded, so it gets what startActivity put
        // into that intent.
        CateDetailActivity activity = Robolectric.buildActivity(CateDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits for the info request before the title bar is read.
        server.await("/front/hometab/info");

        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.cate_detail_title_bar);
        assertEquals("Liner", titleBar.getTitleTextView().getText().toString());
        assertTrue(server.paths.contains("/front/hometab/info"));
    }
}
