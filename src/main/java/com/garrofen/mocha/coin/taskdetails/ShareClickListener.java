/*
 * Handler for the invite-friend button. It creates the activity's ShareManager on the first click,
 * reuses it afterwards and calls shareInvite; TaskDetails releases the manager in onDestroy.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.View;

import com.garrofen.mocha.share.ShareManager;

final class ShareClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	ShareClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		if (taskDetails.shareHelper == null) {
			taskDetails.shareHelper = new ShareManager(taskDetails);
		}
		taskDetails.shareHelper.shareInvite();
	}
}
