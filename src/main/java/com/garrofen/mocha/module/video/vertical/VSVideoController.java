/*
 * Overlay for a vertical video player that shows the remaining time, a seek bar and play/pause and
 * share buttons, and drives the player through the ControllerListener passed to setVideoView. A
 * Handler loop on UPDATE_UI_EVENT polls the player about every 200 ms to refresh the bar and time
 * label and reports the position back through playing(). startUpdateUI starts the loop, while
 * stopUpdateUI and pausing stop it. While the user drags the bar the loop is halted and the label
 * follows the thumb; on release the player seeks and the loop restarts. setVideoView has to be
 * called before the loop runs or the controls are touched, since those paths use the listener
 * without a null check.
 */
package com.garrofen.mocha.module.video.vertical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.LogUtils2;

public class VSVideoController extends FrameLayout {

    public interface OnPlayButtonClickListener {
        void onClick();
    }

    /**
     * Positions and durations are in milliseconds, as getTimeFormat divides by 1000 and seekTo
     * takes the bar's progress directly. playing(pos) is called on each refresh tick while the
     * video plays.
     */
    public interface ControllerListener {
        int getCurrentPosition();

        int getDuration();

        boolean isPlaying();

        boolean isBuffering();

        void start();

        void resume();

        void pause();

        void stop();

        void seekTo(int msc);

        void playing(int pos);

        void share();
    }

    // UI
    private TextView mCurrentTime;
    private SeekBar mProgress;
    private ImageView mPlayButton;

    // Listener
    private ControllerListener mVideoView = null;
    /**
     * When set, the play button forwards its clicks here instead of toggling pause and resume
     * itself.
     */
    private OnPlayButtonClickListener mPlayListener;

    /***
     * Handler
     */
    private static final int UPDATE_UI_EVENT = 3;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_EVENT:

                    // While the player buffers, the tick only reschedules itself, leaving the bar
                    // and the label frozen until buffering ends.
                    if (mVideoView.isBuffering()) {
                        mHandler.sendEmptyMessageDelayed(UPDATE_UI_EVENT, 200);
                        break;
                    }

                    int currentTime = mVideoView.getCurrentPosition();
                    int duration = mVideoView.getDuration();
                    // Shows the time remaining, not the time elapsed: a duration of 90,000 ms at
                    // position 15,000 leaves 75 s and reads "01:15".
                    mCurrentTime.setText("" + getTimeFormat(duration - currentTime));

                    // The max is reset to the duration on every tick, so progress is in
                    // milliseconds and can go straight to seekTo.
                    mProgress.setMax(duration);
                    mProgress.setProgress(currentTime);
                    // Rescheduling keeps the loop running until removeMessages clears it.
                    mHandler.sendEmptyMessageDelayed(UPDATE_UI_EVENT, 200);

                    if (mVideoView.isPlaying()) {
                        mVideoView.playing(currentTime);
                    }
                    break;
            }
        }
    };


    /***
     * Seekbar监听器
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar bar) {
            // Halting the ticks keeps them from moving the thumb while the user drags it.
            mHandler.removeMessages(UPDATE_UI_EVENT);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Also fires on each tick's setProgress; the label always shows the time remaining at
            // the thumb's position.
            mCurrentTime.setText("" + getTimeFormat(mVideoView.getDuration() - progress));
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar bar) {
            VdsAgent.onStopTrackingTouch(this, bar);
            int dstPos = mProgress.getProgress();

            mVideoView.seekTo(dstPos);

            // Restarts the refresh loop right away rather than waiting 200 ms.
            mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
        }
    };

    public VSVideoController(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VSVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VSVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VSVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setVideoView(ControllerListener videoView) {
        mVideoView = videoView;
    }

    @SuppressLint("DefaultLocale")
    private String getTimeFormat(int mTime) {
        String timeFormat = "";
        mTime /= 1000;

        int h = mTime / 3600;
        int m = mTime % 3600 / 60;
        int s = mTime % 60;
        if (h != 0) {
            timeFormat = String.format("%02d:%02d:%02d", h, m, s);
        } else {
            timeFormat = String.format("%02d:%02d", m, s);
        }

        return timeFormat;
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout's views become children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_vs_video_controller, this, true);

        initControllerView(this);
    }

    private void initControllerView(View tar) {

        if (tar == null) {
            return;
        }

        // seek bar
        mProgress = (SeekBar) tar.findViewById(R.id.video_progress);
        if (mProgress != null) {
            mProgress.setOnSeekBarChangeListener(mSeekListener);
            // A temporary max that holds until the first tick sets it to the duration.
            mProgress.setMax(1000);
        }

        mCurrentTime = (TextView) tar.findViewById(R.id.time);

        // pause/play
        mPlayButton = (ImageView) tar.findViewById(R.id.play_icon);
        mPlayButton.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mPlayListener != null) {
                    mPlayListener.onClick();
                } else {
                    doPauseResume();
                }
            }
        });

        // share
        View share = findViewById(R.id.share_img);
        share.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mVideoView.share();
            }
        });
    }

    /***
     * 停止播放/恢复播放
     */
    public void doPauseResume() {
        LogUtils2.info(this, "doPauseResume---------------------------------");
        if (null == mVideoView) {
            return;
        }

        // Pausing stops the loop. Resuming removes any pending tick before sending a new one, so
        // only one loop runs and the refresh rate does not double.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayButton.setSelected(false);
            mPlayButton.setImageResource(R.drawable.vertical_video_play);
            mHandler.removeMessages(UPDATE_UI_EVENT);
        } else {
            mVideoView.resume();
            mPlayButton.setSelected(true);
            mPlayButton.setImageResource(R.drawable.vertical_video_suspend);
            mHandler.removeMessages(UPDATE_UI_EVENT);
            mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
        }
    }

    /**
     * Sets the button from isPlaying, then shows the suspend image whatever state was read, and
     * sends one tick to start the refresh loop.
     */
    public void startUpdateUI() {
        updatePausePlayButton();
        mPlayButton.setImageResource(R.drawable.vertical_video_suspend);
        mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
    }

    /**
     * Resets only the icon and the bar; the time label and any pending tick are left as they are.
     */
    public void resetUI() {
        mPlayButton.setImageResource(R.drawable.vertical_video_play);
        mProgress.setProgress(0);
    }

    /**
     * The selected state and the icon follow isPlaying; nothing happens before setVideoView or
     * before the button is found.
     */
    private void updatePausePlayButton() {
        LogUtils2.debug(this, "updatePausePlayButton-----------------------");
        if (null == mPlayButton || null == mVideoView) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mPlayButton.setSelected(true);
            mPlayButton.setImageResource(R.drawable.vertical_video_suspend);
        } else {
            mPlayButton.setSelected(false);
            mPlayButton.setImageResource(R.drawable.vertical_video_play);
        }
    }

    public void stopUpdateUI() {
        updatePausePlayButton();
        mHandler.removeMessages(UPDATE_UI_EVENT);
    }

    /**
     * Passing null brings back the built-in pause and resume toggle.
     */
    public void setPlayButtonListener(OnPlayButtonClickListener listener) {
        mPlayListener = listener;
    }

}
