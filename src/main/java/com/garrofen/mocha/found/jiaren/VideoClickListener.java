/*
 * Opens the video detail screen for the id that bindData stored in the clicked row's tag; that tag
 * must be an Integer.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;

final class VideoClickListener implements View.OnClickListener
{
	private final JiarenActivity activity;

	VideoClickListener(final JiarenActivity jiarenActivity)
	{
		activity = jiarenActivity;
	}

	@Override
	public void onClick(View v)
	{
		Integer id = (Integer) v.getTag();
		DanPinVideoDetails.startVideo(activity, id.intValue());
	}
}
