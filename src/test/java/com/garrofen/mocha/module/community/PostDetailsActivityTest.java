/*
 * Drives the post details screen against the Backend rule. One test holds the post info answer to
 * see the screen before and after it arrives. The other signs a user in, sends a reply and checks
 * that the floor returned by the server is laid out in the list.
 */
package com.garrofen.mocha.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {
    /**
     * Starts a local server before each test and points the JVM's http proxy at it, clearing both
     * afterwards.
     */
    @Rule
    public Backend backend = new Backend();

    /** Signed out again: the session would outlive this test. */
    @After
    public void logOut() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void loadsThePostItIsStartedWithAndShowsTheMoreButtonOnceItArrives() {
        // hold() keeps the answer back until the first await, so the more button can be checked
        // before any data arrives.
        backend.hold().reply("/forum/post/info", "{\"articleInfo\":{\"dataList\":[]},\"topReplyList\":[],\"normalReplyList\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        PostDetailsActivity.start(app, 77);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.post_detail_img_more).getVisibility());

        // await releases the held answer and returns the recorded request line, the path and then
        // the decoded body, which carries the post id the screen was started with.
        String request = backend.await("/forum/post/info");
        assertTrue(request, request.contains("\"postId\":77"));
        // One more settle gives the main looper time to apply the answer to the views.
        Backend.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.post_detail_img_more).getVisibility());
    }

    @Test
    public void aSentReplyIsLaidOutAsAFloorOfTheList() {
        UserModel user = new UserModel();
        user.id = 3;
        Application app = RuntimeEnvironment.getApplication();
        // Saving a user signs the screen's session in, and logOut clears it after the test.
        PreferenceStore.getInstance(app).saveUser(user);
        // The reply answer carries a target floor with floorIndex 1, which the list is expected to
        // show.
        backend.reply("/forum/post/info", "{\"articleInfo\":{\"dataList\":[]},\"topReplyList\":[],\"normalReplyList\":[]}")
                .reply("/source/reply", "{\"targetFloor\":{\"id\":9,\"floorIndex\":1,\"content\":\"Thanks for sharing\",\"createTime\":\"2026-12-12 09:00:00\"}}");
        PostDetailsActivity.start(app, 77);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        backend.await("/forum/post/info");

        ((EditText) activity.findViewById(R.id.reply_edit)).setText("Thanks for sharing");
        activity.findViewById(R.id.reply_send).performClick();
        assertTrue(backend.await("/source/reply").contains("Thanks for sharing"));
        Backend.settle();
        RecyclerView list = ((CZRefreshRecyclerView) activity.findViewById(R.id.post_detail_recycler)).getRecyclerView();
        assertTrue(list.getHeight() > 0);
        boolean shown = false;
        // Scans the laid-out rows for a floor number starting with 1, matching the floorIndex the
        // server sent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView floorNum = (TextView) list.getChildAt(i).findViewById(R.id.floor_txt_floor_num);
            shown |= floorNum != null && floorNum.getText().toString().startsWith("1");
        }
        assertTrue(shown);
    }
}
