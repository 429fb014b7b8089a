/*
 * Dialog button handler that, for whichever button is pressed, asks BuyProDetails to dismiss the
 * dialog registered under id 10002.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final BuyProDetails details;
	
	DismissDialogListener(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		details.dismissDialog(10002);
	}
}
