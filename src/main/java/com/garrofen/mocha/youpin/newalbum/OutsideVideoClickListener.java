/*
 * Opens an outside video when its thumbnail is clicked. A video type of 99 sends the page URL to
 * Browser.openUrl. Every other type starts VideoPlayer with the view, thumbnail and page URLs as
 * the extras url, thumb_url and page_url. FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start
 * the player.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.forum.post.VideoPlayer;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataOutsideVideoModel;

/**
 * 站外视频点击监听器
 */
final class OutsideVideoClickListener implements View.OnClickListener {
	final Context context;
	final SubjectFloorDataOutsideVideoModel video;
	OutsideVideoClickListener(SubjectFloorDataOutsideVideoModel dataModel, Context context) {
		this.video = dataModel;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		if (this.video.getVideoType() == 99) {
			Browser.openUrl(video.getVideoPageURL(), this.context);
		} else {
			Intent intent = new Intent(this.context, VideoPlayer.class);
			intent.putExtra("url", video.getVideoViewURL());
			intent.putExtra("thumb_url", video.getVideoPicURL());
			intent.putExtra("page_url", video.getVideoPageURL());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);		
		}
	}
}
