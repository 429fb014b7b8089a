/*
 * Title bar handler for VideoSaleActivity: the right button launches DiscoveryActivity from the
 * activity, and the left button has no action.
 */
package com.garrofen.mocha.vtao;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class VideoSaleTitleBarListener implements TitleBar.TitleBarListener {
	final VideoSaleActivity activity;

	VideoSaleTitleBarListener(VideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClick() {
	}

	@Override
	public final void onRightBtnClick(View view) {
		activity.startActivity(new Intent(activity, DiscoveryActivity.class));
	}
}
