/*
 * Routes a tapped notice to its target screen and marks it read.
 */
package com.garrofen.mocha.message;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.message.MessageModel;

final class OtherMessageItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Package-private so that MarkReadRunnable can reach the activity.
	 */
	final OtherMessageActivity activity;

	OtherMessageItemClickListener(OtherMessageActivity otherMessageActivity) {
		activity = otherMessageActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts the header count, so taps on headers or positions past the list are ignored.
		int actualPos = position - this.activity.listView.getHeaderViewsCount();
		if(actualPos<0 || actualPos>=this.activity.msgModel.getMsgs().size()) {
			return;
		}
		MessageModel messageModel = this.activity.msgModel.getMsgs().get(actualPos);
		MessageRouter.route(this.activity, messageModel);
		// The read flag is set locally right away, and the redraw is posted a second later, so the
		// row's read styling updates after the next screen opens.
		if(!messageModel.isRead()) {
			messageModel.setRead(true);
			this.activity.handler.postDelayed(new MarkReadRunnable(this), 1000);
		}
	}
}
