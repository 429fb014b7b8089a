/*
 * Runs the forum screens under Robolectric against a local ShopServer that answers fixed JSON for
 * each path. Each test stores forum sections in ProductDataCache and starts an activity. It then
 * waits for the server to see the expected request and searches the view tree for a text that is
 * actually laid out. After each test the stored preferences and cached sections are cleared and
 * the server is stopped, so no test sees another's data.
 */
package com.garrofen.mocha.forum;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;

import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.module.shopping.ShopServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop() shuts
     * it down afterwards.
     */
    private final ShopServer server = new ShopServer();

    public ForumActivityTest() throws Exception {
    }

    @After
    public void stop() {
        // Removes the signed-in user and anything else a test stored.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
        // the next test's sections are read again from what it stores
        ProductDataCache.getInstance(RuntimeEnvironment.getApplication()).forumSections = null;
        server.stop();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text and which is visible with
     * a non-zero height. A hidden or zero-height ancestor cuts off its whole subtree, so text that
     * exists but is not on screen counts as absent; the search returns null when nothing matches.
     */
    private static TextView shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // The instanceof test in the condition skips the loop for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theForumTabShowsTheFirstSectionsPosts() throws Exception {
        // the sections Home's InitTask keeps
        SectionModel section = new SectionModel();
        section.id = 2;
        section.name = "Skin care";
        ProductDataCache.getInstance(RuntimeEnvironment.getApplication()).saveToPrefs("forum", Collections.singletonList(section));
        // Section 2's post list holds one post that has only an id and a title.
        server.reply("/section/base/info", "{\"postList\":[{\"id\":3,\"title\":\"Sunscreen that does not pill\"}]}");

        // the extras Home's showActivityInTab passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)
                .putExtra("index", -1).putExtra("from_home", true);
        ForumActivity activity = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        // The list can only fill after this request is answered, so the view check comes after the
        // wait.
        server.await("/section/base/info");

        // A null here means the title is missing, hidden or not laid out.
        assertNotNull(shown(activity.getWindow().getDecorView(), "Sunscreen that does not pill"));
    }

    @Test
    public void tappingTheAvatarOfAPostWithNoAuthorKeepsTheList() throws Exception {
        SectionModel section = new SectionModel();
        section.id = 2;
        section.name = "Skin care";
        ProductDataCache.getInstance(RuntimeEnvironment.getApplication()).saveToPrefs("forum", Collections.singletonList(section));
        // a post without an authorUser
        server.reply("/section/base/info", "{\"postList\":[{\"id\":3,\"title\":\"Sunscreen that does not pill\"}]}");
        // No extras this time, unlike the first test, so the activity's default start path is
        // used.
        ForumActivity activity = Robolectric.buildActivity(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)).setup().get();
        server.await("/section/base/info");

        // Starts from the shown title and walks up through parents until an ancestor contains the
        // avatar view; if the title is not shown, row is null and the test fails here.
        View row = shown(activity.getWindow().getDecorView(), "Sunscreen that does not pill");
        while (row.findViewById(R.id.photo) == null) row = (View) row.getParent();
        row.findViewById(R.id.photo).performClick();

        // Passes if the list still shows the post after the tap on an avatar with no author.
        assertNotNull(shown(activity.getWindow().getDecorView(), "Sunscreen that does not pill"));
    }

    @Test
    public void aPictureSectionShowsItsPostsAsAPictureWall() throws Exception {
        SectionModel section = new SectionModel();
        section.id = 3;
        section.name = "Photo wall";
        // displayMode 1 sends the section's request to /pic/section/info instead of
        // /section/base/info, as the reply and await paths below show.
        section.displayMode = 1;
        ProductDataCache.getInstance(RuntimeEnvironment.getApplication()).saveToPrefs("forum", Collections.singletonList(section));
        server.reply("/pic/section/info", "{\"postList\":[{\"id\":4,\"title\":\"Today's look\",\"picUrl\":\"http://api.forum.example/pic/look1.jpg\"}]}");

        ForumActivity activity = Robolectric.buildActivity(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class).putExtra("index", -1).putExtra("from_home", true)).setup().get();
        server.await("/pic/section/info");

        assertNotNull(shown(activity.getWindow().getDecorView(), "Today's look"));
    }

    @Test
    public void theForumMainPageShowsTheEssencePostsInItsContentArea() throws Exception {
        SectionModel section = new SectionModel();
        section.id = 2;
        section.name = "Skin care";
        ProductDataCache.getInstance(RuntimeEnvironment.getApplication()).saveToPrefs("forum", Collections.singletonList(section));
        // postClass 1 marks the post the test expects to see in the main page's essence area.
        server.reply("/section/base/info", "{\"postList\":[{\"id\":1,\"postClass\":1,\"title\":\"My first month with a vitamin C serum\"}]}");

        // NewForumActivity starts with no extras and reads the same stored section.
        NewForumActivity activity = Robolectric.buildActivity(NewForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewForumActivity.class)).setup().get();
        server.await("/section/base/info");

        assertNotNull(shown(activity.getWindow().getDecorView(), "My first month with a vitamin C serum"));
    }

    @Test
    public void theTitleBarsPostButtonOpensAComposerWhosePublishButtonSendsThePost() throws Exception {
        UserModel user = new UserModel();
        user.id = 3;
        // A stored user with id 3 acts as the signed-in author, which publishing needs.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        SectionModel section = new SectionModel();
        section.id = 2;
        section.name = "Skin care";
        ProductDataCache.getInstance(RuntimeEnvironment.getApplication()).saveToPrefs("forum", Collections.singletonList(section));
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)).setup().get();
        // Robolectric records started intents rather than launching them, so the composer is built
        // by hand from the intent this click started.
        forum.findViewById(R.id.title_bar_left).performClick();

        MakePostActivity composer = Robolectric.buildActivity(MakePostActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        ((EditText) composer.findViewById(R.id.post_title)).setText("Night routine");
        ((EditText) composer.findViewById(R.id.post_message)).setText("Cream cleanser, ceramide cream.");
        // Opens the section chooser; its result is fed straight back below.
        composer.findViewById(R.id.post_section_layout).performClick();
        // the section ChooseForumSection hands back
        shadowOf(composer).receiveResult(shadowOf(composer).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("section", section));
        composer.findViewById(R.id.title_bar_right_text).performClick();
        // Passes once the server has seen /write/post; the reply to that request is not checked.
        server.await("/write/post");
        assertTrue(server.paths.contains("/write/post"));
    }
}
