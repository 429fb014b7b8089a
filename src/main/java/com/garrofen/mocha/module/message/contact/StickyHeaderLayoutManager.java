package com.garrofen.mocha.module.message.contact;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list layout for a SectioningAdapter that keeps the header of the section at the top of
 * the list pinned while the section's items scroll under it.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    private RecyclerView mRecyclerView;
    /** Header that pinHeader laid out again after it had scrolled away; taken out before each layout or scroll. */
    private View mPinnedHeader;

    public StickyHeaderLayoutManager() {
        super(null, VERTICAL, false);
    }

    public StickyHeaderLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mRecyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                // Draw the pinned header last, without reordering children: the first child, or the
                // header that pinHeader added back at the end.
                return mPinnedHeader != null ? i : i == childCount - 1 ? 0 : i + 1;
            }
        });
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        removePinnedHeader(recycler);
        super.onLayoutChildren(recycler, state);
        pinHeader(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        removePinnedHeader(recycler);
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        pinHeader(recycler);
        return scrolled;
    }

    private void removePinnedHeader(RecyclerView.Recycler recycler) {
        if (mPinnedHeader != null && mPinnedHeader.getParent() != null) {
            removeAndRecycleView(mPinnedHeader, recycler);
        }
        mPinnedHeader = null;
    }

    /**
     * Keeps a section header that is scrolling off the top in place until the next section's
     * header pushes it away.
     */
    private void pinHeader(RecyclerView.Recycler recycler) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(0);
        }
        if (mRecyclerView == null || getChildCount() == 0
                || !(mRecyclerView.getAdapter() instanceof SectioningAdapter)) {
            return;
        }
        SectioningAdapter adapter = (SectioningAdapter) mRecyclerView.getAdapter();
        View header = getChildAt(0);
        int headerPosition = adapter.getAdapterPositionForSectionHeader(adapter.getSectionForAdapterPosition(getPosition(header)));
        if (adapter.getItemViewType(headerPosition) != SectioningAdapter.TYPE_HEADER) {
            return;
        }
        if (headerPosition != getPosition(header)) {
            // The section's header has scrolled away and was recycled: lay it out again just above the top.
            header = mPinnedHeader = recycler.getViewForPosition(headerPosition);
            addView(header);
            measureChildWithMargins(header, 0, 0);
            layoutDecoratedWithMargins(header, getPaddingLeft(), -getDecoratedMeasuredHeight(header),
                    getPaddingLeft() + getDecoratedMeasuredWidth(header), 0);
        }
        if (header.getTop() >= 0) {
            return;
        }
        float offset = -header.getTop();
        for (int i = 0; i < getChildCount(); i++) {
            View next = getChildAt(i);
            if (next != header && getPosition(next) > getPosition(header)
                    && adapter.getItemViewType(getPosition(next)) == SectioningAdapter.TYPE_HEADER) {
                offset = Math.min(offset, next.getTop() - header.getHeight() - header.getTop());
                break;
            }
        }
        header.setTranslationY(Math.max(0, offset));
    }
}
