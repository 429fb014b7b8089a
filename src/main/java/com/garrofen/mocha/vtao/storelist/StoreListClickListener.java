/*
 * Closes the store list when its background is tapped. It fades the owner out, slides the
 * animation panel down and passes the owner's listener to AnimationHelper.fadeOutSlideBottom.
 */
package com.garrofen.mocha.vtao.storelist;

import android.view.View;

import com.garrofen.mocha.util.AnimationHelper;

final class StoreListClickListener implements View.OnClickListener {

	final StoreListView owner;
	
	StoreListClickListener(StoreListView storeListView) {
		this.owner = storeListView;
	}
	
	@Override
	public final void onClick(View v) {
		AnimationHelper.fadeOut(owner);
		AnimationHelper.fadeOutSlideBottom(owner.animationView, owner, owner.listener);
	}

}
