/*
 * Robolectric tests of RefreshListView that drive it by direct calls to startRefresh, stopRefresh,
 * onScrollStateChanged, stopLoadMore and onTouchEvent. A listener counts each callback. The main
 * looper is advanced by hand, so delayed load-more work runs only when idleFor reaches it. The
 * second test checks the header's state, hint text and arrow image after a refresh ends.
 */
package com.garrofen.mocha.forum.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RefreshListViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

    @Test
    public void refreshLoadMoreAndHeaderPullReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two short rows fit well inside the 600-pixel height, so the list sits at both its top
        // and its end for the scroll and touch steps below.
        RefreshListView list = new RefreshListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setCanLoadMore(true);
        // Load more is switched on and given a footer view before the list is laid out.
        list.setLoadMoreView(new View(activity));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);

        // The three slots count onBeforeChangeHeight, onRefresh and onLoadMore calls, in that
        // order.
        final int[] calls = new int[3];
        list.setListViewListener(new RefreshListViewListener() {
            @Override
            public void onBeforeChangeHeight() {
                calls[0]++;
            }

            @Override
            public void onRefresh() {
                calls[1]++;
            }

            @Override
            public void onLoadMore() {
                calls[2]++;
            }
        });

        // A second start while refreshing is ignored.
        list.startRefresh(false);
        list.startRefresh(false);
        assertEquals(1, calls[1]);
        // Ending the refresh leaves the list idle again before the load-more steps start.
        list.stopRefresh();

        // Coming to rest at the end loads more after 800 ms, once until stopLoadMore.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second idle arrives before the delay has passed, yet after 800 ms only one
        // onLoadMore has run, so it queued no second load.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // idleFor runs every task posted to the paused main looper with a delay of up to 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(1, calls[2]);
        // stopLoadMore ends the load in progress, so the next idle at the end may load again,
        // which brings the count to 2.
        list.stopLoadMore();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(2, calls[2]);

        // Pulling down at the top tells the listener before the header height changes.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The pointer moves 90 pixels down (y from 10 to 100) from the top, which counts as a
        // pull, and the listener hears onBeforeChangeHeight once.
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        assertEquals(1, calls[0]);
    }

    @Test
    public void aStoppedRefreshShowsTheNormalPromptAndArrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshListView list = new RefreshListView(activity);
        // This listener implements only the refresh and load-more callbacks. This test never
        // measures or lays out the list.
        list.setListViewListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        // pulled past the threshold (ready), released (loading), then the load ends
        list.headerView.setState(1);
        list.startRefresh(false);
        list.stopRefresh();

        // After stopRefresh the header is back in state 0, showing the normal hint and the
        // refresh_1 arrow image.
        assertEquals(0, list.headerView.getState());
        assertEquals(activity.getString(R.string.listview_header_hint_normal), list.headerView.hintView.getText().toString());
        ImageView arrow = list.headerView.findViewById(R.id.listview_header_arrow);
        // getCreatedFromResId reports which drawable resource the arrow's image was loaded from.
        assertEquals(R.drawable.refresh_1, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }
}
