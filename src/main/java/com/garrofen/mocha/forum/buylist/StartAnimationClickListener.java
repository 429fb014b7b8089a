/*
 * Click handler that dismisses the buy-store overlay by running its fade-out animation.
 */
package com.garrofen.mocha.forum.buylist;

import android.view.View;

final class StartAnimationClickListener implements View.OnClickListener {

	final BuyStoreListView listView;

	StartAnimationClickListener(BuyStoreListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startAnimation();
	}
}
