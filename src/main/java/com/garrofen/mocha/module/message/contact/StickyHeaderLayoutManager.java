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
                // Draw the first child (the pinned header) last, without reordering children.
                return i == childCount - 1 ? 0 : i + 1;
            }
        });
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        pinHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        pinHeader();
        return scrolled;
    }

    /**
     * Keeps a section header that is scrolling off the top in place until the next section's
     * header pushes it away.
     */
    private void pinHeader() {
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
        if (adapter.getItemViewType(getPosition(header)) != SectioningAdapter.TYPE_HEADER) {
            return;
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
