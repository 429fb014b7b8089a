/*
 * Wraps another RecyclerView adapter and puts two header rows in front of its items. Position 0 is
 * the scrolling header and position 1 is a placeholder, so real item n sits at position n + 2.
 * View types, binding, item counts and ranged change notices are all shifted by that offset of 2.
 * Header rows are never passed to the real adapter, and both header views must be set before the
 * RecyclerView asks for view holders.
 */
package com.garrofen.mocha.widget.hangscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 悬停的滑动的头部的包装Adapter
 */
public class HangScrollProxyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both header types must differ from every view type the real adapter returns, because real
     * types are passed through unchanged and onCreateViewHolder tests the header types first.
     */
    public static final int ITEM_TYPE_HEADER_SCROLL = 20160623;
    public static final int ITEM_TYPE_HEADER_PLACE = 20160624;

    private HeaderViewHolder mScrollHeaderViewHolder;
    private HeaderViewHolder mPlaceHolderHeaderViewHolder;
    private RecyclerView.Adapter mRealAdapter;

    public HangScrollProxyAdapter(RecyclerView.Adapter realAdapter) {
        this.mRealAdapter = realAdapter;
        // The real adapter's data changes reach the RecyclerView through this wrapper, moved past
        // the two headers.
        realAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: a change to real items 3 and 4 is reported at positions 5 and 6.
                notifyItemRangeChanged(positionStart + 2, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 2, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 2, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + 2, toPosition + 2);
            }
        });
    }

    public void setScrollHeaderView(View mScrollLayout) {
        mScrollHeaderViewHolder = new HeaderViewHolder(mScrollLayout);
    }

    public void setPlaceHolderHeaderView(View mHeaderPlaceHolder) {
        mPlaceHolderHeaderViewHolder = new HeaderViewHolder(mHeaderPlaceHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each header type gets the same single holder every time, which works because each
            // type occurs at only one position.
            return viewType == ITEM_TYPE_HEADER_SCROLL ?
                    mScrollHeaderViewHolder
                    : viewType == ITEM_TYPE_HEADER_PLACE ?
                        mPlaceHolderHeaderViewHolder
                        : mRealAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 0 and 1 are header rows and are not bound. Other positions map back by 2, so
        // position 5 binds real item 3.
        if (position >= 2) {
            mRealAdapter.onBindViewHolder(holder, position - 2);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: position 0 gives ITEM_TYPE_HEADER_SCROLL, position 1 gives
        // ITEM_TYPE_HEADER_PLACE, and position 4 gives the real adapter's type for item 2.
        return position == 0 ?
                ITEM_TYPE_HEADER_SCROLL
                : position == 1 ?
                ITEM_TYPE_HEADER_PLACE
                : mRealAdapter.getItemViewType(position - 2);
    }

    @Override
    public final int getItemCount() {
        // With an empty real adapter the list still holds the two header rows.
        return mRealAdapter.getItemCount() + 2;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Of the view callbacks only detach is forwarded; the real adapter's other view callbacks
        // do not reach it.
        mRealAdapter.onViewDetachedFromWindow(holder);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
