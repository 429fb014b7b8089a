/*
 * Handles touches on the ad shown with the main video. When that ad has a click URL, it pings the
 * click-tracking URL with the client IP, sends a click analytics event with the ad id and user id,
 * and opens the URL in the browser.
 */
package com.garrofen.mocha.danpin.video;

import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ImpressionTracker;

final class OnClickAdTouchListener implements View.OnTouchListener
{
	final DanPinVideoDetails details;
	final VideoInfoModel model;

	OnClickAdTouchListener(DanPinVideoDetails details, VideoInfoModel model)
	{
		this.details = details;
		this.model = model;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		String clickUrl = model.getOnClickAd().getClickURL();
		if (clickUrl != null)
		{
			ImpressionTracker.trackUrl(details.appContext, model.getClientIP(), model.getOnClickAd().getStatsClkURL());
			MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(0, "视频广告正片点击", 5, model.getOnClickAd().getId() + "",
					details.prefs3.getUid()));
			Browser.openUrl(clickUrl, details.appContext);
		}
		// Returning false keeps the touch unconsumed, so other handlers on the view still receive
		// it.
		return false;
	}
}
