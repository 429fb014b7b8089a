/*
 * Handles taps on the indicator's tabs: it switches the pager, and reports a tap on the current
 * tab as a reselection.
 */
package com.garrofen.mocha.youpin.album;

import android.view.View;

final class TabClickListener implements android.view.View.OnClickListener {
	final AlbumTabIndicator indicator;

	TabClickListener(AlbumTabIndicator album) {
		indicator = album;
	}

	@Override
	public final void onClick(View view) {
		AlbumTabIndicator.TabView2 v = (AlbumTabIndicator.TabView2) view;
		// Read before switching, since setCurrentItem changes it.
		int cuurentItem = indicator.viewPager.getCurrentItem();
		int index = v.index; // store tapped index

		// The pager then calls the strip's onPageSelected, which updates the tabs.
		indicator.viewPager.setCurrentItem(index);
		if (cuurentItem == index) { // trigger tab reselected
			if (indicator.reselectedListener != null) {
				// The price arrow flips only when a reselect listener is set, and it flips before
				// that listener is told.
				if (index == 2) { // set price order .
					v.toggleSortOrder();
				}

				indicator.reselectedListener.onTabReselected(index);
			}
		}
	}
}
