/*
 * Click handler whose only effect is to hide the soft keyboard for the search activity through
 * CommonUtils2.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class HelpClickListener implements View.OnClickListener {

	final SelfieSearchActivity activity;
	
	HelpClickListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		CommonUtils2.hideKeyboard(this.activity);
	}

}
