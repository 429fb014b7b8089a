/*
 * Opens the screen that a clicked item or banner points to, chosen by an integer source type, and
 * logs a TCAgent event before each launch. Both methods share the same mapping: 1 video details, 2
 * old album, 3 forum post, 4 web page, 5 selfie topic, 6 new album. Any other type does nothing
 * and logs nothing. A new type has to be added to both switches.
 */
package com.garrofen.mocha.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.selfie.SelfieActivity;
import com.garrofen.mocha.youpin.newalbum.NewAlbum;
import com.garrofen.mocha.youpin.newalbum.OldAlbumActivity;

public final class ClickRouter {
	public static void openTarget(Context context, int sourceType,
				String targetId,String  clickSource) {
		// An unparsable or null targetId leaves id at 0. That is expected for type 4, where
		// targetId is a URL and is passed through unparsed.
		int id = 0;
		try {
			id = Integer.valueOf(targetId);
		} catch (NumberFormatException e) {
		}
		switch (sourceType) {
		case 1:
			// The event id is the caller's clickSource, and the label names the kind of target.
			TCAgent.onEvent(context,clickSource,"点击优品");
			DanPinVideoDetails.startVideo(context, id);
			break;
		case 2:
			TCAgent.onEvent(context,clickSource,"点击专辑");
			OldAlbumActivity.start10(context, id);
			break;
		case 3:
			TCAgent.onEvent(context,clickSource,"点击论坛帖子");
			PostDetailsActivity.startPostById(context, id);
			break;
		case 4:
			TCAgent.onEvent(context,clickSource,"点击web页");
			Browser.openUrl(targetId, context);
			break;
		case 5:
			TCAgent.onEvent(context,clickSource,"点击自拍主题");
			SelfieActivity.startByTargetId(context, id);
			break;
		case 6:
			TCAgent.onEvent(context,clickSource,"点击新专题");
			NewAlbum.startAlbum(context, id);
			break;
		}
	};

	public static void openBanner(Context context,
				BannerListModel banner,String clickSource){
		if (banner == null) {
			return;
		}
		// Banner clicks use the banner's own id and, for type 4, its source data as the URL. They
		// log under clickSource plus a fixed suffix, so banner clicks are counted apart from
		// ordinary clicks.
		switch (banner.sourceType) {
		case 1:
			TCAgent.onEvent(context,clickSource+"banner点击次数","点击优品");
			DanPinVideoDetails.startVideo(context, banner.id);
			break;
		case 2:
			TCAgent.onEvent(context,clickSource+"banner点击次数","点击专辑");
			OldAlbumActivity.start10(context, banner.id);
			break;
		case 3:
			TCAgent.onEvent(context,clickSource+"banner点击次数","点击论坛帖子");
			PostDetailsActivity.startPostById(context,banner.id);
			break;
		case 4:
			TCAgent.onEvent(context,clickSource+"banner点击次数","点击web页");
			Browser.openUrl(banner.sourceData,context);
			break;
		case 5:
			TCAgent.onEvent(context,clickSource+"banner点击次数","点击自拍主题");
			SelfieActivity.startByTargetId(context, banner.id);
			break;
		case 6:
			TCAgent.onEvent(context,clickSource+"banner点击次数","点击新专题");
			NewAlbum.startAlbum(context,banner.id);
			break;
		}
	}

}
