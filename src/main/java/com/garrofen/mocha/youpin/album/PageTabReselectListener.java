/*
 * Reselecting tab 2 makes that tab's fragment reorder by price; reselecting any other tab does
 * nothing.
 */
package com.garrofen.mocha.youpin.album;

final class PageTabReselectListener implements AlbumTabIndicator.TabReselectedListener {
	final SelectedAlbumPage page;

	PageTabReselectListener(SelectedAlbumPage page) {
		this.page = page;
	}

	@Override
	public final void onTabReselected(int index) {
		if( index == 2 ) {
			((AlbumFragment) page.pagerAdapter.getFragment(index)).orderByPrice();
		}
	}
}
