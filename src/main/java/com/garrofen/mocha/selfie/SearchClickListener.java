/*
 * Click handler that reads the current text of the search input and runs the activity's search
 * with it, passing true, whereas pull-to-refresh passes false.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

	final SelfieSearchActivity activity;
	
	SearchClickListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		String keyword = this.activity.searchInput.getText().toString();
		this.activity.search(keyword, true);
	}

}
