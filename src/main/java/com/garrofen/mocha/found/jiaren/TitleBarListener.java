/*
 * Handles the title bar: the left button finishes the activity and the right button shares the
 * model's URL.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;

import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.view.TitleBar;

final class TitleBarListener implements TitleBar.TitleBarListener
{
	private final JiarenActivity activity;

	TitleBarListener(final JiarenActivity jiarenActivity)
	{
		activity = jiarenActivity;
	}

	@Override
	public void onLeftClick()
	{
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View v)
	{
		// The share helper is created on first use and kept on the activity; bindData sets the
		// share icon only for a non-empty URL.
		if (activity.shareHelper == null)
			activity.shareHelper = new ShareManager(activity);
		final String shareURL = activity.model.getShareURL();
		activity.shareHelper.shareLink(shareURL, null, null);
	}
}
