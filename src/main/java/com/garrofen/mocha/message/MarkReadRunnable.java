/*
 * Redraws the list of the activity it reaches through the click listener, so rows just marked read
 * show their read colours.
 */
package com.garrofen.mocha.message;

final class MarkReadRunnable implements Runnable {
	private final OtherMessageItemClickListener listItem;

	MarkReadRunnable(OtherMessageItemClickListener otherMessageItemClickListener) {
		listItem = otherMessageItemClickListener;
	}

	@Override
	public void run() {
		this.listItem.activity.adapter.notifyDataSetChanged();
	}
}
