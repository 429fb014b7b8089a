/*
 * Forwards a tap anywhere on a row to the adapter's itemClickCallback, passing the position
 * captured at bind time. It does nothing if no callback is set.
 */
package com.garrofen.mocha.message;

import android.view.View;

final class MessageItemClickListener2 implements View.OnClickListener {

	private final MessageListAdapter adapter;
	private final int position;

	MessageItemClickListener2(MessageListAdapter messageListAdapter,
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
