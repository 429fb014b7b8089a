/*
 * Tests SelfieRankPage's topic popup and its tab indicator under Robolectric, with no server
 * running. The page's background loads are kept queued and never run. A one-topic list is placed
 * straight into the page's fields. RankItemClickListener2's click and the indicator's reselect
 * listener are then checked on that state.
 */
package com.garrofen.mocha.selfie.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selfie.TopicListModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RankItemClickListener2Test {

    @Test
    public void pickingATopicMakesItTheTargetAndClosesThePopup() {
        // SimpleDraweeView has to be initialized before the layout inflates it. A supplier
        // returning null is enough when no image is loaded.
        SimpleDraweeView.initialize(() -> null);
        // the rank pages' loads stay queued: with no stand-in they failed after the test and their
        // toast ran into the next test class
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // target_id 3 is the starting target. The click below should replace it with the picked
        // topic's id, 7.
        SelfieRankPage page = Robolectric.buildActivity(SelfieRankPage.class,
                new Intent().putExtra("target_id", 3)).setup().get();
        // Gson builds the topic from JSON, so only id, title and status are set.
        page.topicList = Arrays.asList(new Gson().fromJson("{\"id\":7,\"title\":\"T7\",\"status\":1}", TopicListModel.class));
        SelfieRankPage.showTopicPopup(page);

        // Position 0 selects the single topic placed in topicList.
        new RankItemClickListener2(page).onItemClick(page.popupListView, null, 0, 0);

        assertEquals(7, page.targetId);
        assertTrue(page.isTopicOpen);
        assertEquals("T7", ((TextView) page.titleBar.findViewById(R.id.page_title)).getText().toString());
        assertFalse(page.popupWindow.isShowing());
    }

    @Test
    public void tappingTheTabOfTheCurrentRankPageAgainTellsTheReselectListener() {
        SimpleDraweeView.initialize(() -> null);
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        SelfieRankPage page = Robolectric.buildActivity(SelfieRankPage.class,
                new Intent().putExtra("target_id", 3)).setup().get();
        SelfieTabIndicator indicator = (SelfieTabIndicator) page.findViewById(R.id.selfie_indicator);
        List<Integer> reselected = new ArrayList<>();
        indicator.setOnTabReselectedListener(reselected::add);
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);

        // The first click on tab 1 switches to it. Only the second click, on the tab that is now
        // current, reaches the reselect listener, with index 1.
        tabs.getChildAt(1).performClick(); // another tab: a switch, not a reselect
        tabs.getChildAt(1).performClick();

        assertEquals(Arrays.asList(1), reselected);
    }
}
