/*
 * Adds spacing around the cover cells. Every normal item gets 4dp below and to its right, and the
 * first cell of each row of three also gets 4dp on its left.
 */
package com.garrofen.mocha.module.community.publish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.IShoppingItemType;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

/**
 * 选择封面布局间的空位
 */
public class ChooseCoverDivider extends RecyclerView.ItemDecoration {

    private int mPosition = -1;
    private List<IShoppingItemType> mList;
    private int mDp8 = 0;
    private int mDp4 = 0;

    public ChooseCoverDivider(Context context) {
        super();
        mDp8 = ViewUtil.dpToPx(context, 8.0F);
        mDp4 = ViewUtil.dpToPx(context, 4.0F);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * Example: positions 0, 3 and 6 start a row (position % 3 == 0) and get both left and right
     * insets, while positions 1, 2 and 4 get only a right inset. Items the adapter does not report
     * as normal get no offset. The divisor must match the grid's span count of 3.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        if (adapter.isNormalItemType(position)){
            outRect.bottom = mDp4;
            if (position%3 == 0) {
                outRect.left = mDp4;
                outRect.right = mDp4;
            } else {
                outRect.right = mDp4;
            }
        }
    }
}
