/*
 * Builds an inline video player for one list item inside a given container, sized to the screen
 * width, and records each playback state change as a video action. The work happens in
 * onActivityResult, not in the constructor: it resizes the container, creates the view through
 * VideoViewFactory, wires the full-screen and status callbacks, hides the cover view, and
 * registers the view with CurrentVideoHolder. The status callbacks toggle the shared cover view
 * and the optional highlight listener, then hand a filled VideoActionModel to VideoActionRecorder.
 * setHighLightListener can be called before or after playback starts, because each callback reads
 * the field when it fires.
 */
package com.garrofen.mocha.module.selected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.video.VideoActionModel;
import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;
import com.garrofen.mocha.module.selected.adapter.VideoFullClickListener;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.VideoViewFactory;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.VideoActionRecorder;

public class SelectedVideoPlayer {

    private Context context;

    /**
     * Optional. Every use is null-checked, so leaving it unset only skips the show and hide calls.
     */
    private OnHighLightListener highLightListener;

    private View coverView;
    private ViewGroup container;
    private VideoListModel videoModel;
    /**
     * May be null, in which case a full-screen click does nothing.
     */
    private VideoFullClickListener fullClickListener;

    public SelectedVideoPlayer(Context context, ViewGroup container, View coverView, VideoListModel videoModel, VideoFullClickListener fullClickListener) {
        this.context = context;
        this.container = container;
        this.coverView = coverView;
        this.videoModel = videoModel;
        this.fullClickListener = fullClickListener;
    }

