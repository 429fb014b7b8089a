/*
 * Divider for a linear RecyclerView: the drawable, at its intrinsic size, between rows of a
 * vertical list (LinearLayoutManager.VERTICAL) or between columns of a horizontal one. No divider
 * follows the last item.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final boolean mVertical;

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mVertical = orientation == LinearLayoutManager.VERTICAL;
    }

    /**
     * Whether the item at position is followed by a divider.
     */
    protected boolean hasDivider(int position, int itemCount) {
        return position < itemCount - 1;
    }

    /**
     * How far in from the list's left edge the rows' dividers start.
     */
    protected int getLeftInset() {
        return 0;
    }

    private int size() {
        return Math.max(mVertical ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasDivider(position, state.getItemCount())) {
            outRect.set(0, 0, 0, 0);
        } else if (mVertical) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, state.getItemCount())) {
                continue;
            }
            if (mVertical) {
                int top = child.getBottom();
                mDivider.setBounds(parent.getPaddingLeft() + getLeftInset(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight();
                mDivider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
