/*
 * Retries loading after a failure: it hides the bad-network view if it is shown, then reloads the
 * first page with the loading dialog.
 */
package com.garrofen.mocha.sale;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	
	final TodaySaleActivity activity;
	
	RetryClickListener(TodaySaleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(activity.emptyView.getVisibility() == View.VISIBLE) {
			activity.emptyView.setVisibility(View.GONE);
		}
		activity.loadProducts(true);
	}

}
