/*
 * Control bar for a video player, with a seek bar, a current/total time label, a play-pause button
 * and a share button, all driving a ControllerListener set through setVideoView. While updates are
 * on, a handler message reposts itself every 200 ms. Each run refreshes the label and seek bar
 * from the listener's position and duration and reports the position through playing(). Dragging
 * the seek bar pauses this loop and seeks on release, and startUpdateUI, stopUpdateUI and
 * doPauseResume start or cancel it. setVideoView must be called before the loop or the seek and
 * share controls run, since those call mVideoView without a null check.
 */
package com.garrofen.mocha.module.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

public class LiveVideoController extends FrameLayout {

    private static final int UPDATE_UI_EVENT = 3;

    private SeekBar mProgress;
    private ImageView mPlayButton;
    private TextView mCurrentTime;
    private LiveVideoController mRoot;
    private Context mContext;

    public void setVideoView(ControllerListener videoView) {
        this.mVideoView = videoView;
    }

    private ControllerListener mVideoView;

    /**
     * This constructor inflates nothing, so mRoot stays null and onFinishInflate wires no child
     * views.
     */
    public LiveVideoController(Context context) {
        super(context);
    }

    /**
     * Layout constructor: it inflates the controller layout into this view and sets mRoot, which
     * onFinishInflate checks before wiring the children.
     */
    public LiveVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.live_view_video_controller, this, true);
        mRoot = this;
        mContext = context;
    }

    @SuppressLint("DefaultLocale")
    private String getTimeFormat(int time) {
        int second = time / 1000;
        int hour = second / (60 * 60);
        int minute = (second % (60 * 60)) / 60;
        second = second % 60;

        if (hour != 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_EVENT:
                    // While the player is buffering, the position is not read; the loop just
                    // checks again in 200 ms.
                    if(mVideoView.isBuffering()) {
                        mHandler.sendEmptyMessageDelayed(UPDATE_UI_EVENT, 200);
                        return;
                    }
                    int currentPosition = mVideoView.getCurrentPosition();
                    int duration = mVideoView.getDuration();
                    mCurrentTime.setText(getTimeFormat(currentPosition) + "/" + getTimeFormat(duration));
                    // The seek bar's range is the duration itself, so its progress values are
                    // milliseconds that seekTo can take directly.
                    mProgress.setMax(duration);
                    mProgress.setProgress(currentPosition);
                    // Rescheduling before the playing callback keeps the loop going until
                    // removeMessages cancels it.
                    mHandler.sendEmptyMessageDelayed(UPDATE_UI_EVENT, 200);
                    if(mVideoView.isPlaying()) {
                        mVideoView.playing(currentPosition);
                    }
                    break;
                default:
                    break;
            }

        }
    };


    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(final SeekBar bar, int progress, boolean fromuser) {
            // This also fires for progress set by the handler, so the label follows both drags and
            // regular updates.
            mCurrentTime.setText(getTimeFormat(progress) + "/" + getTimeFormat(mVideoView.getDuration()));
        }

        @Override
        public void onStartTrackingTouch(final SeekBar bar) {
            // Pausing the loop during a drag stops handler updates from moving the thumb under the
            // user's finger.
            mHandler.removeMessages(UPDATE_UI_EVENT);
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(final SeekBar bar) {
            VdsAgent.onStopTrackingTouch(this, bar);
            // The seek happens once, on release, and an immediate message restarts the loop that
            // the drag stopped.
            int position = mProgress.getProgress();
            mVideoView.seekTo(position);
            mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
        }
    };


    @Override
    public void onFinishInflate() {
        if (mRoot != null) {
            initControllerView(mRoot);
        }

    }

    private void initControllerView(View v) {
        mProgress = (SeekBar) v.findViewById(R.id.video_progress);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                mProgress.setOnSeekBarChangeListener(mSeekListener);
            }
            // A temporary range until the first update sets the range to the duration.
            mProgress.setMax(1000);
        }

        mCurrentTime = (TextView) v.findViewById(R.id.time);
        mPlayButton = (ImageView) v.findViewById(R.id.play_icon);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                doPauseResume();
            }
        });

        View shareIcon = findViewById(R.id.share_icon);
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mVideoView.share();
            }
        });
    }

    /**
     * Toggles on isPlaying. Pausing cancels the loop and shows the play icon; resuming shows the
     * suspend icon and restarts the loop.
     */
    public void doPauseResume() {

        LogUtils2.debug(this, "doPauseResume---------------------------------");
        if (mVideoView == null) {
            return;
        }

        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayButton.setSelected(false);
            mPlayButton.setImageResource(R.drawable.live_play);
            mHandler.removeMessages(UPDATE_UI_EVENT);
        } else {
            mVideoView.resume();
            mPlayButton.setSelected(true);
            mPlayButton.setImageResource(R.drawable.live_suspend);
            // Removing pending messages before sending a new one keeps a single loop running even
            // if one was already queued.
            mHandler.removeMessages(UPDATE_UI_EVENT);
            mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
        }
    }

    /**
     * Starts the refresh loop; the suspend icon is set even when updatePausePlayButton has just
     * chosen the play icon.
     */
    public void startUpdateUI() {
        updatePausePlayButton();
        mPlayButton.setImageResource(R.drawable.live_suspend);
        mHandler.sendEmptyMessage(UPDATE_UI_EVENT);
    }

    /**
     * Shows the play icon and empties the seek bar without touching the refresh loop.
     */
    public void resetUI() {
        mPlayButton.setImageResource(R.drawable.live_play);
        mProgress.setProgress(0);
    }

    public void stopUpdateUI() {
        updatePausePlayButton();
        mHandler.removeMessages(UPDATE_UI_EVENT);
    }

    /**
     * Matches the button's selected state and icon to the listener's isPlaying, and does nothing
     * until the views and the listener exist.
     */
    private void updatePausePlayButton() {
        LogUtils2.info(this, "updatePausePlayButton-----------------------");
        if (mRoot == null || mPlayButton == null || mVideoView == null) {
            return;
        }

        if (mVideoView.isPlaying()) {
            mPlayButton.setSelected(true);
            mPlayButton.setImageResource(R.drawable.live_suspend);
        } else {
            mPlayButton.setSelected(false);
            mPlayButton.setImageResource(R.drawable.live_play);
        }
    }

    public interface ControllerListener {
        void start();

        void pause();

        void resume();

        void stop();

        void seekTo(int currentPosition);

        int getDuration();

        int getCurrentPosition();
        
        boolean isPlaying();

        boolean isBuffering();

        void share();

        void playing(int position);
    }
}
