/*
 * Wraps an IjkVideoView in a relative layout with a cover image, a play button, a loading
 * indicator, an ad countdown label and a VSVideoController, and drives playback through a status
 * field that this code sets only to IDLE, PREPARED or PAUSED. Callbacks from the player land in
 * this class. It updates the overlays, holds or releases a full wake lock, sends analytics events
 * and forwards each callback to an optional outside listener. A URL is given through setVideoUrl,
 * setAdUrl or replayVideo, and start() then begins playback. For ads, onPrepared hands off after
 * one second to a listener whose background thread refreshes a countdown until resetUI() runs.
 * Play time is summed from controller callbacks and logged when playback is stopped.
 */
package com.garrofen.mocha.module.video.vertical;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.module.video.PlayTimeTracker;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VSVideoView extends RelativeLayout implements VSVideoController.ControllerListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * Tag passed to PowerManager.newWakeLock to name the wake lock this view holds while video
     * plays.
     */
    private static final String POWER_LOCK = "mochaVideoPlayer";

    private enum PLAYER_STATUS {
        IDLE, PREPARING, PREPARED, PAUSED
    }
    private View mLayout;
    private IjkVideoView mBVideoView;
    private VSVideoController mController;
    private ImageView mPlayButton;
    private SimpleDraweeView mVideoCover;
    private View mLoadingIndicator;
    /**
     * Kept here rather than read from the player: isPlaying, pause and resume consult only this
     * field, and start() sets PREPARED before the player has finished preparing.
     */
    private PLAYER_STATUS mStatus = PLAYER_STATUS.IDLE;
    private MyImageLoader mImageLoader;
    private TextView mAdTime;

    private IMediaPlayer.OnPreparedListener mPreparedListener;
    private IMediaPlayer.OnCompletionListener mCompletionListener;
    private IMediaPlayer.OnErrorListener mErrorListener;
    private View mRootView;
    private FrameLayout mVideoContainer;
    /**
     * Milliseconds to seek to on the next onPrepared. Zero means no seek, and the value is cleared
     * once it has been used.
     */
    private int mStartPosition;
    private PowerManager.WakeLock mWakeLock = null;
    private Context mContext;
    /**
     * Volatile because the ad countdown thread reads it in its loop while the UI thread writes it
     * in onPrepared and resetUI. It starts as true, so no countdown runs before the first prepare.
     */
    private volatile boolean adTimequit = true;

    private AudioManager mAudiomanager;

    /**
     * Summed from playing() callbacks at 200 ms each, not read from the player clock.
     */
    private int mPlayTime;

    /**
     * Wall-clock time at the last buffering start, used by onInfo to measure how long buffering
     * lasted.
     */
    private long mVideoCachingStart;

    private boolean mBuffering;

    public VSVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public VSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public VSVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        mContext = context;
        final PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on a little longer after release. The lock is
        // reference-counted by default, which is why every acquire and release below is guarded by
        // isHeld().
        mWakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                POWER_LOCK);
        // Inflated with attachToRoot true, so the layout's children belong to this view and the
        // plain findViewById calls in initVideoView() find them.
        mLayout = LayoutInflater.from(context).inflate(R.layout.widget_vs_videoview, this, true);
        mRootView = mLayout.findViewById(R.id.root_view);
        initVideoView();
    }

    private void initVideoView() {
        mAdTime = (TextView) findViewById(R.id.ad_time);
        mAudiomanager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        mVideoContainer = (FrameLayout) findViewById(R.id.video_container);
        mImageLoader = MyImageLoader.getInstance(mContext);
        mBVideoView = (IjkVideoView) findViewById(R.id.ijk_videoview);
        mPlayButton = (ImageView) findViewById(R.id.play_button);
        mVideoCover = (SimpleDraweeView) findViewById(R.id.detail_video_cover);
        mController = (VSVideoController) findViewById(R.id.media_controller);
        // Gives the controller a back reference so it can call start, pause, seekTo and the other
        // ControllerListener methods on this view.
        mController.setVideoView(this);
        mLoadingIndicator = findViewById(R.id.loading_indicator);

        // The cover and the play button behave the same: an outside OnPlayClickListener takes over
        // if one is set, and otherwise playback starts directly.
        mVideoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayClickListener != null) {
                    mPlayClickListener.click();
                } else {
                    start();
                }
            }
        });
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayClickListener != null) {
                    mPlayClickListener.click();
                } else {
                    start();
                }
            }
        });

        mBVideoView.setVideoFillParent();
    }

    public void setVideoUrl(String s) {
        if (mBVideoView != null) {
            // Listeners are registered again on each call because setIjkVideoView can swap in a
            // different player view.
            mBVideoView.setOnPreparedListener(this);
            mBVideoView.setOnCompletionListener(this);
            mBVideoView.setOnErrorListener(this);
            mBVideoView.setOnInfoListener(this);
            mBVideoView.setVideoPath(s);
            mBVideoView.setVideoFillParent();
        }

    }

    public void setVideoCover(String s, int widthDp) {
        // Always restores the idle overlay (cover, play button, no spinner or ad label) before the
        // new image loads.
        resetUI();
        // Clears the previous image so that an old cover does not show while the resized one
        // loads.
        mVideoCover.setImageDrawable(null);
        mImageLoader.loadResized(mVideoCover, s, widthDp);
    }

    public void setVideoCover(String s, int widthDp, boolean addFlag) {
        // Same as the two-argument form, except the overlay is reset only when addFlag is true.
        if (addFlag) resetUI();
        mVideoCover.setImageDrawable(null);
        mImageLoader.loadResized(mVideoCover, s, widthDp);
    }

    public void setVideoCoverScaleType(ImageView.ScaleType scaleType){
        if (mVideoCover!=null) {
            mVideoCover.setScaleType(scaleType);
        }
    }

    public void setVideoCoverBackgroundColor(int id){
        if (mVideoCover!=null) {
            // The argument is a colour resource id that is resolved through the resources, not a
            // raw colour value.
            mVideoCover.setBackgroundColor(mContext.getResources().getColor(id));
        }
    }

    @Override
    public void onCompletion(final IMediaPlayer mp) {
        if (mBVideoView != null) {
            if (mBVideoView != null) {
                // Rewinds to zero so that a later start() plays from the beginning.
                mBVideoView.seekTo(0);
                mController.stopUpdateUI();
                if (mBVideoView != null) {
                    mBVideoView.setRender(1);
                }
            }
            // Posted so that the overlay reset and the outside callbacks run on this view's UI
            // thread, after the seek and controller stop above.
            post(new Runnable() {
                @Override
                public void run() {
                    resetUI();
                    if (mCompletionListener != null) {
                        mCompletionListener.onCompletion(mp);
                    }
                    if (mStatusListener != null) {
                        mStatusListener.stop();
                    }
                }
            });
            // Set to IDLE, so isPlaying() reports false and pause()/resume() do nothing until
            // start() is called again.
            mStatus = PLAYER_STATUS.IDLE;

            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    @Override
    public boolean onError(final IMediaPlayer mp, final int what, final int extra) {
        // Records an analytics event for every playback error before the status drops to IDLE.
        TCAgent.onEvent(mContext, "视频播放失败");
        mStatus = PLAYER_STATUS.IDLE;
        post(new Runnable() {
            @Override
            public void run() {
                // Shows a different toast depending on whether any network is available at the
                // moment the error is handled.
                ToastUtils.show(getContext(), ViewUtil.isNetworkAvailable(getContext()) ? R.string.video_load_failed : R.string.video_load_failed_nointernet);
                mController.stopUpdateUI();
                if (mErrorListener != null) {
                    mErrorListener.onError(mp, what, extra);
                }
            }
        });
        // Returns false after recording the error; the outside error listener is invoked
        // separately from the posted runnable.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // The first rendered frame hides the spinner that start() or
                // showLoadingIndicator() made visible.
                if (mLoadingIndicator.getVisibility() != GONE) {
                    mLoadingIndicator.setVisibility(GONE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                mVideoCachingStart = System.currentTimeMillis();
                mBuffering = true;
                if (mLoadingIndicator.getVisibility() != VISIBLE) {
                    mLoadingIndicator.setVisibility(VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                mBuffering = false;
                if (mLoadingIndicator.getVisibility() != GONE) {
                    mLoadingIndicator.setVisibility(GONE);
                }
                // Buffering time is measured against the last start mark. For example, 12000 ms
                // logs the over-10-seconds event, 5000 ms logs only the over-3-seconds event, and
                // 2000 ms logs nothing.
                if (System.currentTimeMillis() - mVideoCachingStart > 10000) {
                    TCAgent.onEvent(mContext, "视频缓冲超过10S");
                } else if (System.currentTimeMillis() - mVideoCachingStart > 3000) {
                    TCAgent.onEvent(mContext, "视频缓冲超过3S");
                }
                break;
        }
        // Returns true for every info code, including codes not handled in the switch.
        return true;
    }

    @Override
    public void onPrepared(final IMediaPlayer mp) {
        if (mBVideoView != null) {
            mStatus = PLAYER_STATUS.PREPARED;
            // Lets the ad countdown loop run. It keeps running until resetUI() sets the flag back.
            adTimequit = false;
            // A pending start position is applied once and then cleared, so it affects only the
            // next prepare.
            if (mStartPosition != 0) {
                mBVideoView.seekTo(mStartPosition);
                mStartPosition = 0;
            }
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }

            if (mStatusListener != null) {
                mStatusListener.playing();
            }
            // The outside prepared listener runs one second later on the UI thread. For ads this
            // listener is adListener, so the countdown starts about one second after prepare.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPreparedListener != null) {
                        mPreparedListener.onPrepared(mp);
                    }
                }
            }, 1000);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mErrorListener = listener;
    }

    private OnPlayClickListener mPlayClickListener;

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        mPlayClickListener = listener;
    }

    @Override
    public void start() {
        if (mBVideoView != null) {
            showLoadingIndicator();
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
            // Marked PREPARED immediately, even before the player reports onPrepared, so the
            // controller sees the view as playing from this point on.
            mStatus = PLAYER_STATUS.PREPARED;
            mBVideoView.start();
            mController.startUpdateUI();

            if (mStatusListener != null) {
                mStatusListener.playing();
            }
        }
    }

    /**
     * Swaps the idle overlay for the spinner. onInfo hides the spinner again when rendering starts
     * or buffering ends.
     */
    public void showLoadingIndicator() {
        mVideoCover.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);
        mLoadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop() {
        LogUtils2.log(this, "stop()------------------");
        // Releases the wake lock before stopping, resets the overlay, tears down the player,
        // notifies the listener, and only then drops the status to IDLE.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        resetUI();
        stopPlayBack();
        if (mStatusListener != null) {
            mStatusListener.stop();
        }
        mStatus = PLAYER_STATUS.IDLE;
    }

    public void stopPlayBack() {
        if (mBVideoView != null) {
            // Stops the player, releases it and stops any background play on the same
            // IjkVideoView. The accumulated play time is then flushed to the log.
            mBVideoView.stopPlayback();
            mBVideoView.release();
            mBVideoView.stopBackgroundPlay();
        }
        updateVideoLog();
    }

    private void resetUI() {
        // Setting this flag ends any running ad countdown loop at its next check, within about one
        // second.
        adTimequit = true;
        mAdTime.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.VISIBLE);
        mVideoCover.setVisibility(View.VISIBLE);
        mLoadingIndicator.setVisibility(View.GONE);
        mController.resetUI();
    }

    @Override
    public void pause() {
        // Only a PREPARED view whose player reports that it is playing can pause. In any other
        // state the call does nothing and the status listener is not notified.
        if (mStatus != PLAYER_STATUS.PREPARED || mBVideoView == null || !mBVideoView.isPlaying()) {
            return;
        }
        mStatus = PLAYER_STATUS.PAUSED;
        mBVideoView.pause();
        LogUtils2.log(this, "pause() done~");

        if (mStatusListener != null) {
            mStatusListener.pause();
        }
    }

    @Override
    public void resume() {
        // Resumes only from PAUSED; any other state is ignored.
        if (mStatus != PLAYER_STATUS.PAUSED || mBVideoView == null) {
            return;
        }
        mStatus = PLAYER_STATUS.PREPARED;
        mBVideoView.start();
        mController.startUpdateUI();

        if (mStatusListener != null) {
            mStatusListener.playing();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mBVideoView != null) {
            mBVideoView.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reflects the status field, not the player. A view that is PREPARED but still buffering
        // still reports true here.
        return mStatus == PLAYER_STATUS.PREPARED;
    }

    @Override
    public boolean isBuffering() {
        return mBuffering;
    }

    @Override
    public int getCurrentPosition() {
        return mBVideoView == null ? 0 : mBVideoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mBVideoView == null ? 0 : mBVideoView.getDuration();
    }

    @Override
    public void playing(int position) {
        // Each callback adds a fixed 200 ms and ignores position. For example, 12 callbacks make
        // 2400, which updateVideoLog reports as "2".
        mPlayTime += 200;
    }

    @Override
    public void share() {
        if (mShareListener != null) {
            mShareListener.onShare();
        }
    }

    public void setVideoLayoutHeight(int height) {
        setVideoLayout(LayoutParams.MATCH_PARENT, height);
    }

    public void setVideoLayout(int width, int height) {
        // Requires that layout params already exist, that is, the view has been given params by a
        // parent or by inflation; the existing object is edited in place and then reapplied.
        ViewGroup.LayoutParams linearParams = getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        setLayoutParams(linearParams);
    }

    public void setStartPosition(int pos) {
        mStartPosition = pos;
    }

    public void showReplayUI(boolean flag) {
        // Toggles only the play button; the cover's visibility is left unchanged.
        mPlayButton.setVisibility(flag ? VISIBLE : GONE);
    }

    public void resetVideo() {
        if (mBVideoView != null) {
            mBVideoView.resetVideo();
        }
    }

    /**
     * 重播
     */
    public void replayVideo(String url) {
        if (mBVideoView != null) {
            // The render mode is set before the new path is loaded.
            mBVideoView.setRender(1);
        }
        // Clears the outside prepared listener and the ad touch listener, so a replay neither
        // starts the ad countdown nor keeps ad touch handling.
        setOnPreparedListener(null);
        setAdClickListener(null);
        mBVideoView.setOnPreparedListener(this);
        mBVideoView.setVideoPath(url);
        start();
    }

    private OnVideoStatusListener mStatusListener;

    // 视频播放停止暂停回调接口
    public interface OnVideoStatusListener {
        /**
         * Called when playback stops, either through completion or through stop().
         */
        void stop();

        void pause();

        /**
         * Called from start(), resume(), onPrepared and setIjkVideoView, so one playback can
         * report it more than once.
         */
        void playing();
    }

    public interface OnPlayClickListener {
        void click();
    }

    public void setVideoStatusListener(OnVideoStatusListener listener) {
        mStatusListener = listener;
    }

    public OnShareClickListener mShareListener;

    public interface OnShareClickListener {
        void onShare();
    }

    public void setShareOnclickListener(OnShareClickListener l) {
        mShareListener = l;
    }

    private void updateVideoLog() {
        // Logs only when some play time was counted. The value is whole seconds (integer division,
        // so 999 ms gives "0") and the counter is then reset.
        if (mPlayTime != 0) {
            EventLogger.logPage(mContext, "视频播放时长", String.valueOf(mPlayTime / 1000));
            mPlayTime = 0;
        }
    }

    public void setIjkVideoView(IjkVideoView ijkVideoView) {
        if (ijkVideoView != null) {
            // A View can have only one parent, so the incoming view's current parent is emptied
            // before it is added here. That parent loses all of its children, not just this one.
            ViewGroup vp = (ViewGroup) ijkVideoView.getParent();
            if (vp != null) {
                vp.removeAllViews();
            }

            // The container is emptied too, so the previous player view is detached and replaced.
            mVideoContainer.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoContainer.addView(ijkVideoView, params);
            mBVideoView = ijkVideoView;
            // The player is paused first and then started again below once the listeners are
            // rewired to this view. Any start position is dropped.
            mBVideoView.pause();
            mStartPosition = 0;
            mBVideoView.setVideoFillParent();
            mBVideoView.setOnPreparedListener(this);
            mBVideoView.setOnCompletionListener(this);
            mBVideoView.setOnErrorListener(this);
            mBVideoView.setOnInfoListener(this);

            mVideoCover.setVisibility(View.GONE);
            mPlayButton.setVisibility(View.GONE);
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
            // Playback resumes at once with the cover and button hidden; the loading spinner is
            // not shown on this path.
            mStatus = PLAYER_STATUS.PREPARED;
            mBVideoView.start();
            mController.startUpdateUI();

            if (mStatusListener != null) {
                mStatusListener.playing();
            }
        }
    }

    public IjkVideoView getIjkVideoView() {
        return mBVideoView;
    }

    public void setControllerPlayListener(VSVideoController.OnPlayButtonClickListener listener) {
        mController.setPlayButtonListener(listener);
    }

    // Muting saves the current volume first; unmuting restores it, or 6 if none was saved
    public void setVideoMute(boolean needBackup) {
        if (mAudiomanager != null) {
            PreferenceStore store = PreferenceStore.getInstance(mContext);
            if (needBackup) {
                // The current music-stream volume is saved only when muting. Muting twice
                // therefore saves 0, and the next unmute falls back to 6.
                store.setAudioVolume(mAudiomanager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
            int volume = store.getAudioVolume();
            if (needBackup) {
                volume = 0;
            } else {
                if (volume == 0) {
                    volume = 6;
                }
            }
            // The flags are 0, so the system volume UI is not shown.
            mAudiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    public void setVideoWatchLogger(PlayTimeTracker logger) {
        if (mBVideoView != null) {
            mBVideoView.setVideoWatchLogger(logger);
        }
    }

    public void updateController(){
        if (mController!=null) {
            mController.startUpdateUI();
        }
    }

    public void hideController(){
        // Slides the controller down by 250 pixels over 250 ms; showControler() runs the same
        // animation in reverse.
        scrollAnim(mController,"translationY",0,250);
    }

    public void showControler(){
        scrollAnim(mController,"translationY",250,0);
    }

    private void scrollAnim(View target,String type,int value1,int value2) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, type,value1,value2);
            objectAnimator.setDuration(250);
            objectAnimator.start();
        }

    /**
     * Shows the ad label with a fixed number of seconds; the countdown thread in adListener
     * overwrites it with remaining time while it runs.
     */
    public void setAdTime(int time){
        mAdTime.setVisibility(View.VISIBLE);
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("广告 ");
        text.append(String.valueOf(time)).append(" 秒");
        // The span runs from index 2 to one before the end, colouring the space, the number and
        // the space after it but not the final character. For example, with time 15 the
        // seven-character text gets colour on indices 2 to 5.
        text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ad_count_down_text_color)),2,text.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAdTime.setText(text);
    }

    // Updates the remaining ad time about once a second until resetUI() sets adTimequit
    private IMediaPlayer.OnPreparedListener adListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final IMediaPlayer mp) {
            // Runs on a new background thread because the loop sleeps. All view updates are posted
            // back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mBVideoView!=null){
                        try {
                            // Waits half a second before the first update, on top of the
                            // one-second delay that onPrepared already applied.
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rechecked every cycle, so resetUI() (from stop, completion or
                        // setVideoCover) ends the loop.
                        while (!adTimequit){
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdTime.setVisibility(View.VISIBLE);
                                    SpannableStringBuilder text = new SpannableStringBuilder();
                                    text.append("广告 ");
                                    // Remaining seconds are computed as whole seconds. For
                                    // example, a duration of 15000 at position 4200 shows 10.
                                    text.append(String.valueOf((mBVideoView.getDuration() - mBVideoView.getCurrentPosition())/1000)).append(" 秒");
                                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ad_count_down_text_color)),2,text.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mAdTime.setText(text);
                                }
                            });
                            try {
                                // Sleeps just under a second between posts, so the label ticks
                                // about once per second of playback.
                                Thread.sleep(990);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }
    };

    public void setAdClickListener(View.OnTouchListener listener) {
        if (mBVideoView!=null) {
            // The touch listener goes on the player view itself, and passing null removes it, as
            // replayVideo does.
            mBVideoView.setOnTouchListener(listener);
        }
    }

    public void setAdUrl(String url) {
        if (mBVideoView != null) {
            LogUtils2.logTag("Play Ad", "========" + url);
            // Routes the delayed prepared callback to adListener, so this URL's prepare starts the
            // countdown. The player's own callbacks still go to this class first.
            setOnPreparedListener(adListener);
            mBVideoView.setOnPreparedListener(this);
            mBVideoView.setOnCompletionListener(this);
            mBVideoView.setOnErrorListener(this);
            mBVideoView.setOnInfoListener(this);
            mBVideoView.setVideoPath(url);
        }
    }

    public void setVideoRender() {
        if (mBVideoView == null) {
            return;
        }
        if (mBVideoView != null) {
            // Applies the same render setting that onCompletion and replayVideo use, and does
            // nothing when there is no player view.
            mBVideoView.setRender(1);
        }
    }

}
