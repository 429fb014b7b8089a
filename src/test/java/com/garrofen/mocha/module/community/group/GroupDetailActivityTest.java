/*
 * Checks that the group detail screen asks the Backend for the group it was started with and shows
 * the answer. The answer is tested both when it comes after the screen is fully up and when it
 * comes between create and start, before the pages are attached.
 */
package com.garrofen.mocha.module.community.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.community.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loadsTheGroupItIsStartedWithAndShowsItsName() {
        // the answer comes after the screen has laid out its pages, as over a real network
        backend.hold().reply("/group/info", "{\"groupName\":\"Skin care\"}");
        Application app = RuntimeEnvironment.getApplication();
        GroupDetailActivity.startActivity(app, 12);
        GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The request body must carry the id passed to startActivity.
        assertTrue(backend.await("/group/info").contains("\"groupId\":12"));
        // Settles once more so the group name reaches the name view.
        Backend.settle();
        assertEquals("Skin care", ((TextView) activity.findViewById(R.id.group_txt_name)).getText().toString());
    }

    @Test
    public void anAnswerThatComesBeforeThePagesAreAttachedShowsInTheAllPage() {
        backend.reply("/group/info", "{\"groupName\":\"Skin care\",\"allDataList\":[{\"dataType\":1,\"dataPost\":{\"id\":4,\"title\":\"Night routine\"}}]}");
        Application app = RuntimeEnvironment.getApplication();
        GroupDetailActivity.startActivity(app, 12);
        // Only create runs here, so the answer can arrive while the activity is not yet started.
        ActivityController<GroupDetailActivity> controller = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).create();
        backend.await("/group/info");

        // The rest of the lifecycle runs after the answer is in, and the single entry of
        // allDataList must then be the all page's only item.
        GroupDetailActivity activity = controller.start().resume().visible().get();
        Backend.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
