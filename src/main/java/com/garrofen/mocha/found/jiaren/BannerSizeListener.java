/*
 * Resizes the banner so it keeps the image's aspect ratio at the full screen width once the image
 * size is known.
 */
package com.garrofen.mocha.found.jiaren;

import android.content.Context;
import android.widget.LinearLayout;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.FlipperView;

final class BannerSizeListener implements FlipperView.OnImageSizeListener
{
	private final JiarenActivity activity;

	BannerSizeListener(final JiarenActivity jiarenActivity)
	{
		activity = jiarenActivity;
	}

	@Override
	public void onSizeReady(int width, int height)
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.banner.getLayoutParams();
		// Multiplying by 1.0 avoids integer division. Example: a 750x300 image on a 1080-wide
		// screen gives a ratio of 0.4 and a height of 432.
		double imageRatio = height / (width * 1.0);
		lp.height = (int) Math.round(CommonUtils2.getScreenWidth((Context) activity) * imageRatio);
		activity.banner.setLayoutParams(lp);
	}
}
