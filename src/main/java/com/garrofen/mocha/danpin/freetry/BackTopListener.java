/*
 * Handles the back-to-top button by re-attaching the existing adapter to the activity's list,
 * which redraws the list from its first row.
 */
package com.garrofen.mocha.danpin.freetry;

import com.garrofen.mocha.view.BackTop;

/**
 * BackTop Listener
 */
final class BackTopListener implements BackTop.OnBackTopListener {
	final FreeTryActivity activity;

	BackTopListener(FreeTryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBackTop() {
		// Scroll to top
		if (activity.listView != null) {

			if (activity.adapter != null) {

				activity.listView.setAdapter(activity.adapter);
			}
		}
	}
}
