/*
 * Callback for BuyProDetails that ignores the position it receives and calls FollowManager.a with
 * the screen's context, its entityId and the constant 4.
 */
package com.garrofen.mocha.danpin.gobuy;

import com.garrofen.mocha.settings.FollowManager;

final class FollowListener implements it.sephiroth.android.library.widget.e.c_2 {
	
	final BuyProDetails details;
	
	FollowListener(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void a(int position) {
		FollowManager.start(details.context, details.entityId, 4);
	}

}
