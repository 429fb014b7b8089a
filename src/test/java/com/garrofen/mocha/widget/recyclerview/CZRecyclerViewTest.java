/*
 * Checks the load-more behaviour of CZRecyclerView with a three-item adapter in a 100-pixel-high
 * list. Scrolling to the end fires the listener once and shows a footer. Further scrolling does
 * not fire it again until stopLoadMore removes the footer. After that, scrolling away and back to
 * the end fires it a second time.
 */
package com.garrofen.mocha.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CZRecyclerViewTest {

    /**
     * Supplies three string items, each row held by a NullViewHolder built with 60.
     */
    static class Adapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, String> {
        Adapter() {
            super(new ArrayList<String>(Arrays.asList("a", "b", "c")));
        }

        @Override
        public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
            return new NullViewHolder(parent, 60);
        }
    }

    @Test
    public void scrollingDownToLastRowLoadsMoreOnceUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CZRecyclerView recyclerView = new CZRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(100, 100));
        // Idling the main looper runs the first layout before the listener is set and any scroll
        // happens.
        shadowOf(Looper.getMainLooper()).idle();

        final int[] loads = {0};
        recyclerView.setOnLoadMoreListener(new CZRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });

        // The looper is idled between the two downward scrolls so layout settles before the second
        // one.
        recyclerView.scrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.scrollBy(0, 50);
        // Two downward scrolls toward the end produce a single load in total, and the footer is
        // now showing.
        assertEquals(1, loads[0]);
        assertTrue(adapter.hasFooterView());

        // stopLoadMore removes the footer and makes the next load possible.
        recyclerView.stopLoadMore();
        assertFalse(adapter.hasFooterView());
        // Scrolling up loads nothing; scrolling back down to the end then loads again.
        recyclerView.scrollBy(0, -50);
        assertEquals(1, loads[0]);
        recyclerView.scrollBy(0, 50);
        assertEquals(2, loads[0]);
    }
}
