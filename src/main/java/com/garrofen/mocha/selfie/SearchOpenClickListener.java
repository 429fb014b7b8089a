/*
 * Starts SelfieSearchActivity with the id of the activity's current targetTopic in the topic_id
 * extra, so targetTopic must not be null.
 */
package com.garrofen.mocha.selfie;

import android.content.Intent;
import android.view.View;

final class SearchOpenClickListener implements View.OnClickListener {

	final SelfieActivity activity;
	
	SearchOpenClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, SelfieSearchActivity.class);
		intent.putExtra("topic_id", this.activity.targetTopic.getId());
		this.activity.startActivity(intent);
	}

}
