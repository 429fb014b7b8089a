/*
 * Handles touches on the pre-roll ad. When the ad has a click URL, it pings the ad's
 * click-tracking URL with the client IP, sends a click analytics event carrying the ad id and the
 * current user id, and then opens the click URL in the browser.
 */
package com.garrofen.mocha.danpin.video;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ImpressionTracker;

final class AdTouchListener implements View.OnTouchListener
{
	final DanPinVideoDetails details;
	final VideoInfoModel model;

	AdTouchListener(DanPinVideoDetails details, VideoInfoModel model)
	{
		this.details = details;
		this.model = model;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		String clickUrl = model.getAdvertise().getClickURL();
		// An ad without a click URL ignores touches entirely, so neither tracking nor navigation
		// happens.
		if (clickUrl != null)
		{
			ImpressionTracker.trackUrl(details.appContext, model.getClientIP(), model.getAdvertise().getStatsClkURL());
			MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(0, "视频广告贴片点击", 5, model.getAdvertise().getId() + "",
					details.prefs3.getUid()));
			Browser.openUrl(clickUrl, details.appContext);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
