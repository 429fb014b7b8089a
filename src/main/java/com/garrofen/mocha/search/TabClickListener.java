/*
 * Switches the search pager to the tapped tab, taking the target index from the TabView.
 */
package com.garrofen.mocha.search;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	final SearchTabIndicator indicator;

	TabClickListener(SearchTabIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onClick(View v) {
		SearchTabIndicator.TabView2 tabView = (SearchTabIndicator.TabView2) v;
		// Read before switching, so comparing it with the target tells whether the already
		// selected tab was tapped again.
		int currentItem = indicator.viewPager.getCurrentItem();
		int targetIndex = tabView.index;

		indicator.viewPager.setCurrentItem(targetIndex);
		if (currentItem == targetIndex
				&& indicator.tabReselectedListener != null) {
			// reselecting the current tab is reported to the reselect listener
			SearchTabIndicator.OnTabReselectedListener reselectedListener = indicator.tabReselectedListener;
			reselectedListener.onTabReselected(targetIndex);
		}
	}
}
