/*
 * Grid divider with transparent colours and fixed sizes that shows no divider in the first row,
 * meaning span group 0. It also shows none in the row holding the second-to-last adapter item.
 * Every other item gets the base decoration's decision.
 */
package com.garrofen.mocha.module.selected;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.divider.GridItemDecoration;

public class CourseSectionDivider extends GridItemDecoration {
  public CourseSectionDivider(Context context) {
    super(context, R.color.transparent, R.color.transparent, R.dimen.selected_course_section_divider,
        R.dimen.margin_padding_16);
  }

  @Override
  protected boolean isAllowShowDivider(int itemPosition, RecyclerView parent) {
    // The cast requires a GridLayoutManager; with any other layout manager it throws
    // ClassCastException.
    GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
    int spanCount = gridLayoutManager.getSpanCount();
    GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
    int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount);
    if (spanGroupIndex == 0) {
      return false;
    } else if (spanSizeLookup.getSpanGroupIndex(parent.getAdapter().getItemCount() - 2, spanCount)
        == spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount)) {
      return false;
    }
    return super.isAllowShowDivider(itemPosition, parent);
  }
}
