/*
 * Divider for a linear RecyclerView list: a drawable of the given size after each row (or after
 * each column in a horizontal list) that isAllowShowDivider allows, by default every one but the
 * last.
 */
package com.jph.xxxrecyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDrawable;
    private final int mSize;

    /**
     * The drawable is used as given. size is both the gap in pixels left after each allowed item
     * and the thickness the drawable is drawn at.
     */
    public LinearItemDecoration(@NonNull Drawable drawable, int size) {
        mDrawable = drawable;
        mSize = size;
    }

    public LinearItemDecoration(Context context, @DrawableRes int drawableRes, @DimenRes int sizeRes) {
        this(ContextCompat.getDrawable(context, drawableRes), context.getResources().getDimensionPixelSize(sizeRes));
    }

    /**
     * Reads the adapter's item count, so the adapter must not be null. With 5 items, positions 0
     * to 3 get a divider and position 4 does not.
     */
    protected boolean isAllowShowDivider(int position, RecyclerView parent) {
        return position < parent.getAdapter().getItemCount() - 1;
    }

    /**
     * A layout manager that is not a LinearLayoutManager is treated as vertical. A
     * GridLayoutManager, being a LinearLayoutManager, goes by its orientation.
     */
    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The null-adapter check comes before isAllowShowDivider, which reads the adapter.
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null
                || !isAllowShowDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            // A vertical list leaves the gap below the item, and a horizontal one leaves it to the
            // item's right.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isAllowShowDivider(position, parent)) {
                continue;
            }
            if (vertical) {
                // Adding the child's translation keeps the divider under the child while item
                // animations move it.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // The divider spans the parent's whole width inside its padding, not just the
                // child's width.
                mDrawable.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                // Horizontal-list dividers likewise span the parent's height inside its padding.
                mDrawable.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDrawable.draw(c);
        }
    }
}
