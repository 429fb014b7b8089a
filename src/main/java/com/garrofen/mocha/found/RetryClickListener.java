/*
 * Reloads the discovery list from the bad-network view's retry button as a visible load.
 */
package com.garrofen.mocha.found;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final FoundMainActivity activity;
	
	RetryClickListener(FoundMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loadFoundData();
	}

}
