/*
 * A FrameLayout of playback controls (seek bar, current and total time, full-screen button)
 * inflated from R.layout.mediacontrollers, driving the ControllerListener given to setVideoView. A
 * Handler runs two self-rescheduling 200 ms loops: UPDATE_UI_EVENT refreshes the seek bar and time
 * labels while the controls are visible and playing, and UPDATE_PROGRESS refreshes the outside
 * progress bar and reports the position through playing(). FADE_OUT hides the controls after a
 * delay. setVideoView and setWidget must be called before show, hide or any loop message runs,
 * because those paths use mVideoView, mPlayButton and mBackgroundProgressBar directly.
 */
package com.garrofen.mocha.module.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.VideoSeekBar;

public class YController extends FrameLayout {
    private Context mContext;
    /**
     * Set only by the two-argument constructor; with the one-argument constructor nothing is
     * inflated and onFinishInflate skips setup.
     */
    private YController mRoot;
    private View mTitleView;
    private ProgressBar mBackgroundProgressBar;
    private VideoSeekBar mProgress;
    private TextView mEndTime, mCurrentTime;
    private ImageView mPlayButton;
    private static final int TIME_OUT = 5 * 1000; //5秒
    private static final int FADE_OUT = 1; //隐藏控制栏
    /**
     * The codes only need to be distinct; 2 is not used.
     */
    private static final int UPDATE_UI_EVENT = 3;//更新进度条，当前时间事件
    private static final int UPDATE_PROGRESS = 4;

    private ControllerListener mVideoView;
    private View mControllerLayout;
    private ImageView mFullScreenButton;

    public void setVideoView(ControllerListener videoView) {
        mVideoView = videoView;
    }

    public YController(Context context) {
        super(context);
    }

