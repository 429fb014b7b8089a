/*
 * Hides the reload view and then loads the messages again.
 */
package com.garrofen.mocha.message;

import android.view.View;

final class OtherMessageDismissListener implements View.OnClickListener {
	private final OtherMessageActivity activity;

	OtherMessageDismissListener(OtherMessageActivity otherMessageActivity) {
		activity = otherMessageActivity;
	}

	@Override
	public void onClick(View v) {
		activity.reloadView.setVisibility(View.GONE);
		activity.loadMessages();
	}
}
