/*
 * Linear divider that hides the divider on items of view type 18 and on any item directly before
 * one. It also hides it between two consecutive type-16 items. Every other case goes to the base
 * decoration.
 */
package com.garrofen.mocha.module.selected;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

/**
 * 根据item的type决定是否显示分割线
 */

public class SelectedFeedDivider extends LinearItemDecoration {
  public SelectedFeedDivider(Context context) {
    super(context, R.drawable.selected_divider, R.dimen.selected_divider_common);
  }

  @Override
  protected boolean isAllowShowDivider(int itemPosition, RecyclerView parent) {
    RecyclerView.Adapter adapter = parent.getAdapter();
    if (adapter.getItemViewType(itemPosition) == 18) {
      return false;
    } else if (itemPosition < adapter.getItemCount() - 1
        && parent.getAdapter().getItemViewType(itemPosition + 1) ==
        18) {
      return false;
    } else if (adapter.getItemViewType(itemPosition) == 16
        && itemPosition < adapter.getItemCount() - 1
        && adapter.getItemViewType(itemPosition + 1) == 16) {
      return false;
    }
    return super.isAllowShowDivider(itemPosition, parent);
  }

}
