/*
 * Builds an inline video player around an ijk VideoView, with a cover image, play button, loading
 * indicator, tips image, ad countdown label and a YController bar layered over it. It implements
 * YController.VideoControl so the bar drives playback through it, and it registers itself for
 * prepared, completion, error and info callbacks in setVideoUrl or setAdUrl. A PlayerState value
 * decides what pause2, start and isPlaying2 do, and a screen wake lock is held while playback
 * runs. When canAdjust is set, horizontal drags seek and vertical drags change the music-stream
 * volume. Children are bound in onFinishInflate, so any setter that touches them needs that step
 * first.
 */
package com.garrofen.mocha.video;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.forum.post.VideoPlayer;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 视频播放布局类
 */
public class YVideoView extends RelativeLayout implements GestureDetector.OnGestureListener,
        View.OnTouchListener, YController.VideoControl, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {

    private AudioManager audioManager;
    private View root;

    private RelativeLayout gestureVolumeLayout;
    private TextView volumePercentageView;
    private ImageView volumeIcon;

    private RelativeLayout gestureProgressLayout;
    private TextView progressTimeView;
    private ImageView progressIcon;

    /**
     * Gesture state. maxVolume is the music stream's maximum. seekPosition is the drag target in
     * ms and also carries the position into full screen. duration and currentVolume are snapshots
     * taken in onDown.
     */
    private int maxVolume;
    private int seekPosition;
    private int duration;
    private int currentVolume;

    private View inflatedView;

    private GestureDetector gestureDetector;
    /**
     * Set in onDown and cleared at the end of every onScroll, so only the first scroll of a
     * gesture chooses the mode.
     */
    private boolean gestureStarted = false;
    /**
     * 0 means no drag, 1 means seeking and 2 means volume. onTouch resets it to 0 on ACTION_UP.
     */
    private int gestureMode = 0;
    /**
     * Read in onPrepared. False pauses the freshly prepared video; true shows the loading state
     * and takes the wake lock.
     */
    boolean autoPlay;

    public VideoView videoView;

    /**
     * When false, onTouch ignores every event, so no seek or volume gestures happen.
     */
    private boolean canAdjust;

    /**
     * isPlaying2 treats PREPARED as playing.
     */
    private PlayerState state = PlayerState.IDLE;
    /**
     * When set, taps on the cover or the play button call it instead of startPlayback.
     */
    PlayClickListener playClickListener;
    private ImageView playButton;
    private ImageView coverView;
    private ImageView tipsView;
    private View loadingIndicator;

    private PowerManager.WakeLock wakeLock = null;
    View videoTitle;

    private String url;

    IMediaPlayer.OnPreparedListener externalPreparedListener;
    IMediaPlayer.OnCompletionListener completionListener;
    IMediaPlayer.OnErrorListener errorListener;

    /**
     * setAdUrl stores this as the external prepared listener; on prepare it starts the ad
     * countdown thread.
     */
    private IMediaPlayer.OnPreparedListener internalPreparedListener = new AdPreparedListener(this);

    /**
     * Main-thread handler, used here only for the delayed HideViewTask.
     */
    private Handler handler = new Handler();

    TextView adTime;
    /**
     * False while an AdCountdownTask loop runs. resetViews sets it to true, which ends that loop
     * at its next check. It is read from a background thread.
     */
    boolean adDone = true;
    /**
     * When the last buffering stall began; onInfo uses it to measure how long the stall lasted.
     */
    private long bufferStartTime;
    private boolean buffering;
    private FullScreenClickListener fullScreenClickListener;

    Context context;
    /**
     * Position applied once in onPrepared and then cleared; 0 means no position is pending.
     */
    private long startPosition;
    private ProductImageLoader imageLoader;

    private enum PlayerState {
        IDLE, PREPARING, PREPARED, PAUSED
    }

    public interface PlayClickListener {
        void onPlayClick();
    }

    public interface FullScreenClickListener {
        void onFullScreenClick();
    }

    public YVideoView(Context context) {
        super(context);
    }

    public YVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflatedView = LayoutInflater.from(context).inflate(R.layout.legacy_video_view, this, true);
        root = inflatedView.findViewById(R.id.root_view);
        initViews(inflatedView);
    }

    /**
     * Truncates to whole seconds and drops the hours field when it is zero. For example, 3,725,000
     * ms is 3725 s, shown as 01:02:05, while 65,000 ms is shown as 01:05. Locale.US keeps the
     * digits ASCII.
     */
    private static String formatTime(final long milliseconds) {
        final int totalSeconds = (int) (milliseconds / 1000);

        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours,
                minutes, seconds).toString() : String.format(Locale.US,
                "%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Binds the gesture overlays and attaches the gesture detector to root. It runs from the
     * constructor and again from onFinishInflate, rebinding the same views.
     */
    private void initViews(View view) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        gestureVolumeLayout = (RelativeLayout) view.findViewById(R.id.gesture_volume_layout);
        gestureProgressLayout = (RelativeLayout) view.findViewById(R.id.gesture_progress_layout);
        progressTimeView = (TextView) view.findViewById(R.id.geture_tv_progress_time);
        volumePercentageView = (TextView) view.findViewById(R.id.geture_tv_volume_percentage);
        progressIcon = (ImageView) view.findViewById(R.id.gesture_iv_progress);
        volumeIcon = (ImageView) view.findViewById(R.id.gesture_iv_player_volume);
        gestureDetector = new GestureDetector(context, this);

        // onDown returns false, so the detector does not claim ACTION_DOWN. Making root
        // long-clickable lets its own onTouchEvent claim it, so the later move and up events still
        // reach onTouch.
        root.setLongClickable(true);
        gestureDetector.setIsLongpressEnabled(true);

        root.setOnTouchListener(this);
    }

    /**
     * Restores the idle look: cover, play button and tips shown; loading indicator and ad label
     * hidden. Setting adDone also stops any running ad countdown. Requires onFinishInflate to have
     * bound the views.
     */
    final void resetViews(){
        adTime.setVisibility(GONE);
        adDone = true;
        playButton.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);

        // Only a hidden title is shown again; the controller's auto-hide sets it to GONE.
        if (videoTitle != null && videoTitle.getVisibility() == View.GONE){
            videoTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Acts only in PREPARED and only when videoView.c() returns true, then moves to PAUSED. In
     * IDLE or PAUSED it does nothing.
     */
    @Override
    public final void pause2() {
        new StringBuilder("pause()------------------ = ").append(state);
        if (state == PlayerState.PREPARED && videoView != null && videoView.c()) {
            state = PlayerState.PAUSED;
            videoView.b();
        }
    }

    /**
     * Called by the seek bar with its progress, which is in milliseconds because the bar's maximum
     * is the duration.
     */
    @Override
    public final void seekTo(int pos) {
        if (videoView != null) {
            videoView.a(pos);

        }
    }

    public final void loadCover(String url, int width) {
        // Clearing the old drawable keeps a previous cover from showing while the new one loads.
        resetViews();
        coverView.setImageDrawable(null);
        imageLoader.displayResized(coverView, url, width);
    }

    /**
     * Resumes only from PAUSED; from IDLE it does nothing, so a stopped or finished video needs
     * startPlayback. Message 3 restarts the controller's time refresh.
     */
    @Override
    public final void start() {
        if (state == PlayerState.PAUSED && videoView != null) {
            state = PlayerState.PREPARED;
            videoView.a();
            controller.handler.sendEmptyMessage(3);
        }
    }

    /**
     * Without a custom listener, it opens VideoPlayer in a new task with the url and the current
     * position. The position is read before stop(), which resets the views and state and calls
     * videoView.a(0L). FLAG_ACTIVITY_NEW_TASK is required because context need not be an Activity.
     */
    @Override
    public final void enterFullScreen() {
        if (fullScreenClickListener == null) {
            seekPosition = videoView.getCurrentPosition();
            stop();
            Intent intent = new Intent(context, VideoPlayer.class);
            intent.putExtra("url", url);
            if (videoView != null) {
                intent.putExtra("start_position", seekPosition);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            fullScreenClickListener.onFullScreenClick();
        }
    }

    /**
     * Reports playing whenever state is PREPARED, including right after startPlayback and before
     * onPrepared arrives.
     */
    @Override
    public final boolean isPlaying2() {
        new StringBuilder("isPlaying()------------------").append(state);
        return state == PlayerState.PREPARED;
    }

    @Override
    public final boolean isBuffering() {
        return buffering;
    }

    public final void toggleControls() {
        controller.toggleControls(videoTitle);
    }

    /**
     * Hides the loading indicator and tips now, and posts HideViewTask to run five seconds later.
     */
    protected final void hideOverlayDelayed() {
        loadingIndicator.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        handler.postDelayed(new HideViewTask(this), 5000);
    }

    /**
     * This method and getDuration call videoView directly, so they need onFinishInflate to have
     * bound it.
     */
    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    /**
     * Switches the UI to loading, schedules StartTask after one second and takes the wake lock. It
     * then marks the state PREPARED with autoPlay on, so a later onPrepared keeps playing instead
     * of pausing. Does nothing before videoView is bound.
     */
    public final void startPlayback() {
        if (videoView != null) {
            coverView.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);

            postDelayed(new StartTask(this), 1000);

            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }

            state = PlayerState.PREPARED;
            setAutoPlay(true);
            videoView.a();
        }
    }

    public final void showLoading() {
        coverView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Releases the wake lock, restores the idle overlay and leaves state IDLE with autoPlay off.
     * The next prepare will therefore pause unless startPlayback runs again.
     */
    public final void stop(){
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        resetViews();

        if (videoView != null) {
            videoView.b();
            videoView.a(0L);
        }
        state = PlayerState.IDLE;
        setAutoPlay(false);
    }

    /**
     * Posts CompletionTask to the UI thread, then goes IDLE and drops the wake lock. From IDLE,
     * the controller's start call does nothing.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (videoView != null) {
            videoView.a(0L);
        }

        post(new CompletionTask(this, mp));

        state = PlayerState.IDLE;

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Takes the baseline for a drag: position, duration and volume. Returning false leaves the
     * down event to root's own handling.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        gestureStarted = true;
        seekPosition = videoView.getCurrentPosition();
        duration = videoView.getDuration();

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return false;
    }

    /**
     * Logs a TCAgent event, goes IDLE and posts ErrorTask to the UI thread, then returns false to
     * the player.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        TCAgent.onEvent(context,"视频播放失败");
        state = PlayerState.IDLE;

        post(new ErrorTask(this, mp, what, extra));

        return false;
    }

    /**
     * The wake lock keeps the screen bright while held, and ON_AFTER_RELEASE keeps it on a little
     * longer after release. It is taken when playback starts and released on stop or completion.
     */
    @Override
    public void onFinishInflate() {
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "mochaVideoPlayer");

        initViews(inflatedView);
        
        imageLoader = ProductImageLoader.getInstance(context);
        videoView = (VideoView) findViewById(R.id.baidu_view);
        playButton = (ImageView) findViewById(R.id.play_button);
        coverView = (ImageView) findViewById(R.id.video_cover);
        tipsView = (ImageView) findViewById(R.id.video_tips);
        adTime = (TextView) findViewById(R.id.ad_time);
        controller = (YController) findViewById(R.id.media_controller);
        // Makes this view the controller's VideoControl; until then the controller has nothing to
        // drive.
        controller.setVideoView(this);
        loadingIndicator = findViewById(R.id.loading_indicator);

        coverView.setOnClickListener(new CoverClickListener(this));

        playButton.setOnClickListener(new PlayButtonClickListener(this));
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * The loading indicator appears on a buffering start only if the play button is hidden, and is
     * cleared on the end only if the tips image is hidden. When buffering ends, a stall over 10 s
     * logs the first event and one over 3 s the second; a 12 s stall logs only the first. Always
     * returns true.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                bufferStartTime = System.currentTimeMillis();
                buffering = true;

                if (playButton.getVisibility() == GONE) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                buffering = false;

                if (tipsView.getVisibility() == View.GONE) {
                    loadingIndicator.setVisibility(View.GONE);
                }

                if (System.currentTimeMillis() - bufferStartTime > 10000) {
                    TCAgent.onEvent(context, "视频缓冲超过10S");
                } else if (System.currentTimeMillis() - bufferStartTime > 3000) {
                    TCAgent.onEvent(context,"视频缓冲超过3S");
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Goes to PREPARED and passes any pending startPosition to videoView.a once. It then either
     * pauses (autoPlay off) or takes the wake lock and shows the loading state. PreparedTask runs
     * one second later.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {

        new StringBuilder("===============onPrepared==============").append(autoPlay);

        state = PlayerState.PREPARED;

        if (startPosition != 0) {
            videoView.a(startPosition);
            startPosition = 0;
        }

        if (!autoPlay) {
            pause2();
        } else if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        if (autoPlay) {
            playButton.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
            coverView.setVisibility(GONE);
        }

        postDelayed(new PreparedTask(this, mp), 1000);
    }

    /**
     * GestureDetector reports distances as the previous point minus the current one, so a positive
     * distanceX is a leftward move and a positive distanceY an upward one. The first scroll after
     * onDown locks the mode by the dominant axis, with ties going to seek. Each later event past
     * CommonUtils2.dipToPx(context, 1.0F) moves one step: 1000 ms for seeking, or one volume unit.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {

        if (gestureStarted) {
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                gestureVolumeLayout.setVisibility(View.INVISIBLE);
                gestureProgressLayout.setVisibility(View.VISIBLE);
                gestureMode = 1;
            } else {
                gestureVolumeLayout.setVisibility(View.VISIBLE);
                gestureProgressLayout.setVisibility(View.INVISIBLE);
                gestureMode = 2;
            }
        }

        if (gestureMode == 1) {

            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (distanceX >= CommonUtils2.dipToPx(context, 1.0F)) {// 左滑：快退
                    progressIcon.setImageResource(R.drawable.back);
                    // Above 1000 a step subtracts 1000, so 1500 becomes 500. At or below 1000 the
                    // position is set to 0, so 800 becomes 0.
                    if (seekPosition > 1000) {
                        seekPosition -= 1000;
                    } else {
                        seekPosition = 0;
                    }
                } else if (distanceX <= -CommonUtils2.dipToPx(context, 1.0F)) {// 右滑：快进
                    progressIcon.setImageResource(R.drawable.forward);
                    // Near the end the position stops at the duration: with a duration of 60,000,
                    // any position from 59,000 on becomes 60,000.
                    if (seekPosition < duration - 1000) {
                        seekPosition += 1000;
                    } else {
                        seekPosition = duration;
                    }
                }
            }
            // Shows the target in green, then the duration. The player does not seek until
            // ACTION_UP in onTouch.
            progressTimeView.setText(Html.fromHtml("<font color=\"#61b11f\">" + formatTime(seekPosition) + "</font>" + " | " + formatTime(duration)));

        } else if (gestureMode == 2) {
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (distanceY >= CommonUtils2.dipToPx(context, 1.0F)) {
                    if (currentVolume < maxVolume) {
                        currentVolume++;
                    }
                    volumeIcon.setImageResource(R.drawable.volume_up);
                } else if (distanceY <= -CommonUtils2.dipToPx(context, 1.0F)) {
                    if (currentVolume > 0) {
                        currentVolume--;
                        if (currentVolume == 0) {
                            volumeIcon.setImageResource(R.drawable.volume_none);
                        }
                    }
                }
                // Integer percentage, for example 7 of 15 gives 46%. The volume is written at once
                // with flags 0, so no system volume UI appears.
                int volumePercentage = (currentVolume * 100) / maxVolume;
                volumePercentageView.setText(volumePercentage + "%");
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            }
        }

        gestureStarted = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * On ACTION_UP it applies a pending seek, resets the mode and hides both overlays (4 is
     * View.INVISIBLE). Every event also goes through the detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (canAdjust) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (videoView != null && gestureMode == 1) {
                    videoView.a(seekPosition);
                }
                gestureMode = 0;
                gestureVolumeLayout.setVisibility(View.INVISIBLE);
                gestureProgressLayout.setVisibility(View.INVISIBLE);
            }
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Replaces the video's touch listener. Called after setVideoUrl, it displaces the listener
     * that toggles the controls, and the reverse holds too.
     */
    public void setAdClkListener(OnTouchListener clkListener) {
        videoView.setOnTouchListener(clkListener);
    }

    /**
     * The colour span runs from index 2 to one before the end. For 15 the text has seven
     * characters, and the span covers the space, the 15 and the following space, leaving the last
     * character uncoloured.
     */
    public void setAdTime(int time) {
        adTime.setVisibility(VISIBLE);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("广告 ");
        style.append(String.valueOf(time)).append(" 秒");
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ad_count_down_text_color)), 2, style.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        adTime.setText(style);
    }

    /**
     * Stores AdPreparedListener as the external prepared listener. Unlike setVideoUrl, it leaves
     * url and the controller's title untouched and adds no listener that toggles the controls on
     * touch.
     */
    public void setAdUrl(String url) {
        setOnPreparedListener(internalPreparedListener);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setVideoPath(url);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Sets the height as setVideoLayoutHeight does, then also calls videoView.a(false).
     */
    public void setBVideoLayoutHeight(int height) {
        setVideoLayout(height);
        if (videoView != null) {
            videoView.a(false);
        }
    }

    public void setCanAdjust(boolean canAdjust) {
        this.canAdjust = canAdjust;
    }

    public void setFullScreenClickListener(FullScreenClickListener fullScreenClickListener) {
        this.fullScreenClickListener = fullScreenClickListener;
    }

    public void setFullScreenIcon(int iconId){
        controller.setFullScreenIcon(iconId);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        errorListener = onErrorListener;
    }

    public void setOnPlayClickListener(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    /**
     * 设置视频准备完成的监听事件
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        this.externalPreparedListener = l;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * A width of -1 is MATCH_PARENT. getLayoutParams is used without a null check, so the view
     * must already have layout params from its parent.
     */
    public final void setVideoLayout(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    public void setVideoLayoutHeight(int height) {
        setVideoLayout(height);
    }

    /**
     * Bound in onFinishInflate; any method that forwards to it needs that step first.
     */
    YController controller;

    public void setVideoTitle(View videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Keeps url for full screen and hands videoTitle to the controller for its timed hide, so
     * setVideoTitle must be called first. It registers this view for player callbacks and makes
     * touches on the video toggle the controls before the path is set.
     */
    public void setVideoUrl(String url) {
        this.url = url;

        controller.setVideotitleView(videoTitle);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);

        videoView.setOnTouchListener(new ControllerTouchListener(this));

        videoView.setVideoPath(url);
    }
}
