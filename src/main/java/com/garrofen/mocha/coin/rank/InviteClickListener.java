/*
 * Shares an invite on each tap, storing a fresh ShareManager in the activity so onDestroy can
 * release the latest one.
 */
package com.garrofen.mocha.coin.rank;

import android.view.View;

import com.garrofen.mocha.share.ShareManager;

final class InviteClickListener implements View.OnClickListener{

	final RankActivity activity;
	
	InviteClickListener(RankActivity act){
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		activity.shareHelper = new ShareManager(activity);
		activity.shareHelper.shareInvite();
	}

}
