/*
 * Cancel handler that dismisses the rate popup's window without submitting anything.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final SelfieRatePopup dialog;
	
	CancelClickListener(SelfieRatePopup dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.popupWindow.dismiss();		
	}

}
