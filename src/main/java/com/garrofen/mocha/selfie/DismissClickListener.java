/*
 * Click handler that closes the rate popup by dismissing its popupWindow, with no score submitted.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final SelfieRatePopup dialog;
	
	DismissClickListener(SelfieRatePopup dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.popupWindow.dismiss();		
	}

}
