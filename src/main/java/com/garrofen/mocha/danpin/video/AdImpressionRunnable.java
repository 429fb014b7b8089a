/*
 * Reports one pre-roll ad impression each time it runs: it pings the ad's impression-tracking URL
 * with the client IP and sends a playback analytics event carrying the ad id and the current user
 * id.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ImpressionTracker;

/**
 * Task that reports an impression of the pre-roll ad.
 */
final class AdImpressionRunnable implements Runnable
{
	final DanPinVideoDetails details;
	final VideoInfoModel model;

	AdImpressionRunnable(DanPinVideoDetails details, VideoInfoModel model)
	{
		this.details = details;
		this.model = model;
	}

	@Override
	public void run()
	{
		// The ping is handed to a background task, so run returns without waiting for the request.
		ImpressionTracker.trackUrl(details.appContext, model.getClientIP(), model.getAdvertise().getStatsImpURL());
		MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(0, "视频广告贴片播放", 5, model.getAdvertise().getId() + "",
				details.prefs3.getUid()));
	}
}
