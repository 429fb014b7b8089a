/*
 * Handles the "否" button of the retry dialog by removing it, so the next showDialog calls
 * onCreateDialog again with that call's args.
 */
package com.garrofen.mocha.found.necessary;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	private final NecessaryActivity activity;
	
	CancelClickListener(NecessaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(NecessaryActivity.RETRY_DIALOG_ID);
	}
}