    /**
     * Does nothing when videoModel is null. Otherwise each call creates a new video view in the
     * container, and the three request arguments only decide the start position at the end.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (videoModel != null) {
            //容器按屏幕宽度以 16:9 显示
            int screenWidth = ViewUtil.getScreenWidth(context);
            // Example: a 1080 px wide screen gives round(1080 × 0.5625) = round(607.5) = 608 px.
            int screenHeight = (int) Math.round(screenWidth * 0.5625);
            // Expects the container to already have layout params. They are edited in place and
            // then set again so the new size takes effect.
            ViewGroup.LayoutParams videoParams = container.getLayoutParams();
            videoParams.width = screenWidth;
            videoParams.height = screenHeight;
            container.setLayoutParams(videoParams);

            final YVideoView videoView = VideoViewFactory.createVideoView(container, screenWidth, screenHeight, videoModel.picURL, videoModel.videoViewURL, videoModel, true, null,videoModel.videoFramePicURL);

            videoView.setVideoTitle(buildVideoTitle(videoModel));

            // Passes the playback position read at click time, so the full-screen handler receives
            // the point the inline player had reached.
            videoView.setFullScreenClickListener(new YVideoView.OnFullScreenClickListener() {
                @Override
                public void click() {
                    if (fullClickListener != null) {
                        fullClickListener.onClickFullScreen(container, coverView, videoView.getCurrentPosition(), videoModel);
                    }
                }
            });

            // Each callback builds its own action record with the same video, page and user
            // fields. Only actionType and videoSecond differ: playing 1, pause 2, scroll 3, stop
            // 4, complete 5.
            videoView.setVideoStatusListener(new YVideoView.OnVideoStatusListener() {
                @Override
                public void stop(long currentTime) {
                    // Stopping brings the cover back over the player, the reverse of what playing
                    // does.
                    coverView.setVisibility(View.VISIBLE);
                    if (highLightListener != null) {
                        highLightListener.hide();
                    }

                    VideoActionModel actionModel = new VideoActionModel();
                    actionModel.actionType = 4;
                    actionModel.actionTime = TimeUtils.getCurrentTime();
                    // The position is stored as decimal text, e.g. 12345 becomes "12345".
                    actionModel.videoSecond = "" + currentTime;
                    actionModel.videoID = videoModel.id;
                    actionModel.pageType = 0;
                    // The user id is read from preferences on every event, not cached when the
                    // player is built.
                    actionModel.userID = PreferenceStore.getInstance(context).getUid();

                    record(actionModel);
                }

                @Override
                public void pause(long currentTime) {
                    // Pause hides the highlight but leaves the cover view in whatever state it
                    // already has.
                    if (highLightListener != null) {
                        highLightListener.hide();
                    }

                    VideoActionModel actionModel = new VideoActionModel();
                    actionModel.actionType = 2;
                    actionModel.actionTime = TimeUtils.getCurrentTime();
                    actionModel.videoSecond = "" + currentTime;
                    actionModel.videoID = videoModel.id;
                    actionModel.pageType = 0;
                    actionModel.userID = PreferenceStore.getInstance(context).getUid();

                    record(actionModel);
                }

                @Override
                public void playing(long currentTime) {
                    coverView.setVisibility(View.GONE);
                    if (highLightListener != null) {
                        highLightListener.show();
                    }

                    VideoActionModel actionModel = new VideoActionModel();
                    actionModel.actionType = 1;
                    actionModel.actionTime = TimeUtils.getCurrentTime();
                    actionModel.videoSecond = "" + currentTime;
                    actionModel.videoID = videoModel.id;
                    actionModel.pageType = 0;
                    actionModel.userID = PreferenceStore.getInstance(context).getUid();

                    record(actionModel);
                }

                @Override
                public void scroll(long currentTime) {
                    VideoActionModel actionModel = new VideoActionModel();
                    actionModel.actionType = 3;
                    actionModel.actionTime = TimeUtils.getCurrentTime();
                    actionModel.videoSecond = "" + currentTime;
                    actionModel.videoID = videoModel.id;
                    actionModel.pageType = 0;
                    actionModel.userID = PreferenceStore.getInstance(context).getUid();

                    record(actionModel);
                }

                @Override
                public void complete() {
                    VideoActionModel actionModel = new VideoActionModel();
                    actionModel.actionType = 5;
                    actionModel.actionTime = TimeUtils.getCurrentTime();
                    // Completion carries no position, so videoSecond is fixed at "0".
                    actionModel.videoSecond = "0";
                    actionModel.videoID = videoModel.id;
                    actionModel.pageType = 0;
                    actionModel.userID = PreferenceStore.getInstance(context).getUid();

                    record(actionModel);
                }
            });

            // The cover is hidden as soon as the player is built, before any playing callback
            // arrives.
            coverView.setVisibility(View.GONE);

            // Registered only after all listeners are attached.
            CurrentVideoHolder.setCurrent(videoView);

            // The start position is applied only for request code 54236 with RESULT_OK and a
            // non-null intent. If the extra is absent, it defaults to 0.
            if (requestCode == 54236 && resultCode == Activity.RESULT_OK && data != null) {
                videoView.setStartPosition(data.getIntExtra("result_video_position",0));
            }
        }
    }

    /**
     * Single path through which all five status callbacks hand their records to the recorder.
     */
    private void record(VideoActionModel actionModel) {
        VideoActionRecorder.recordVideoAction(context, actionModel);
    }

    /**
     * Never returns null. A null or empty part becomes an empty string, so two empty parts give "
     * | ". The title is trimmed but the source text is not: source "A" and title " B " give "A |
     * B".
     */
    @NonNull
    private String buildVideoTitle(VideoListModel videoModel) {
        String sourceTypeTxt = "";
        String title = "";
        if (videoModel.title != null && !videoModel.title.equals("")) {
            title = videoModel.title.trim();
        }

        if (videoModel.sourceTypeTxt != null && !videoModel.sourceTypeTxt.equals("")) {
            sourceTypeTxt = videoModel.sourceTypeTxt;
        }

        return sourceTypeTxt + " | " + title;
    }

    /**
     * Can be set after onActivityResult, because the callbacks read the field when they fire.
     */
    public void setHighLightListener(OnHighLightListener listener) {
        this.highLightListener = listener;
    }

}
