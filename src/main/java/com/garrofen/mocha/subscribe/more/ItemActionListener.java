/*
 * Handles the subscribe button. Without an account it opens the login screen and sends nothing;
 * with one, it toggles the subscription at that position.
 */
package com.garrofen.mocha.subscribe.more;

import com.garrofen.mocha.module.login.Login;

final class ItemActionListener implements SubscribeRecommendAdapter.OnSubscribeClickListener {

	private final SubscribeMoreActivity activity;

	ItemActionListener(SubscribeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSubscribeClick(int position) {
		if (!activity.prefs.hasAccount()){
			Login.startLoginPage(activity.context);
		} else {
			activity.toggleSubscribe(position);
		}
	}

}
