/*
 * Runs the "selected" content screens inside the real App under Robolectric, against a ShopServer
 * that answers API paths with JSON each test registers. Each test follows the same order: register
 * the reply, open the screen, await the path, then inspect views, started intents or recorded
 * request bodies. A screen opened through its static starter is rebuilt from the intent
 * Robolectric recorded on the application. After each test the server is stopped and the
 * SearchHistoryManager singleton is reset by reflection.
 */
package com.garrofen.mocha.module.selected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.module.awards.NewAwardsActivity;
import com.garrofen.mocha.module.awards.detail.AwardsDetailActivity;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.main.makeup.MakeupDetailsActivity;
import com.garrofen.mocha.module.selected.adapter.ISelectedAdapter;
import com.garrofen.mocha.widget.DisableScrollRecyclerView;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SelectedScreensTest {
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    /**
     * The ShopServer field initializer throws a checked exception, so a constructor has to declare
     * it.
     */
    public SelectedScreensTest() throws Exception {
    }

    @Before
    public void coinSound() {
        // the coin view loads its sound on creation; the player stand-in needs to know the media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() throws Exception {
        // Stopping the server also clears the proxy properties, so no later test sends requests to
        // a closed port.
        server.stop();
        // the tag cache is a singleton's: the next test's screens get one bound to their own app
        Field instance = SearchHistoryManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the target object.
        instance.set(null, null);
    }

    @Test
    public void homeTabShowsTheTopNewsFeed() throws Exception {
        // One daily-update entry (sourceType 18) with count 4; the count view should show it
        // through the daily-count format string.
        server.reply("/v5/topnews/list", "{\"dataList\":[{\"sourceType\":18,\"dailyUpdate\":{\"dailyUpdateCount\":4}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns once the request was seen and the main looper has run the response handling.
        server.await("/v5/topnews/list");

        TextView count = (TextView) main.findViewById(R.id.time_txt_count);
        assertEquals(app.getString(R.string.selected_format_daily_count, "4"), count.getText().toString());
    }

    @Test
    public void homeTabShowsItsBannersWhenTheFeedHasNoList() throws Exception {
        // The reply has a bannerList but no dataList, so the banner flipper must still become
        // visible.
        server.reply("/v5/topnews/list", "{\"bannerList\":[{\"id\":1,\"sourceType\":1,\"picURL\":\"http://api.videoapp.example/pic/b1.jpg\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.await("/v5/topnews/list");

        View banners = main.findViewById(R.id.flipper);
        assertEquals(View.VISIBLE, banners.getVisibility());
    }

    @Test
    public void wearScreenListsTheOutfits() throws Exception {
        // Two entries with counts 2 and 3; findViewById returns the first matching view, so the
        // expected text uses the first entry's 2.
        server.reply("/v6/home/wearlist", "[{\"sourceType\":18,\"dailyUpdate\":{\"dailyUpdateCount\":2}},"
                + "{\"sourceType\":18,\"dailyUpdate\":{\"dailyUpdateCount\":3}}]");
        WearActivity activity = Robolectric.buildActivity(WearActivity.class,
                new Intent(app, WearActivity.class)).setup().get();
        server.await("/v6/home/wearlist");

        TextView count = (TextView) activity.findViewById(R.id.time_txt_count);
        assertEquals(app.getString(R.string.selected_format_daily_count, "2"), count.getText().toString());
    }

    @Test
    public void followedTopicsListTheTopicTitlesWithTheirPosts() throws Exception {
        server.reply("/v7/theme/myfollows", "[{\"id\":4,\"tittle\":\"Spring looks\",\"communityList\":[{\"dataType\":1,\"dataPost\":{\"id\":7}}]}]");
        // show() starts the screen from the application context; Robolectric records the intent,
        // and getNextStartedActivity hands it to the builder.
        FollowTopicListActivity.show(app);
        FollowTopicListActivity activity = Robolectric.buildActivity(FollowTopicListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v7/theme/myfollows");

        TextView title = (TextView) activity.findViewById(R.id.title);
        assertTrue(title.getText().toString().contains("Spring looks"));
        // the row's post shows as its cover, which opens the post
        View cover = activity.findViewById(R.id.topic_item_img);
        // A width above one pixel shows the cover was laid out, not left at zero size.
        assertTrue(cover.getWidth() > 1);
        ((View) cover.getParent()).performClick();
        assertEquals(7, shadowOf(app).getNextStartedActivity().getIntExtra("extra_post_id", 0));
    }

    @Test
    public void awardsListShowsItsGroupsFromTheSelectedTab() throws Exception {
        // One tag group "Skincare" with one feed item, under a cover picture.
        server.reply("/v6/baidashang/list", "{\"id\":1,\"title\":\"Best of the year\",\"picURL\":\"http://api.videoapp.example/pic/a1.jpg\","
                + "\"tagList\":[{\"tag\":{\"id\":1,\"name\":\"Skincare\"},\"feedList\":[{\"id\":1,\"sourceType\":1,\"title\":\"Serum week\",\"picURL\":\"http://api.videoapp.example/pic/v1.jpg\"}]}]}");
        NewAwardsActivity.start(app);
        NewAwardsActivity activity = Robolectric.buildActivity(NewAwardsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v6/baidashang/list");

        // scrolled past the cover, as a user does
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.hang_scroll_recycler);
        // The scroll distance is the height of the first child, the cover; idle runs the updates
        // posted by the scroll before the group title is looked up.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        TextView group = (TextView) activity.findViewById(R.id.group_title_txt_title);
        assertEquals("Skincare", group.getText().toString());
    }

    @Test
    public void homeTabTakesTheSignInBroadcastOnlyFromTheAppAndIgnoresOneWithoutItsSection() throws Exception {
        server.reply("/v5/topnews/list", "{\"dataList\":[{\"sourceType\":18,\"dailyUpdate\":{\"dailyUpdateCount\":4}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.await("/v5/topnews/list");

        int flags = 0;
        // Finds the receiver registered for the sign-in action; if several match, the last one's
        // flags are kept, and if none match, flags stay 0 and the assertion fails.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(SelectedFragment.BROADCAST_H5_SIGN)) {
                flags = receiver.flags;
            }
        }
        // Masks out other flag bits, so only the not-exported bit is checked.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags & Context.RECEIVER_NOT_EXPORTED);
        // The intent carries no extras; with no assertion after it, the test passes as long as
        // handling it on the looper throws nothing.
        main.sendBroadcast(new Intent(SelectedFragment.BROADCAST_H5_SIGN));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void awardDetailTabLoadsItsOwnItemAgainAfterTheScreenIsRecreated() throws Exception {
        // The detail reply has one item code with id 5; the screen then requests that item's data.
        server.reply("/v6/baidashang/app/detail", "{\"title\":\"Serums\",\"itemCode\":[{\"id\":5,\"listID\":9,\"itemName\":\"Light\"}]}");
        ActivityController<AwardsDetailActivity> screen = Robolectric.buildActivity(AwardsDetailActivity.class,
                new Intent(app, AwardsDetailActivity.class).putExtra(AwardsDetailActivity.EXTRAL_AWARDS_ID, 1)).setup();
        // Waits for the item request that follows the detail reply, then clears the recorded
        // bodies so the check below only sees requests made after recreation.
        server.await("/v6/baidashang/app/itemdata");
        server.bodies.clear();

        // recreate() destroys the activity and builds a new one from saved state.
        screen.recreate();
        server.await("/v6/baidashang/app/itemdata");
        // The body is URL-encoded JSON; the fragment is "itemID":5, followed by a comma, so the
        // rebuilt tab asked for the same item 5.
        assertTrue(server.bodies.get("/v6/baidashang/app/itemdata").contains("%22itemID%22%3A5%2C"));
    }

    @Test
    public void makeupVideoHighlightGoesAwayWhenTheListAsksToHideIt() throws Exception {
        // Tag group 5 has one tag; the starter below is given group id 5 and position 0.
        server.reply("/front/explorev6/taggroup", "[{\"id\":5,\"name\":\"Eyes\",\"tagList\":[{\"id\":7,\"name\":\"Liner\"}]}]");
        server.reply("/front/makeup/info", "[{\"id\":1,\"sourceType\":1,\"title\":\"Winged liner\",\"authorUser\":{\"uid\":3,\"nickName\":\"Yan\"},\"picURL\":\"http://api.videoapp.example/pic/v1.jpg\"}]");
        MakeupDetailsActivity.startActivityByTagPosition(app, 5, 0);
        MakeupDetailsActivity activity = Robolectric.buildActivity(MakeupDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/front/makeup/info");

        // the overlay stands over the screen, as showing it for a playing video leaves it
        View highlight = activity.findViewById(R.id.video_highlight);
        // The test shows the overlay by hand before asking the adapter to hide it.
        highlight.setVisibility(View.VISIBLE);
        DisableScrollRecyclerView list = (DisableScrollRecyclerView) activity.findViewById(R.id.makeup_detail_recycler);
        ((ISelectedAdapter) list.getRecyclerView().getAdapter()).getHighLightListener().hide();
        // Runs every task due within the next 300 ms of looper time, so a delayed or animated hide
        // has finished before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, highlight.getVisibility());
    }
}
