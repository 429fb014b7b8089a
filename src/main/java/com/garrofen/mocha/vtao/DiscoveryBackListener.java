/*
 * Title bar listener for DiscoveryActivity: the left button finishes the activity, and the right
 * button does nothing.
 */
package com.garrofen.mocha.vtao;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class DiscoveryBackListener implements TitleBar.TitleBarListener
{
	final DiscoveryActivity activity;

	DiscoveryBackListener(DiscoveryActivity discoveryActivity)
	{
		this.activity = discoveryActivity;
	}

	@Override
	public final void onLeftClick()
	{
		activity.finish();
	}

	@Override
	public final void onRightBtnClick(View view)
	{
	}
}
