/*
 * Spacing for a two-column grid: each normal item gets an 8 dp bottom gap, 8 dp on its outer side
 * and 4 dp on its inner side, so adjacent columns sit 8 dp apart. Which column an item falls in is
 * decided by its parity relative to the first normal position this decoration sees.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.IShoppingItemType;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class CommunityNewDivider extends RecyclerView.ItemDecoration {

    private List<IShoppingItemType> mList;
    private int mPosition = -1;
    private int mDp8 = 0;
    private int mDp4 = 0;
    /**
     * When true, the first row (positions 0 and 1) also gets an 8 dp top gap.
     */
    private boolean mTop = false;

    public CommunityNewDivider(Context context,boolean isTop) {
        mDp8 = ViewUtil.dpToPx(context, 8);
        mDp4 = ViewUtil.dpToPx(context, 4);
        mTop = isTop;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The RecyclerView's adapter must be a BaseRecyclerAdapter, or this cast fails.
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        if (adapter.isNormalItemType(position)) {
            outRect.bottom = mDp8;
            // Latched on the first call only and never reset, so a later change in where normal
            // items start is not picked up.
            if (mPosition == -1) {
                mPosition = position;
            }
            if (mPosition % 2 == 0) {
                if (position % 2 == 0) {
                    outRect.left = mDp8;
                    outRect.right = mDp4;
                } else {
                    outRect.left = mDp4;
                    outRect.right = mDp8;
                }
            } else {
                // With an odd first position, odd positions form the left column and even
                // positions the right column.
                if (position % 2 == 0) {
                    outRect.left = mDp4;
                    outRect.right = mDp8;
                } else {
                    outRect.left = mDp8;
                    outRect.right = mDp4;
                }
            }

            if (mPosition % 2 == 0) {
                // With an even start and, say, 10 items, positions 8 and 9 form the last row, so
                // both lose their bottom gap.
                if (position == adapter.getAdapterItemCount() - 2) {
                    outRect.bottom = 0;
                }
            }
            if (position == adapter.getAdapterItemCount() - 1) {
                outRect.bottom = 0;
            }

            if ((position == 0 || position == 1)&&mTop) {
                outRect.top = mDp8;
            }
        }
    }
}
