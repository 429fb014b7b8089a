/*
 * Scrolls the fragment's list smoothly back to its first row when the back-to-top control fires.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.view.BackTop;

final class YouPinBackTopListener implements BackTop.OnBackTopListener {
  final YouPinListFragment fragment;
  
  YouPinBackTopListener(YouPinListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onBackTop() {
    fragment.mListView.smoothScrollToPosition(0);
  }
}
