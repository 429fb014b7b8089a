/*
 * Smoothly scrolls the tab strip relative to the given tab's position, then clears the pending
 * scroll.
 */
package com.garrofen.mocha.search;

final class TabScrollRunnable implements Runnable {
	final SearchTabIndicator.TabView2 tab;
	final SearchTabIndicator indicator;
	TabScrollRunnable(SearchTabIndicator tabIndicator, SearchTabIndicator.TabView2 tabView) {
		indicator = tabIndicator;
		tab = tabView;
	}

	@Override
	public final void run() {
		// For example, with the indicator 400 wide, tabs 100 wide and this tab's left edge at 300:
		// 300 - (400 - 300) = 200.
		int scrollPos = this.tab.getLeft()
				- (indicator.getWidth() - 3 * this.tab.getWidth());
		indicator.smoothScrollTo(scrollPos, 0);
		indicator.scrollRunnable = null;
	}
}
