/*
 * Forwards a tap on a row's message text to the adapter's itemClickCallback, with the position
 * captured at bind time. It does nothing while no callback is set.
 */
package com.garrofen.mocha.message;

import android.view.View;

final class MessageTextClickListener implements View.OnClickListener {

	private final MessageListAdapter adapter;
	private final int position;

	MessageTextClickListener(MessageListAdapter messageListAdapter,
			int position) {
		adapter = messageListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.itemClickCallback!=null) {
			adapter.itemClickCallback.onMessageClick(position);
		}
	}
}
