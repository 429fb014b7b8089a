/*
 * Divider for a grid RecyclerView: a horizontal drawable between rows and a vertical one between
 * columns, with an optional space at the grid's left and right edges. The offsets are shared out
 * so that every column keeps the same width.
 */
package com.jph.xxxrecyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mHorizontalDrawable;
    private final Drawable mVerticalDrawable;
    private final int mHorizontalSize;
    private final int mVerticalSize;
    /**
     * Blank space at the grid's left and right edges, in pixels. The five-argument constructor
     * leaves it at zero; only the four-argument one sets it.
     */
    private final int mSpace;

    public GridItemDecoration(Context context, @DrawableRes int horizontalDrawableRes, @DrawableRes int verticalDrawableRes,
                              @DimenRes int horizontalSizeRes, @DimenRes int verticalSizeRes) {
        mHorizontalDrawable = ContextCompat.getDrawable(context, horizontalDrawableRes);
        mVerticalDrawable = ContextCompat.getDrawable(context, verticalDrawableRes);
        mHorizontalSize = context.getResources().getDimensionPixelSize(horizontalSizeRes);
        mVerticalSize = context.getResources().getDimensionPixelSize(verticalSizeRes);
        mSpace = 0;
    }

    /**
     * Uses one drawable and one size for both directions, with no edge space.
     */
    public GridItemDecoration(Context context, @DrawableRes int drawableRes, @DimenRes int sizeRes) {
        this(context, drawableRes, drawableRes, sizeRes, sizeRes);
    }

    public GridItemDecoration(Context context, @DrawableRes int drawableRes, @DimenRes int sizeRes, @DimenRes int spaceRes) {
        mHorizontalDrawable = mVerticalDrawable = ContextCompat.getDrawable(context, drawableRes);
        mHorizontalSize = mVerticalSize = context.getResources().getDimensionPixelSize(sizeRes);
        mSpace = context.getResources().getDimensionPixelSize(spaceRes);
    }

    /**
     * Any layout manager that is not a GridLayoutManager counts as a single column.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Rows are counted as position / spanCount, so each item is taken to fill one span. With
     * spanCount 3 and 7 items, the last row is row 2, which holds position 6 only.
     */
    private boolean isLastRow(int position, int spanCount, int itemCount) {
        return position / spanCount == (itemCount - 1) / spanCount;
    }

    /**
     * Whether the item at position gets the divider below it; by default every row but the last.
     */
    protected boolean isAllowShowDivider(int position, RecyclerView parent) {
        return !isLastRow(position, spanCount(parent), parent.getAdapter().getItemCount());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position and gets no
        // offsets. The adapter check also guards isAllowShowDivider, which reads the item count.
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Each cell gives up the same width: the two edge spaces and the column gaps shared out.
        int perCell = (2 * mSpace + (spanCount - 1) * mVerticalSize) / spanCount;
        // With mSpace 10, mVerticalSize 4 and spanCount 2, perCell is (20 + 4) / 2 = 12. Column 0
        // gets left 10 and right 2, and column 1 gets left 10 - 8 = 2 and right 10. The gap
        // between them is 2 + 2 = 4, and both edges get 10.
        int left = mSpace + column * (mVerticalSize - perCell);
        int bottom = isAllowShowDivider(position, parent) ? mHorizontalSize : 0;
        // Right is perCell - left, so each cell's left and right add up to perCell and every
        // column loses the same width. No top offset is given; the bottom alone separates rows.
        outRect.set(left, 0, perCell - left, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without an adapter there is no item count for isAllowShowDivider to read.
        if (parent.getAdapter() == null) {
            return;
        }
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (isAllowShowDivider(position, parent)) {
                // The horizontal bar runs mVerticalSize past the child's right edge, so it also
                // fills the crossing with the vertical gap.
                mHorizontalDrawable.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight() + mVerticalSize, child.getBottom() + mHorizontalSize);
                mHorizontalDrawable.draw(c);
            }
            // Only columns before the last draw a vertical bar at their right edge.
            if (position % spanCount < spanCount - 1) {
                mVerticalDrawable.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + mVerticalSize, child.getBottom());
                mVerticalDrawable.draw(c);
            }
        }
    }
}
