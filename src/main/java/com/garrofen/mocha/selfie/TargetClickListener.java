/*
 * Reloads the topic whose id came in the activity's launch intent as target_id, using 0 when that
 * extra is missing.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class TargetClickListener implements View.OnClickListener {

	final SelfieActivity activity;
	
	TargetClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		int targetId = this.activity.getIntent().getIntExtra("target_id", 0);
		SelfieActivity.startLoadTopic(this.activity, targetId);
	}

}
