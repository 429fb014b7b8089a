/*
 * Tracks the active search tab and, once a swipe settles, hides the old YouPinBaseFragment, shows
 * the new one and triggers its refresh. page.currentPage is the shared state: captured when a drag
 * starts and compared when the pager goes idle, so only a real page change switches visibility.
 */
package com.garrofen.mocha.search;

import android.support.v4.view.ViewPager;

import com.garrofen.mocha.youpin.YouPinBaseFragment;

final class SearchPagerChangeListener implements ViewPager.OnPageChangeListener {

	final SelectedSearchPage page;
	
	SearchPagerChangeListener(SelectedSearchPage page) {
		super();
		this.page = page;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			int currentIndex = page.viewPager.getCurrentItem();
			// A swipe that snaps back to the same page changes nothing.
			if (currentIndex != page.currentPage) {
				YouPinBaseFragment lastFragment = page.pagerAdapter
						.getFragment(page.currentPage);
				if (lastFragment != null) {
					lastFragment.setVisibleState(false);
				}
				page.currentPage = currentIndex;
				// Either fragment lookup may return null, so each is checked before use.
				YouPinBaseFragment currentfragment = page.pagerAdapter.getFragment(currentIndex);
				if (currentfragment != null) {
					currentfragment.setVisibleState(true);
					currentfragment.scrollPage2Refresh(false);
				}
			}
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			page.currentPage = page.viewPager.getCurrentItem();
			break;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
