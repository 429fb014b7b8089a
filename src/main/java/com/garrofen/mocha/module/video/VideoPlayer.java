/*
 * Full-screen activity that plays one video URL and reports back where playback stood when it
 * closed. Callers start it through openVideoPlayerForResult, which packs the cover, video URL,
 * page URL and start position into extras. onCreate reads them and autoplays from the start
 * position, or, when the video URL is null or empty, opens the page URL in the browser and closes.
 * finish is overridden to return the current position and playing state with RESULT_OK. A failure
 * dialog offers the same browser fallback or closing the player.
 */
package com.garrofen.mocha.module.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 视频播放
 */
public class VideoPlayer extends Activity {

    /**
     * Result extra keys read by the caller after the player closes; the request code identifies
     * this player's result.
     */
    public static final String RESULT_AUTO_PLAY = "RESULT_AUTO_PLAY";
    public static final String RESULT_VIDEO_POSITION = "result_video_position";
    public static final int REQUEST_CODE_FULL_PLAY_VIDEO = 54236;
    private static final int DIALOG_SHOW_TIPS = 1000;

    private YVideoView mVideoView;
    private int mSeekTo;

    private String mVideoUrl;
    private String mPageUrl;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky mode needs API 19, which is why the version check and the NewApi
        // suppression are there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //时刻隐藏statusBar，虚拟按键，全屏显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.activity_videoplayer);

        mVideoView = (YVideoView)findViewById(R.id.video_view);
        mVideoView.setCanAdjust(true);

        String thumbUrl = getIntent().getStringExtra("thumb_url");
        // The cover is sized against the screen height rather than its width.
        mVideoView.setVideoCover(thumbUrl, ViewUtil.getScreenHeight(getApplicationContext()));
        mVideoUrl = getIntent().getStringExtra("url");
        mPageUrl = getIntent().getStringExtra("page_url");
        // Defaults to 0 when no position was passed.
        mSeekTo = getIntent().getIntExtra("start_position", 0);
        // With no playable URL the player never starts and the activity closes at once through the
        // browser fallback; mVideoView is already set, so finish still returns a result.
        if (mVideoUrl == null || mVideoUrl.equals("")) {
            watchVideoInBrowser();
        } else {
            mVideoView.setFullScreenIcon(R.drawable.full_screen_back);
            mVideoView.setAutoPlay(true);
            mVideoView.setVideoUrl(mVideoUrl);
            mVideoView.setStartPosition(mSeekTo);

            // The full-screen icon acts as a back button here and closes the player.
            mVideoView.setFullScreenClickListener(new YVideoView.OnFullScreenClickListener() {
                @Override
                public void click() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping here means playback does not go on after the activity is hidden.
        mVideoView.stop();
    }

    /**
     * The extra keys must match those read in onCreate, and the result comes back to the
     * activity's onActivityResult with REQUEST_CODE_FULL_PLAY_VIDEO.
     */
    public static void openVideoPlayerForResult(Activity context, String thumbUrl, String videoUrl, String pageUrl, int startPosition) {
        Intent intent = new Intent(context, VideoPlayer.class);
        intent.putExtra("thumb_url", thumbUrl);
        intent.putExtra("url", videoUrl);
        intent.putExtra("page_url", pageUrl);
        intent.putExtra("start_position", startPosition);
        context.startActivityForResult(intent, REQUEST_CODE_FULL_PLAY_VIDEO);
    }

    /**
     * Fragment variant, so the result is delivered to the fragment's onActivityResult rather than
     * only to its host activity.
     */
    public static void openVideoPlayerForResult(Fragment fragment, String thumbUrl, String videoUrl, String pageUrl, int startPosition) {
        Intent intent = new Intent(fragment.getContext(), VideoPlayer.class);
        intent.putExtra("thumb_url", thumbUrl);
        intent.putExtra("url", videoUrl);
        intent.putExtra("page_url", pageUrl);
        intent.putExtra("start_position", startPosition);
        fragment.startActivityForResult(intent, REQUEST_CODE_FULL_PLAY_VIDEO);
    }

    @SuppressLint("NewApi")
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder;
        // The themed Builder constructor exists from API 11, which is what a check for greater
        // than GINGERBREAD_MR1 (API 10) selects.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            builder = new AlertDialog.Builder(this, R.style.dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // Only the tips id gets the custom dialog: the positive button runs watchVideoInBrowser
        // and the negative one closes the player.
        if (DIALOG_SHOW_TIPS == id) {
            builder.setMessage("\u89c6\u9891\u52a0\u8f7d\u5931\u8d25\uff0c\u662f\u5426\u53bb\u7f51\u9875\u89c2\u770b?")
                    .setPositiveButton("\u53bb\u7f51\u9875\u89c2\u770b", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int id) {
                            VdsAgent.onClick(this, dialog, id);
                            watchVideoInBrowser();
                        }
                    })
                    .setNegativeButton("\u5173\u95ed\u64ad\u653e\u5668", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int id) {
                            VdsAgent.onClick(this, dialog, id);
                            // User cancelled the dialog
                            finish();
                        }
                    });
            dialog = builder.create();
        } else {
            // Any other id falls through to the framework default.
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    protected void watchVideoInBrowser() {
        // The null check lets this run even when no video view exists, and playback stops before
        // the browser takes over.
        if (mVideoView != null) {
            mVideoView.stop();
        }
        Browser.openUrl(mPageUrl, this);
        finish();
    }

    @Override
    public void finish() {
        // The result is only set when the video view exists; the caller gets the position reached
        // and whether it was still playing.
        if (mVideoView != null) {
            Intent data = new Intent();
            data.putExtra(RESULT_VIDEO_POSITION, mVideoView.getCurrentPosition());
            data.putExtra(RESULT_AUTO_PLAY, mVideoView.isPlaying());
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }
}
