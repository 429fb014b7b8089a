/*
 * Spaces out shopping list items in a RecyclerView. Each normal item gets an 8dp bottom gap. Items
 * of view type 1 also get 8dp on one side and 4dp on the other, and which side is wide depends on
 * position parity relative to the first type-1 item.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.IShoppingItemType;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class ShoppingDivider extends RecyclerView.ItemDecoration {

  private List<IShoppingItemType> mList;
  /**
   * Position of the first type-1 item. It is looked up again on each call, so a data change that
   * shifts that item is followed.
   */
  private int mPosition = -1;
  /**
   * Pixel sizes of 8dp and 4dp, converted once in the constructor.
   */
  private int mDp10 = 0, mDp5 = 0;

  public ShoppingDivider(Context context) {
    mDp10 = ViewUtil.dpToPx(context, 8.0F);
    mDp5 = ViewUtil.dpToPx(context, 4.0F);
  }

  /**
   * Turns an adapter position into the adapter's item index, shifting by one when a header view is
   * present: with a header, position 3 asks for index 2.
   */
  private int getType(BaseRecyclerAdapter adapter, int pos) {
    return adapter.hasHeaderView() ? adapter.getNewItemViewType(pos - 1) : adapter.getNewItemViewType(pos);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int pos = parent.getChildAdapterPosition(view);
    BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
    if (adapter.isNormalItemType(pos)) {
      outRect.bottom = mDp10;
      int itemType = getType(adapter, pos);
      // Two-column items: the parity of the first such position decides which column gets the wider left margin
      if (itemType == 1) {
        mPosition = pos;
        // Scans from 0 for an earlier normal type-1 item; if there is none, this item is the
        // first. This costs O(pos) on each call.
        for (int i = 0; i < pos; i++) {
          if (adapter.isNormalItemType(i) && getType(adapter, i) == 1) {
            mPosition = i;
            break;
          }
        }
        // Example: first type-1 item at 3 (odd). Position 3 gets left 8dp and right 4dp, and
        // position 4 gets left 4dp and right 8dp, so the first type-1 item always gets the wide
        // left margin.
        if (mPosition % 2 == 0) {
          if (pos % 2 == 0) {
            outRect.left = mDp10;
            outRect.right = mDp5;
          } else {
            outRect.left = mDp5;
            outRect.right = mDp10;
          }
        } else {
          if (pos % 2 == 0) {
            outRect.left = mDp5;
            outRect.right = mDp10;
          } else {
            outRect.left = mDp10;
            outRect.right = mDp5;
          }
        }
      }
    }
  }
}
