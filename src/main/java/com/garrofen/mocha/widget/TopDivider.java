/*
 * RecyclerView decoration that leaves a gap above each item, as tall as the drawable's intrinsic
 * height, and paints the drawable into that gap across the list's width inside its padding.
 * getItemOffsets makes the space and onDraw fills it, so both must work from the same height.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerview 带顶部间隔线的实现
 */
public class TopDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private int mOrientation;
    private Drawable mDrawable;
    private Paint mDividerPaint;
    private int mDividerHeight;

    public TopDivider(Context context, @DrawableRes int drawableId) {
        // The height is read once here and used by drawVertical; getItemOffsets asks the drawable
        // again.
        mDrawable = context.getResources().getDrawable(drawableId);
        mDividerHeight = mDrawable.getIntrinsicHeight();
        mDividerPaint = new Paint();
    }

    public TopDivider(Context context, int orientation, @DrawableRes int drawableId) {
        mOrientation = orientation;
        mDrawable = context.getResources().getDrawable(drawableId);
        mDividerHeight = mDrawable.getIntrinsicHeight();
        mDividerPaint = new Paint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the top edge gets an offset, so the first item also sits below a divider.
        outRect.top = mDrawable.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Every visible child gets a divider in the top gap reserved by
        // getItemOffsets.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // With a 2 px drawable and a child whose top is at 100, the divider covers 98 to 100,
            // which is the gap made by getItemOffsets.
            final int top = child.getTop() - mDividerHeight;
            final int bottom = child.getTop();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws
        // IllegalArgumentException.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
}
