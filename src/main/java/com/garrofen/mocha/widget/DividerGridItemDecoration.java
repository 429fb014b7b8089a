/*
 * Divider for a grid RecyclerView: the drawable, at its intrinsic size, between the columns and
 * between the rows, and not after the last column or the last row.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every item is in the last column and
        // gets no vertical divider.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 3 columns, position 5 gives 5 % 3 = 2, which is the last column.
        return position % spanCount == spanCount - 1;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // The row of the last item is (itemCount-1)/spanCount. With 7 items in 3 columns that is
        // row 2, so position 6 is in the last row and position 5 (row 1) is not.
        return position / spanCount == (itemCount - 1) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        if (position == RecyclerView.NO_POSITION) {
            // A view with no adapter position gets no space at all.
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Space is kept on the right for the vertical divider and below for the horizontal one,
        // and both are dropped at the edges.
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : mDivider.getIntrinsicWidth(),
                isLastRow(position, spanCount, state.getItemCount()) ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!isLastRow(position, spanCount, state.getItemCount())) {
                // The horizontal divider runs past the child's right edge by one divider width,
                // which fills the corner where the two dividers cross.
                mDivider.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom() + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                mDivider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
                mDivider.draw(c);
            }
        }
    }
}
