/*
 * Opens one of two message screens from the message center, depending on which view was tapped.
 */
package com.garrofen.mocha.message;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.R;

final class MessageCenterClickListener implements View.OnClickListener {
	private final MessageCenterFragment activity;

	MessageCenterClickListener(MessageCenterFragment messageCenterActivity) {
		activity = messageCenterActivity;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view ID, so one instance can serve both views; taps on any other ID are
		// ignored.
		switch (v.getId()) {
		case R.id.notify:
			Intent it = new Intent(activity.getActivity(),OtherMessageActivity.class);
			activity.startActivity(it);
			break;
		case R.id.cha:
			activity.startActivity(new Intent(activity.getActivity(),XiaoChaMessageActivity.class));
			break;
		default:
			break;
		}
	}
}
