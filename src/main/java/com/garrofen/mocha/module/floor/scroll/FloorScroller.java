/*
 * Scrolls a floor list so the newest-title entry sits at the top, then calls lighting on the view
 * holder just below it. The adapter turns its own title index into a RecyclerView position. Two
 * delayed posts on the RecyclerView order the work: the scroll runs at 500 ms and the highlight at
 * 700 ms, after the new layout has had time to settle.
 */
package com.garrofen.mocha.module.floor.scroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;
import com.garrofen.mocha.module.floor.FloorViewHolder;

public class FloorScroller {
    private RecyclerView recyclerView;
    private FloorRecyclerAdapter adapter;

    private Context context;

    public FloorScroller(RecyclerView recyclerView, FloorRecyclerAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        context = recyclerView.getContext();
    }

    public void scrollToNewestTitle() {

        // A negative result means there is no such title, and then nothing is posted.
        int newestTitlePosition = adapter.getNewestTitlePosition(context);
        if (newestTitlePosition >= 0) {
            final int position = adapter.getRecyclerViewPosition(newestTitlePosition);
            recyclerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (recyclerView != null) {
                        // Assumes a LinearLayoutManager; offset 0 aligns the item's top with the
                        // list's top edge.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }

            }, 500);


            recyclerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // position + 1 is the row after the title; if that row is not laid out or is
                    // not a FloorViewHolder, nothing is lit.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position + 1);
                    if (viewHolder instanceof FloorViewHolder) {
                        FloorViewHolder floorViewHolder = (FloorViewHolder) viewHolder;
                        floorViewHolder.lighting();
                    }
                }

            }, 700);
        }

    }
}
