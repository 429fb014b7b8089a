/*
 * Opens the rank page for the current topic, passing topicInfo and the targetTopic id; users
 * without an account get the login screen instead.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.selfie.rank.SelfieRankPage;

final class RankClickListener implements View.OnClickListener {

	final SelfieActivity activity;
	
	RankClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (!this.activity.prefs.hasAccount()) {
			Login.startLoginPage(this.activity);
		} else {
			SelfieRankPage.launch(this.activity, this.activity.topicInfo, this.activity.targetTopic.getId());
		}
	}

}
