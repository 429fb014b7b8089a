/*
 * Exercises the find screens, the category page and the search page, against a ShopServer that
 * answers request paths with canned JSON. Each test registers its replies before opening a screen.
 * It starts the screen through the screen's own static launcher, so the intent carries real
 * extras, and rebuilds it with Robolectric. It then waits for the request path before reading
 * views. The server is stopped after every test.
 */
package com.garrofen.mocha.module.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FindScreensTest {
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    public FindScreensTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void categoriesShowOneGroupPerTagGroup() throws Exception {
        // The reply holds two tag groups, so the container should end up with one child view per
        // group, in reply order.
        server.reply("/front/explorev6/taggroup", "[{\"id\":5,\"name\":\"Skin care\",\"tagList\":[]},{\"id\":6,\"name\":\"Make-up\",\"tagList\":[]}]");
        // opened from a screen, as the search page does
        Activity host = Robolectric.setupActivity(Activity.class);
        RecommendActivity.startActivity(host, 6);
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        server.await("/front/explorev6/taggroup");

        ViewGroup groups = (ViewGroup) activity.findViewById(R.id.tags_container);
        assertEquals(2, groups.getChildCount());
        // Child 1 is the second group, so its title must be the second name in the reply.
        assertEquals("Make-up", ((TextView) groups.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void searchOpenedWithAKeySearchesItAndKeepsItInTheHistory() {
        // Launched on the application with a key, the way the field is prefilled and searched.
        SearchActivity.showSearch(app, "lipstick");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Idles the main looper so work posted during setup has run before the field and history
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("lipstick", ((EditText) activity.findViewById(R.id.search_edt_content)).getText().toString());
        // The key is stored in the app-wide search history.
        assertTrue(SearchHistoryManager.getInstance(app).getRecentWords().contains("lipstick"));
    }

    @Test
    public void searchPageShowsTheHotUsersAndCategoriesAndOpensATappedCategory() throws Exception {
        // The reply has one hot user and one tag group, so exactly one hot-user row is expected.
        server.reply("/front/explorev6", "{\"hotSearchList\":[\"Lips\"],\"hotUserList\":[{\"uid\":9}],\"tagGroupList\":[{\"id\":6}]}");
        SearchActivity.showSearch(app);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/front/explorev6");
        // Idles the main looper so work queued by the reply reaches the lists before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.searchrecord_recycler_hotuser)).getChildCount());
        // the category row follows a spacer
        ((RecyclerView) activity.findViewById(R.id.searchrecord_recycler_type)).getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Tapping a category row starts the category page.
        assertEquals(RecommendActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void searchShowsTheContentFoundForTheKeyTyped() throws Exception {
        // The explore reply is registered too, because opening search with no key still requests
        // it.
        server.reply("/front/explorev6", "{\"hotSearchList\":[\"Lips\"]}");
        server.reply("/v7/search/content", "[{\"type\":2,\"id\":5,\"title\":\"Soft matte lips\"}]");
        // opened from the home tab's search button, with no key
        SearchActivity.showSearch(app);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.search_edt_content)).setText("lips");
        activity.findViewById(R.id.search_img_search).performClick();
        server.await("/v7/search/content");

        RecyclerView results = (RecyclerView) activity.findViewById(R.id.cz_recycler);
        View row = results.getChildAt(0);
        assertEquals("Soft matte lips", ((TextView) row.findViewById(R.id.content_txt_title)).getText().toString());
    }
}
