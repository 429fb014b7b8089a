/*
 * Click handler that ends the search activity by calling its finish method.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final SelfieSearchActivity activity;
	
	FinishClickListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();		
	}

}
