/*
 * Refreshes the page the user swipes to. The current item is recorded when a drag starts, and when
 * scrolling settles, the new page's fragment refreshes only if the item changed.
 */
package com.garrofen.mocha.youpin.album;

import android.support.v4.view.ViewPager;

final class PageRefreshListener implements ViewPager.OnPageChangeListener {
	final SelectedAlbumPage page;
	PageRefreshListener(SelectedAlbumPage page) {
		this.page = page;
	}
	
	private int lastPage;
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING: 
			lastPage = page.pager.getCurrentItem();
			break;
		case ViewPager.SCROLL_STATE_IDLE: 
			int currPage = page.pager.getCurrentItem();
			// For example, dragging from 0 and settling on 1 refreshes fragment 1, while a drag
			// that snaps back to 0 does nothing.
			if (currPage != lastPage) {
				lastPage = currPage;
				page.pagerAdapter.getFragment(currPage).scrollPage2Refresh(false);
			}
			break;
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int i) {
		
	}

}
