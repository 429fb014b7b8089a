/*
 * Back-button handler for TaskDetails; a click finishes the activity.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	BackClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		this.taskDetails.finish();
	}
}
