/*
 * Confirm button of dialog 10002; dismissDialog keeps the managed dialog so that showDialog can
 * reuse it.
 */
package com.garrofen.mocha.shopping;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final ShoppingActivity activity;
	
	DismissDialogListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(10002);
	}
}
