/*
 * Closes the category popup when its root view is tapped; MoreClickListener creates the popup
 * before any tap can reach this listener.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	private final JiarenActivity activity;

	DismissClickListener(final JiarenActivity jiarenActivity)
	{
		activity = jiarenActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.popupWindow.dismiss();
	}
}
