/*
 * Opens the topic popup only when the activity has a non-empty topic list; a null or empty list
 * makes the click do nothing.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class TopicDropdownClickListener implements View.OnClickListener {

	final SelfieActivity activity;
	
	TopicDropdownClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.activity.topicList != null && this.activity.topicList.size() != 0) {
			SelfieActivity.showTopicPopup(this.activity);
		}
	}

}
