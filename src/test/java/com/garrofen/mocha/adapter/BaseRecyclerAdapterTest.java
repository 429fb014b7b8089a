/*
 * Tests BaseRecyclerAdapter's position arithmetic with one header and one footer around two data
 * rows. It also tests the adapter's list operations against a counting data observer.
 */
package com.garrofen.mocha.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    static class Holder extends DataRecyclerViewHolder<String> {
        Holder(ViewGroup parent) {
            super(new View(parent.getContext()));
        }
    }

    /**
     * Starts from a mutable two-item list holding "a" and "b".
     */
    static class Adapter extends BaseRecyclerAdapter<Holder, String> {
        Adapter() {
            super(new ArrayList<String>(Arrays.asList("a", "b")));
        }

        @Override
        public Holder onNewCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(parent);
        }
    }

    @Test
    public void headerAndFooterShiftDataRowsAndClicksReportDataPosition() {
        Adapter adapter = new Adapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.application);
        adapter.addHeaderView(new View(parent.getContext()));
        adapter.addFooterView(new View(parent.getContext()));

        // One header, two data rows and one footer give these adapter positions: 0 is the header,
        // 1 is "a", 2 is "b" and 3 is the footer.
        assertEquals(4, adapter.getItemCount());
        assertFalse(adapter.isNormalItemType(0));
        assertTrue(adapter.isNormalItemType(2));
        assertFalse(adapter.isNormalItemType(3));
        // Data index 1 maps to adapter position 2, one past the header.
        assertEquals(2, adapter.getRecyclerViewPosition(1));

        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // The view type of position 2 creates a data holder, and binding it at position 2 gives
        // the header-shifted row "b".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(holder, 2);
        assertEquals("b", ((Holder) holder).getData());
        holder.itemView.performClick();
        // The click on adapter position 2 is reported as data position 1, because the header is
        // subtracted.
        assertEquals(1, clicked[0]);
    }

    @Test
    public void setListReplacesAddListAppendsAndOutOfRangeItemIsNull() {
        Adapter adapter = new Adapter();
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // setList and the non-empty addList each fire one onChanged, while the empty addList fires
        // none, which gives the count of 2.
        adapter.setList(Arrays.asList("x"));
        adapter.addList(Arrays.asList("y", "z"));
        adapter.addList(new ArrayList<String>());

        assertEquals(Arrays.asList("x", "y", "z"), adapter.getList());
        assertEquals(2, changes[0]);
        // The list has three items at indexes 0 to 2, so index 3 yields null rather than an
        // exception.
        assertNull(adapter.getItem(3));
    }
}
