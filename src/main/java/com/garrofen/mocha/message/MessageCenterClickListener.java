/*
 * Opens one of the message screens from the message center, depending on which view was tapped.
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
		// Dispatches by view ID, so one instance can serve all the entries; taps on any other ID are
		// ignored.
		switch (v.getId()) {
		case R.id.notify:
			Intent it = new Intent(activity.getActivity(),OtherMessageActivity.class);
			activity.startActivity(it);
			break;
		case R.id.cha:
			activity.startActivity(new Intent(activity.getActivity(),XiaoChaMessageActivity.class));
			break;
		case R.id.message_comment:
			activity.startActivity(new Intent(activity.getActivity(),MessageCommentActivity.class));
			break;
		case R.id.message_like:
			activity.startActivity(new Intent(activity.getActivity(),MessageLikeActivity.class));
			break;
		case R.id.message_new_fans:
			activity.startActivity(new Intent(activity.getActivity(),MessageNewFansActivity.class));
			break;
		default:
			break;
		}
	}
}
