/*
 * Handler for the default task button; a click only finishes TaskDetails, with no further
 * navigation.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	CloseClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		this.taskDetails.finish();
	}
}
