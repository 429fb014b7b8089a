/*
 * Click handler that finishes the RewardDetails page it was given.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.View;

final class RewardDetailsFinishListener implements View.OnClickListener {
	final RewardDetails rewardDetails;

	RewardDetailsFinishListener(RewardDetails rewardDetails) {
		this.rewardDetails = rewardDetails;
	}

	public final void onClick(View view) {
		this.rewardDetails.finish();
	}
}
