/*
 * Click handler that empties the search activity's input field, so any text watcher on that field
 * then sees empty text.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {

	final SelfieSearchActivity activity;
	
	ClearSearchClickListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.searchInput.setText("");		
	}

}
