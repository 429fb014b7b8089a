/*
 * Handles the "是" button of the retry dialog by downloading again the app saved in the dialog's
 * bundle. removeDialog comes first, so the next prompt is built anew with a listener for the newly
 * tapped app instead of reusing this stale bundle.
 */
package com.garrofen.mocha.found.necessary;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.model.found.AppInfoModel;

final class RetryClickListener implements DialogInterface.OnClickListener {

	private final NecessaryActivity activity;
	private final Bundle bundle;

	RetryClickListener(NecessaryActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(NecessaryActivity.RETRY_DIALOG_ID);
		AppInfoModel appInfoModel = (AppInfoModel) bundle.getSerializable("model");
		// The position was computed when the row was tapped and must still index the same item in
		// apps.
		int pos = bundle.getInt("position");
		activity.downloadApp(appInfoModel, pos);
	}
}
