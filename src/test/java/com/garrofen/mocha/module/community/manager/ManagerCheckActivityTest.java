/*
 * Checks the manager review screen. Its tabs are built only once the pending counts arrive, and a
 * count is appended to a tab title only when it is not zero. The records button opens the
 * operation history panel as a fragment inside the screen's root view.
 */
package com.garrofen.mocha.module.community.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.community.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagerCheckActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void tabsAppearWithThePendingCountAppendedOnlyWhereItIsNotZero() {
        backend.hold().reply("/confirm/num/list", "{\"videoCount\":2,\"postCount\":0,\"replyCount\":7}");
        ManagerCheckActivity activity = Robolectric.buildActivity(ManagerCheckActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.manager_tab_layout);
        // The answer is held, so no tab exists yet.
        assertEquals(0, tabs.getTabCount());

        backend.await("/confirm/num/list");
        Backend.settle();
        // Five tabs follow the answer: video shows 2 appended, post has count 0 so it keeps its
        // plain title, and the fifth tab shows the reply count 7 after the comment title.
        assertEquals(5, tabs.getTabCount());
        assertEquals(activity.getString(R.string.profile_video_text) + "2", tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.profile_post_text), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.comment) + "7", tabs.getTabAt(4).getText().toString());
    }

    @Test
    public void theRecordsButtonOpensTheOperationHistoryPanel() {
        backend.reply("/operation/history", "{\"operationList\":[]}");
        ManagerCheckActivity activity = Robolectric.buildActivity(ManagerCheckActivity.class).setup().get();
        activity.findViewById(R.id.manager_operation_record).performClick();
        backend.await("/operation/history");

        // The panel is found by its fragment tag and must sit directly in the root view.
        Fragment record = activity.getSupportFragmentManager().findFragmentByTag("record");
        assertTrue(record.isVisible());
        assertEquals(R.id.manager_root_view, ((View) record.getView().getParent()).getId());
    }
}
