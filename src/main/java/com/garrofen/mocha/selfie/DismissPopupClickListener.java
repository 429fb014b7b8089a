/*
 * Click handler that closes the activity's rankPopup, which must already exist.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {

	final SelfieActivity activity;
	
	DismissPopupClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.rankPopup.dismiss();		
	}

}
