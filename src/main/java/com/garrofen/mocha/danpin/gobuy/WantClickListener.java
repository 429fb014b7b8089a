/*
 * Click handler that logs a TCAgent event on the screen's context, then calls toggleLike on the
 * owning BuyProDetails.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class WantClickListener implements View.OnClickListener {
	
	final BuyProDetails details;
	
	WantClickListener(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void onClick(View v) {
		TCAgent.onEvent(details.context, "购了宝贝详情想要点击次数");
		details.toggleLike();
	}
}
