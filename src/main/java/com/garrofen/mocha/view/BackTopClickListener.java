/*
 * Click handler for the button of the BackTop owner. It passes the tap to the owner's listener if
 * one is set, otherwise scrolls the owner's list to the top, and hides the button either way.
 */
package com.garrofen.mocha.view;

import android.view.View;

final class BackTopClickListener implements View.OnClickListener {
	final BackTop owner;
	
	BackTopClickListener(BackTop owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onBackTop();
		} else if (owner.clickListener != null) {
			owner.clickListener.onClick();
		} else if (owner.listView != null) {
			// The flag tells BackTopScrollListener to finish the jump once the smooth scroll goes
			// idle.
			owner.shown = true;
			owner.listView.smoothScrollToPosition(0);
		}
		owner.hide();
	}
}
