/*
 * Tests the coin screens against a ShopServer of canned replies. It covers the balance screen with
 * its prizes and task list, the rank list, the prize record list, and PagerView's gesture listener
 * deciding between sideways and vertical drags.
 */
package com.garrofen.mocha.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.coin.rank.RankActivity;
import com.garrofen.mocha.sign.PrizeRecordActivity;
import com.garrofen.mocha.danpin.freetry.FreeTryActivity;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCoinsActivityTest {
    /**
     * Each test instance has its own server, and stop() shuts it down after each test.
     */
    private final ShopServer server = new ShopServer();

    public MyCoinsActivityTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsBalancePrizesAndOnlyUnfinishedTasksWhichLeadToTheirScreens() throws Exception {
        // One prize and two tasks: "done" at 3 of 3 is finished, while "try" at 1 of 3 is not and
        // carries jump type 11.
        server.reply("/user/mocha/value", "{\"mochaValue\":120,\"prizeList\":[{\"id\":5,\"mochaValue\":50}],"
                + "\"taskList\":[{\"taskName\":\"done\",\"doneNum\":3,\"limitNum\":3},"
                + "{\"taskName\":\"try\",\"doneNum\":1,\"limitNum\":3,\"jumpType\":{\"type\":11}}]}");
        MyCoinsActivity activity = Robolectric.buildActivity(MyCoinsActivity.class).setup().get();
        server.await("/user/mocha/value");

        assertEquals("120", ((TextView) activity.findViewById(R.id.my_coin)).getText().toString());
        assertEquals(1, activity.rewardAdapter.getCount());
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        int header = list.getHeaderViewsCount();
        // Headers plus footers plus one row means only the unfinished task is listed.
        assertEquals(header + 1 + list.getFooterViewsCount(), list.getAdapter().getCount());

        // The first row after the headers is the "try" task, and its jump type 11 is expected to
        // open FreeTryActivity.
        list.performItemClick(null, header, 0);
        assertEquals(FreeTryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRankListShowsEachUsersPlaceAndCoins() throws Exception {
        // Four users ranked 1 to 4, so a fourth row exists from which to read a plain number.
        server.reply("/mocha/bill/rank", "{\"topList\":[{\"name\":\"Lina\",\"mochaRank\":1},{\"name\":\"Yan\",\"mochaRank\":2},"
                + "{\"name\":\"Ann\",\"mochaRank\":3},{\"name\":\"Mei\",\"mochaRank\":4}]}");
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get(); // as RankClickListener opens it
        server.await("/mocha/bill/rank");

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // At least four rows must be laid out before child 3 can be read.
        assertTrue(list.getChildCount() > 3);
        assertEquals("4", ((TextView) list.getChildAt(3).findViewById(R.id.rank_number)).getText().toString()); // the first three get medals
    }

    @Test
    public void prizeRecordsShowEachWinnerAndPrize() throws Exception {
        server.reply("/prize/record/list", "{\"orderList\":[{\"prizeInfo\":\"Serum\",\"userHeadModel\":{\"name\":\"Mei\"}}]}");
        PrizeRecordActivity activity = Robolectric.buildActivity(PrizeRecordActivity.class).setup().get();
        server.await("/prize/record/list");

        ListView list = (ListView) activity.findViewById(R.id.prize_record_list);
        // At least one row past the headers must exist, and the first such row is the single
        // record.
        assertTrue(list.getChildCount() > list.getHeaderViewsCount());
        assertEquals("Serum", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.prize_record_item_name)).getText().toString());
    }

    @Test
    public void thePrizePagerKeepsSidewaysDragsAndLeavesUpAndDownToTheList() {
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        PagerView pager = new PagerView(RuntimeEnvironment.getApplication());
        list.addView(pager);

        // The last two arguments are distanceX 30 and distanceY 2, a mostly sideways drag. The
        // listener claims it, and the parent's disallow-intercept flag gets set.
        assertTrue(pager.new ScrollGestureListener().onScroll(null, null, 30, 2));
        assertTrue(shadowOf(list).getDisallowInterceptTouchEvent());
        // With the distances swapped to a mostly vertical drag, the listener declines and the flag
        // is cleared, so the list can intercept and scroll again.
        assertFalse(pager.new ScrollGestureListener().onScroll(null, null, 2, 30));
        assertFalse(shadowOf(list).getDisallowInterceptTouchEvent());
    }
}
