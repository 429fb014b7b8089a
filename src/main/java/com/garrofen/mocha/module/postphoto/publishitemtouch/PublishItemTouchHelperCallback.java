/*
 * Configures drag reordering for a RecyclerView of photos being published. Swiping is turned off,
 * and only PostPhotoAdapter.ViewHolder rows can be dragged. The base class moves the item through
 * its ItemTouchHelperAdapter, and this class then tells both swapped holders their positions.
 */
package com.garrofen.mocha.module.postphoto.publishitemtouch;

import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.module.postphoto.adapter.PostPhotoAdapter;
import com.garrofen.mocha.utils.itemtouch.ItemTouchHelperAdapter;
import com.garrofen.mocha.utils.itemtouch.SimpleItemTouchHelperCallback;

/**
 *
 * @description 滑动和viewholder的关系，拖拽事件
 */

public class PublishItemTouchHelperCallback extends SimpleItemTouchHelperCallback {

    public PublishItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        super(adapter);
    }

    /**
     * 不支持滑动
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof PostPhotoAdapter.ViewHolder) {
            return super.getMovementFlags(recyclerView, viewHolder);
        }
        // Any other holder type gets no drag or swipe directions, so it cannot be picked up.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {

        // Positions are read before super.onMove because the move can change the adapter positions
        // the holders report.
        int fromPosition = srcViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();

        boolean result = super.onMove(recyclerView, srcViewHolder, targetViewHolder);

        // Dragging from 2 onto 3 calls the dragged holder with (2, 3) and the target holder with
        // (3, 2), so each gets its own old position first.
        if (srcViewHolder instanceof PublishItemTouchHelperViewHolder) {
            PublishItemTouchHelperViewHolder myHolder = (PublishItemTouchHelperViewHolder) srcViewHolder;
            myHolder.onItemPositionChanged(fromPosition, toPosition);
        }

        if (targetViewHolder instanceof PublishItemTouchHelperViewHolder) {
            PublishItemTouchHelperViewHolder myHolder = (PublishItemTouchHelperViewHolder) targetViewHolder;
            myHolder.onItemPositionChanged(toPosition, fromPosition);
        }

        return result;
    }

}
