/*
 * Scrolls the activity's list view to a section. Tab 1 scrolls by the recommend layout's top
 * offset and tab 2 by the comment tab layout's, each with duration 600; any other index does nothing.
 */
package com.garrofen.mocha.product.details;

final class ScrollToSectionTask implements Runnable {

	final NewProductDetailsActivity activity;
	final int tabIndex;
	
	ScrollToSectionTask(NewProductDetailsActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}
	
	@Override
	public void run() {
		switch (tabIndex) {

		case 1:
			activity.listView.smoothScrollBy(activity.recommendLayout.getTop(), 600);
			break;

		case 2:
			activity.listView.smoothScrollBy(activity.tabLayout.getTop(), 600);
			break;

		default:
			break;
		}
	}

}
