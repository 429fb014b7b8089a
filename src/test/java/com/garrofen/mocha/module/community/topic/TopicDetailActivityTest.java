/*
 * Drives the topic detail screen against canned replies from the Backend rule. Each test starts
 * the screen through its companion start method on the application, rebuilds it from the recorded
 * intent, and waits for its /theme/detail request before reading any views. Backend.settle is
 * called so the reply can reach the views. The first test checks the bound header fields and the
 * follow state. The second calls loadData again and counts fragments, to check that a reload does
 * not stack tabs.
 */
package com.garrofen.mocha.module.community.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.community.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(TopicDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTopicItIsStartedWithAndLeavesOneShortTextUncollapsed() {
        backend.reply("/theme/detail", "{\"id\":4,\"title\":\"Spring\",\"isFollowed\":1,\"contentCount\":6,"
                + "\"dataList\":[{\"dataType\":0,\"content\":\"short\"}],\"comprehensiveList\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        TopicDetailActivity.Companion.start(app, 4);
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The request body carries the id given to start, so the screen asks for the topic it was
        // opened with.
        assertTrue(backend.await("/theme/detail").contains("\"topicId\":4"));
        Backend.settle();
        assertEquals("Spring", text(activity, R.id.title_txt));
        // The contentCount of 6 from the reply shows up inside the view count text.
        assertTrue(text(activity, R.id.view_count_txt).contains("6"));
        assertEquals(activity.getString(R.string.followed), text(activity, R.id.title_bar_right_text_button));
        // With a single short text entry in dataList, the view-all link stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.view_all_txt).getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("home"));
    }

    @Test
    public void aSecondLoadOfTheTopicLeavesOneDefaultTabInTheContainer() {
        backend.reply("/theme/detail", "{\"id\":4,\"title\":\"Spring\",\"dataList\":[],\"comprehensiveList\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        TopicDetailActivity.Companion.start(app, 4);
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        backend.await("/theme/detail");

        // Counts the requests sent so far, so the loop below looks only at requests made by the
        // second load.
        int sent = backend.requests.size();
        activity.loadData();
        // Settles at most 100 times, stopping once a new /theme/detail request appears; the bound
        // keeps a load that never sends from hanging the test.
        for (int i = 0; i < 100 && backend.requests.stream().skip(sent).noneMatch(r -> r.contains("/theme/detail")); i++) {
            Backend.settle();
        }
        // One more settle lets the reply to that second request be applied before the fragments
        // are counted.
        Backend.settle();
        int shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only added fragments placed in the container are counted; a reload that added the
            // default tab again would make the count 2.
            if (f.isAdded() && f.getId() == R.id.fragment_container) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
