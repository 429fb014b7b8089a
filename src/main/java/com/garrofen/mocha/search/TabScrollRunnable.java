/*
 * Smoothly scrolls the tab strip relative to the given tab's position, then calls resetNoScroll.
 */
package com.garrofen.mocha.search;

final class TabScrollRunnable implements Runnable {
	final SearchTabIndicator.TabView tab;
	final SearchTabIndicator indicator;
	TabScrollRunnable(SearchTabIndicator tabIndicator, SearchTabIndicator.TabView tabView) {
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
		indicator.resetNoScroll();
	}
}
