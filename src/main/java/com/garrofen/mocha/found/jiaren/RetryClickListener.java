/*
 * Lets the retry button hide the error layout, show the list again and reload with the loading
 * dialog, so another failure brings the error layout back.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
	private final JiarenActivity activity;

	RetryClickListener(final JiarenActivity jiarenActivity)
	{
		activity = jiarenActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.badNetworkLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.loadData(true);
	}
}
