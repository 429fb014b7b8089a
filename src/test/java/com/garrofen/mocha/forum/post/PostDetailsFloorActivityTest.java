/*
 * Runs the post-detail screens under Robolectric against a local ShopServer. Floor pages start
 * with a post id and a floor index and load /post/floor/order. Full posts start through
 * PostDetailsActivity.startPostById, whose recorded intent is built by hand, and load /post/info.
 * Each test waits for the server to see a request before it checks the title, the adapter, the
 * laid-out rows or a follow-up request. The teardown clears stored preferences and stops the
 * server.
 */
package com.garrofen.mocha.forum.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsFloorActivityTest {
    /**
     * A new server for each test instance, stopped in stop().
     */
    private final ShopServer server = new ShopServer();

    public PostDetailsFloorActivityTest() throws Exception {
    }

    @After
    public void stop() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
        server.stop();
    }

    @Test
    public void showsTheFloorsFromTheRequestedFloorOn() throws Exception {
        // Two floors, starting at the requested floor 12.
        server.reply("/post/floor/order", "[{\"id\":51,\"floorIndex\":12,\"content\":\"first\"},"
                + "{\"id\":52,\"floorIndex\":13,\"content\":\"second\"}]");
        // the extras start4 (and FloorJumpDialogListener through it) passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsFloorActivity.class);
        intent.putExtra("postID", 7);
        intent.putExtra("floorIndex", 12);
        PostDetailsFloorActivity activity = Robolectric.buildActivity(PostDetailsFloorActivity.class, intent)
                .setup().get();
        server.await("/post/floor/order");

        // The page title is the requested floor number followed by one suffix character.
        assertEquals("12\u697c", ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        // Both floors are in the adapter in server order, so item 1 is floor 13.
        assertEquals(2, activity.floorAdapter.getCount());
        assertEquals(13, ((com.garrofen.mocha.model.forum.PostFloorModel) activity.floorAdapter.getItem(1))
                .getFloorIndex());
    }

    @Test
    public void managingAPostThatIsGoneClosesTheFloorsWithAResult() throws Exception {
        server.reply("/post/floor/order", "[{\"id\":51,\"floorIndex\":12,\"content\":\"first\"}]");
        // status -1: the post no longer exists
        server.reply("/control/post", "{\"status\":-1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsFloorActivity.class);
        intent.putExtra("postID", 7);
        intent.putExtra("floorIndex", 12);
        PostDetailsFloorActivity activity = Robolectric.buildActivity(PostDetailsFloorActivity.class, intent)
                .setup().get();
        server.await("/post/floor/order");

        // what dialog 2009's confirm button runs
        activity.managePost();
        // A status -1 answer to the manage request must finish the floor screen with RESULT_OK.
        server.await("/control/post");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPostLaysOutItsFloorsAsRowsOfTheList() throws Exception {
        server.reply("/post/info", "{\"id\":1,\"title\":\"Vitamin C\",\"content\":\"A month in\",\"authorUser\":{\"id\":2,\"userName\":\"Lina\"},"
                + "\"floorList\":[{\"id\":5,\"floorIndex\":4,\"content\":\"Which brand?\"}]}");
        // The call only starts an intent; Robolectric records it, and the activity is built from
        // it on the next line.
        PostDetailsActivity.startPostById(RuntimeEnvironment.getApplication(), 1);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        server.await("/post/info");

        ListView list = (ListView) activity.findViewById(R.id.listview);
        boolean shown = false;
        // Checks the rows actually laid out, not the adapter, so the floor must be rendered with a
        // non-zero height; rows with no content view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.content);
            shown |= content != null && content.getHeight() > 0 && "Which brand?".equals(content.getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void aFloorsReplyButtonSendsAReplyWithinThatFloor() throws Exception {
        UserModel user = new UserModel();
        user.id = 3;
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        server.reply("/post/info", "{\"id\":1,\"title\":\"Vitamin C\",\"content\":\"A month in\",\"authorUser\":{\"id\":2,\"userName\":\"Lina\"},"
                + "\"floorList\":[{\"id\":5,\"floorIndex\":4,\"content\":\"Which brand?\",\"authorName\":\"Mei\"}]}");
        PostDetailsActivity.startPostById(RuntimeEnvironment.getApplication(), 1);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        server.await("/post/info");

        ListView list = (ListView) activity.findViewById(R.id.listview);
        View reply = null;
        // Stops at the first laid-out row that has a reply view; if there is none, reply stays
        // null and the click below fails.
        for (int i = 0; i < list.getChildCount() && reply == null; i++) {
            reply = list.getChildAt(i).findViewById(R.id.reply);
        }
        // The floor's reply button comes before typing, and reply_send sends the text.
        reply.performClick();
        ((EditText) activity.findViewById(R.id.reply_edit)).setText("The pharmacy one");
        activity.findViewById(R.id.reply_send).performClick();
        server.await("/reply/floor");
        // The request to /reply/floor is the pass condition.
        assertTrue(server.paths.contains("/reply/floor"));
    }
}