    public YController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.mediacontrollers, this, true);
        mRoot = this;
        mContext = context;
    }

    @SuppressLint("DefaultLocale")
    private void updateTextViewWithTimeFormat(TextView view, int time) {
        // The value is whole seconds: 3,725,000 ms gives 3725 s, shown as "01:02:05", and 65,000
        // ms shows as "01:05" since the hours part is dropped when zero.
        int milliseconds = (time / 1000);
        int hours = milliseconds / 3600;
        int minutes = (milliseconds % 3600) / 60;
        int seconds = milliseconds % 60;

        String format = hours != 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);

        view.setText(format);
    }

    @Override
    public void onFinishInflate() {
        if (mRoot != null)
            initControllerView(mRoot);
    }

    private void initControllerView(View v) {
        mControllerLayout = mRoot.findViewById(R.id.controller_layout);

        // Views are found by resource name at runtime. The max of 1000 lasts only until
        // UPDATE_UI_EVENT sets it to the duration, after which progress is in milliseconds.
        mProgress = (VideoSeekBar) v.findViewById(getResources().getIdentifier("mediacontroller_seekbar", "id", mContext.getPackageName()));
        if (mProgress != null) {
            if (mProgress instanceof SeekBar)
                mProgress.setOnSeekBarChangeListener(mSeekListener);
            mProgress.setMax(1000);
        }

        mEndTime = (TextView) v.findViewById(getResources().getIdentifier("mediacontroller_time_total", "id", mContext.getPackageName()));
        mCurrentTime = (TextView) v.findViewById(getResources().getIdentifier("mediacontroller_time_current", "id", mContext.getPackageName()));
        mFullScreenButton = (ImageView) v.findViewById(getResources().getIdentifier("mediacontroller_fullscreen", "id", mContext.getPackageName()));
        // The layout must contain this button, because the listener is set without a null check;
        // clicks are passed straight to fullScreenClicked.
        mFullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mVideoView.fullScreenClicked();
            }
        });
    }

    public void setFullScreenIcon(int resId) {
        if (mFullScreenButton != null) mFullScreenButton.setImageResource(resId);
    }

    public void doPauseResume() {
        LogUtils2.debug(this, "doPauseResume---------------------------------");
        // Toggles on the player's actual state, not on the button, so a button shown out of step
        // is corrected on the next tap.
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mPlayButton.setSelected(false);
                mPlayButton.setImageResource(R.drawable.play_icon);
            } else {
                mVideoView.resume();
                mPlayButton.setSelected(true);
                mPlayButton.setImageResource(R.drawable.suspend_icon);
            }
        }
    }

    public void showController(boolean autoHide) {
        show(TIME_OUT, autoHide);
    }

    /**
     * Show the controller on screen. With autoHide it goes away after 'timeout' milliseconds.
     *
     * @param timeout The timeout in milliseconds. Use 0 to schedule no hiding.
     */
    public void show(int timeout, boolean autoHide) {
        if (mControllerLayout.getVisibility() != View.VISIBLE)
            mControllerLayout.setVisibility(View.VISIBLE);
        showTitle(true);
        updatePausePlayButton();
        showPlayButton(true);

        // Starts the UI loop and stops the outside progress loop while the controls are visible;
        // hide restarts it.
        mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
        mHandler.removeMessages(UPDATE_PROGRESS);
        // A timeout of 0 leaves any pending FADE_OUT in place; otherwise it is cancelled and
        // rescheduled only when autoHide is set.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            if (autoHide)
                mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
        }
    }

    public void hide() {
        LogUtils2.debug(this, "hide()-------------------------");
        if (mControllerLayout.getVisibility() == View.VISIBLE) {
            // Hiding the controls and the title and play button is done in separate steps so the
            // overlay can be partly visible while the title stays.
            try {
                mControllerLayout.setVisibility(View.GONE);
            } catch (IllegalArgumentException ex) {
                LogUtils2.error(this, "MediaController already removed");
            }
        }
        showTitle(false);
        showPlayButton(false);
        if (mHandler.hasMessages(UPDATE_PROGRESS))
            mHandler.removeMessages(UPDATE_PROGRESS);

        mHandler.sendEmptyMessage(UPDATE_PROGRESS);
    }

    public boolean isControllerShown() {
        return mControllerLayout.getVisibility() == View.VISIBLE;
    }

    private void updatePausePlayButton() {
        LogUtils2.info(this, "updatePausePlayButton-----------------------");
        if (mRoot == null || mPlayButton == null || mVideoView == null)
            return;

        if (mVideoView.isPlaying()) {
            mPlayButton.setImageResource(R.drawable.suspend_icon);
            mPlayButton.setSelected(true);
        } else {
            mPlayButton.setImageResource(R.drawable.play_icon);
            mPlayButton.setSelected(false);
        }
    }

    public void onVideoViewTouched(boolean autoHide) {
        if (mControllerLayout.getVisibility() == View.VISIBLE) {
            // Hiding by touch does not restart UPDATE_PROGRESS or cancel a pending FADE_OUT; when
            // that FADE_OUT fires, hide() restarts the loop.
            mControllerLayout.setVisibility(View.GONE);
            showTitle(false);
            showPlayButton(false);
        } else {
            showController(autoHide);
        }
    }

    public void OnVideoViewTouch(boolean autoHide) {
        showController(autoHide);
    }

    public void stopUpdateUI() {
        // Stops both loops, but a pending FADE_OUT still calls hide(), which starts
        // UPDATE_PROGRESS again.
        mHandler.removeMessages(UPDATE_UI_EVENT);
        mHandler.removeMessages(UPDATE_PROGRESS);
    }

    public void startUpdateUI() {
        // Shows the controls without auto-hide, which also starts the UI loop.
        showController(false);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;

                case UPDATE_UI_EVENT:
                    // While buffering, checks again every 200 ms without touching the labels.
                    if (mVideoView.isBuffering()) {
                        mHandler.sendEmptyMessageDelayed(UPDATE_UI_EVENT, 200);
                        return;
                    }
                    pos = mVideoView.getCurrentPosition();
                    int duration = mVideoView.getDuration();
                    updateTextViewWithTimeFormat(mCurrentTime, pos);
                    updateTextViewWithTimeFormat(mEndTime, duration);
                    // Setting max to the duration keeps progress in milliseconds, matching the
                    // seekTo call and the time label in the seek listener.
                    mProgress.setMax(duration);
                    mProgress.setProgress(pos);
                    // The loop goes on only while the controls are visible and the video plays;
                    // pausing or hiding ends it until the next show or seek.
                    if (mControllerLayout.getVisibility() == View.VISIBLE && mVideoView.isPlaying())
                        mHandler.sendEmptyMessageDelayed(UPDATE_UI_EVENT, 200);
                    break;
                case UPDATE_PROGRESS:
                    if (mVideoView.isBuffering()) {
                        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 200);
                        return;
                    }
                    pos = mVideoView.getCurrentPosition();
                    duration = mVideoView.getDuration();
                    mBackgroundProgressBar.setMax(duration);
                    mBackgroundProgressBar.setProgress(pos);
                    // Reschedules every time, so it runs until show, stopUpdateUI or the start of
                    // a drag removes it.
                    mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 200);
                    if (mVideoView.isPlaying())
                        mVideoView.playing(pos);
                    break;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Remove these messages until the video is finished seeking.
            mHandler.removeMessages(UPDATE_UI_EVENT);
            mHandler.removeMessages(UPDATE_PROGRESS);
            // Reports the position at which the drag began.
            mVideoView.scroll(mProgress.getProgress());
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // The progress is shown as a time, which is correct once UPDATE_UI_EVENT has set the
            // max to the duration.
            updateTextViewWithTimeFormat(mCurrentTime, progress);
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar bar) {
            VdsAgent.onStopTrackingTouch(this, bar);
            int pos = mProgress.getProgress();
            // Seeks only when the drag ends, then restarts both loops; the UI loop keeps going
            // only if the controls are visible and playing.
            mVideoView.seekTo(pos);
            mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
            if (mHandler.hasMessages(UPDATE_PROGRESS))
                mHandler.removeMessages(UPDATE_PROGRESS);

            mHandler.sendEmptyMessage(UPDATE_PROGRESS);
        }
    };

    /**
     * Implemented by the video view; positions and durations are in milliseconds, as the time
     * formatting assumes.
     */
    public interface ControllerListener {
        void start();

        void pause();

        void resume();

        void stop();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        boolean isBuffering();

        void playing(int position);

        void scroll(int scroll);

        void fullScreenClicked();
    }

    public void setVideoTitle(View title) {
        mTitleView = title;
    }

    private void showTitle(boolean showIt) {
        if (mTitleView != null)
            if (showIt) {
                if (mTitleView.getVisibility() != View.VISIBLE)
                    mTitleView.setVisibility(View.VISIBLE);
            } else {
                if (mTitleView.getVisibility() != View.GONE)
                    mTitleView.setVisibility(View.GONE);
            }
    }

    public void setWidget(ImageView ivPlayPause, ProgressBar pbBackground) {
        mPlayButton = ivPlayPause;
        mBackgroundProgressBar = pbBackground;
        // The max of 1000 is replaced by the duration at the first UPDATE_PROGRESS run.
        mBackgroundProgressBar.setMax(1000);
        if (mHandler.hasMessages(UPDATE_PROGRESS))
            mHandler.removeMessages(UPDATE_PROGRESS);

        // Starts the outside progress loop as soon as the widgets are attached, after removing any
        // queued message so only one chain runs; the button starts in the playing state.
        mHandler.sendEmptyMessage(UPDATE_PROGRESS);
        mPlayButton.setSelected(true);
        mPlayButton.setImageResource(R.drawable.suspend_icon);
    }

    private void showPlayButton(boolean showIt) {
        if (mPlayButton != null)
            if (showIt) {
                if (mPlayButton.getVisibility() != View.VISIBLE)
                    mPlayButton.setVisibility(View.VISIBLE);
            } else {
                if (mPlayButton.getVisibility() != View.GONE)
                    mPlayButton.setVisibility(View.GONE);
            }
    }

    public void showFullScreenIcon(boolean profile) {
        // mEndTime must sit in a RelativeLayout, since its layout params are cast to that type.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mEndTime.getLayoutParams();
        if (profile) {
            mFullScreenButton.setVisibility(VISIBLE);
            // The wider right margin keeps the total time clear of the visible full-screen button.
            p.setMargins(0, 0, ViewUtil.dpToPx(mContext, 55f), 0);
        } else {
            mFullScreenButton.setVisibility(GONE);
            p.setMargins(0, 0, ViewUtil.dpToPx(mContext, 13f), 0);
        }
        mEndTime.setLayoutParams(p);
    }

    public void replayUpdateController() {
        updatePausePlayButton();
        // Restarts the outside progress loop; a chain already queued is not removed first, so two
        // chains can run.
        mHandler.sendEmptyMessage(UPDATE_PROGRESS);
    }
}
