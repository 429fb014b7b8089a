/*
 * Keeps YouPinPage_old's current page index and its fragments' visibility in step with the pager.
 * Only scroll-state changes are used. Dragging records the page being left. When the pager goes
 * idle on a different page, the old fragment is marked hidden and the new one is marked visible
 * and refreshed.
 */
package com.garrofen.mocha.youpin;

import android.support.v4.view.ViewPager;

final class YouPinPageChangeListener implements ViewPager.OnPageChangeListener {
  final YouPinPage_old page;
  private int mLastState = ViewPager.SCROLL_STATE_IDLE;
  
  YouPinPageChangeListener(YouPinPage_old page) {
    this.page = page;
  }
  
  @Override
  public final void onPageScrollStateChanged(int state) {
    switch (state) {
      case ViewPager.SCROLL_STATE_IDLE: {
        // When the pager settles on another page, hide the old one and refresh the new one
        int currentItem = page.mViewPager.getCurrentItem();
        // Settling back on the same page changes nothing.
        if (currentItem != page.mPageIndex) {
          YouPinBaseFragment previous = page.mAdapter.getFragment(page.mPageIndex);
          // Each fragment lookup is null-checked, so a missing fragment only skips its own update
          // while currentPage still advances.
          if (previous != null) {
            previous.setVisibleState(false);
          }
          page.mPageIndex = currentItem;
          YouPinBaseFragment current = page.mAdapter.getFragment(currentItem);
          if (current != null) {
            current.setVisibleState(true);
            current.scrollPage2Refresh(false);
          }
        }
        break;
      }
      case ViewPager.SCROLL_STATE_DRAGGING:
        if (mLastState == ViewPager.SCROLL_STATE_IDLE) {
          page.mPageIndex = page.mViewPager.getCurrentItem();
        }
        break;
      case ViewPager.SCROLL_STATE_SETTLING:
        break;
      default:
        break;
    }
    mLastState = state;
  }
  
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
  }
  
  @Override
  public final void onPageSelected(int position) {
    
  }
}
