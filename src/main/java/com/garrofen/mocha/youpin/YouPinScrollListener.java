/*
 * Watches list scrolling to drive the back-to-top control and to pin the filter header once the
 * list has moved past its top rows.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.AbsListView;

final class YouPinScrollListener implements AbsListView.OnScrollListener {
  final YouPinListFragment fragment;
  
  YouPinScrollListener(YouPinListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    fragment.mBackTop.setFirstVisibleItem(firstVisibleItem);
    
    // Positions 0 and 1 keep the header hidden. From position 2 on, the header is shown, for
    // example when the first visible item is 2.
    if (firstVisibleItem <= 1) {
      fragment.mFilterHeader.setVisibility(View.GONE);
    } else {
      fragment.mFilterHeader.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    
  }
}
