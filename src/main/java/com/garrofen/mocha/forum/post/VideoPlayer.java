/*
 * Full-screen video player. It reads "thumb_url", "url", "page_url" and "start_position" from its
 * intent. With a non-empty url it autoplays from the start position. Without one it opens
 * "page_url" in Browser and finishes. Dialog id 1000 offers the same fallback when loading fails,
 * pairing a browser button with a close button through the listener classes it creates.
 */
package com.garrofen.mocha.forum.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.video.YVideoView;

public class VideoPlayer extends Activity {
	private String url;
	private String pageUrl;
	private long startPosition;

	private YVideoView videoView;

	/**
	 * The video is stopped before the page opens, and finish follows, so the player never stays
	 * behind the browser.
	 */
	protected final void openInBrowser(){
		if(videoView != null)
		{
			this.videoView.stop();
		}
		Browser.openUrl(this.pageUrl, this);
		this.finish(); // 打开网页后就销毁视频播放器
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏系统栏
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		setContentView(R.layout.activity_videoplayer_legacy);
		
		
		View v = findViewById(R.id.close);
		v.setOnClickListener(new VideoPlayerBackListener(this));
		
		videoView = (YVideoView) this.findViewById(R.id.video_view);
		videoView.setCanAdjust(true);
		String thumbUrl = getIntent().getStringExtra("thumb_url");
		videoView.loadCover(thumbUrl, CommonUtils2.getScreenHeight(getApplicationContext()));

		url = getIntent().getStringExtra("url");
		pageUrl = getIntent().getStringExtra("page_url");
		// Read with getIntExtra, so the position is expected as an int and widened into the long
		// field. A missing extra starts playback at 0.
		startPosition = getIntent().getIntExtra("start_position", 0); // 视频起始播放位置

		// A null url and an empty url both count as missing.
		if(url != null && !url.equals(""))
		{
			videoView.setFullScreenIcon(R.drawable.full_screen_back);
			videoView.setAutoPlay(true);
			videoView.setVideoUrl(url);
			videoView.setStartPosition(startPosition);
			videoView.setFullScreenClickListener(new VideoPlayerCloseListener(this));
		}else{
			openInBrowser(); // 视频url不存在直接打开网页
		}
	}

	
	@Override
	@Deprecated
	@SuppressLint("NewApi")
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		
		if(Build.VERSION.SDK_INT > 10){
			builder = new AlertDialog.Builder(this, R.style.dialog);
		}else{
			builder = new AlertDialog.Builder(this);
		}
		// Only id 1000 is built here. Any other id goes to the Activity default.
		if (1000 == id) {
			builder.setMessage("视频加载失败，是否去网页观看?").setPositiveButton("去网页观看", new VideoRetryDialogListener(this))
					.setNegativeButton("关闭播放器", new VideoExitDialogListener(this));
			dialog = builder.create();
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
}
