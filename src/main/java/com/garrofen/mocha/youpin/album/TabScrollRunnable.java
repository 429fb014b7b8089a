/*
 * Scrolls the tab strip so a newly selected tab comes into view.
 */
package com.garrofen.mocha.youpin.album;

final class TabScrollRunnable implements Runnable {
	final AlbumTabIndicator indicator;
	final AlbumTabIndicator.TabView2 tabView; 

	TabScrollRunnable(AlbumTabIndicator album, AlbumTabIndicator.TabView2 tabview) {
		indicator = album;
		tabView = tabview;
	}

	@Override
	public final void run() {
		// Example: with a 1080 px strip and 360 px tabs, the third tab at 720 scrolls to 360; the
		// first tab's negative target is clamped to 0.
		indicator.smoothScrollTo(tabView.getLeft() - (indicator.getWidth() - tabView.getWidth() * 2), 0);
		// Cleared so onAttachedToWindow does not post a finished scroll again.
		indicator.pendingScroll = null;
	}
}
