/*
 * Wraps an IjkVideoView player in a layout with a cover image, a tip frame, a loading spinner, an
 * ad countdown label, a YController control bar and touch gestures. Playback state is kept in
 * mStatus, and isPlaying, pause and resume read that field rather than asking the player. Player
 * callbacks for prepared, completion, error and info arrive here first; this view updates the
 * overlays and then forwards to the caller's listeners, and to OnVideoStatusListener with
 * positions in seconds. Callers set a URL and autoplay, then call start; stop, pauseVideo or
 * stopInList release the player, the wake lock and the volume receiver, and log the accumulated
 * play time.
 */
package com.garrofen.mocha.module.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.EventLogger;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.module.video.widget.IjkVideoView;
import com.garrofen.mocha.utils.VideoDoubleClick;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own gesture listener, touch listener, controller callback target and player
 * listener, so every kind of event reads and writes the same fields declared below.
 */
public class YVideoView extends RelativeLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, YController.ControllerListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    private onVideoMuteClickListener mMuteListener;
    private VideoDoubleClick mDoubleClick;
    private static final float STEP_VOLUME = 1.0F;  //每次触摸屏幕时手指在Y轴上的位移大于1dp,声音改变1
    private static final float STEP_PROGRESS = 1.0F;//每次触摸屏幕时手指在X轴上的位移大于1dp,进度改变1秒
    private boolean mFirstScroll = false;//每次触摸屏幕后，第一次scroll的标志
    private int GESTURE_FLAG = 0;//1,调节进度，2，调节音量
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    private static final int GESTURE_MODIFY_VOLUME = 2;
    /**
     * Gates gesture handling in onTouch. When false, drags neither seek nor change volume, and
     * touches fall through to the default RelativeLayout handling.
     */
    private boolean mCanAdjust = false;
    /**
     * Reset to true on every press and cleared once a drag starts on a playing video. onTouch
     * passes ACTION_UP to mDoubleClick only while it is still true, so a drag is never also
     * counted as a tap.
     */
    private boolean mShouldPause = true;

    private AudioManager mAudiomanager;
    /**
     * mCurrentPositioin and mCurrentVolume are working copies taken in onDown and stepped during a
     * drag. The seek target is applied only on ACTION_UP, while the volume is written to the
     * stream on every step.
     */
    private int mMaxVolume, mCurrentVolume, mCurrentPositioin, mPlayerDuration;

    private Context mContext;
    private IjkVideoView mBVideoView;
    private boolean mHideController;
    /**
     * isPlaying reports only this field, so PREPARED stands for "playing" from start() or
     * onPrepared until pause, stop, error or completion.
     */
    private PLAYER_STATUS mStatus = PLAYER_STATUS.IDLE;
    private ImageView mVolumeImg;
    /**
     * Acquired when playback starts and released on completion, stop, pauseVideo and stopInList;
     * while held it keeps the screen on during playback.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private MyVolumeReceiver mVolumeReceiver;

    private MyImageLoader mImageLoader;
    private ImageView mPlayButton;
    private ImageView mPlayVideo;
    private boolean mBuffering;
    private View mLoadingIndicator;
    private SimpleDraweeView mVideoCover;
    private FrameLayout mVideoContainer;
    private YController mController;

    /**
     * Exit flag for the ad countdown loop. resetUI sets it to true, which ends the loop after its
     * current sleep.
     */
    private boolean adTimequit = true;
    /**
     * setAdUrl installs this as mPreparedListener. When the ad is prepared it starts a background
     * thread that refreshes the ad countdown roughly once a second until adTimequit becomes true.
     */
    private IMediaPlayer.OnPreparedListener adListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (YVideoView.this.mBVideoView != null) {
                        adTimequit = false;
                        try {
                            // Half-second pause before the first countdown refresh.
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        while (!adTimequit) {
                            // The label can only be changed on the UI thread, so each tick posts
                            // its update to this view's message queue.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdTime.setVisibility(VISIBLE);
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                    // Remaining whole seconds are (duration - position) / 1000,
                                    // truncated. For example, a 15000 ms ad at position 4200 ms
                                    // shows 10.
                                    spannableStringBuilder.append("广告 ").append(String.valueOf((mBVideoView.getDuration() - mBVideoView.getCurrentPosition()) / 1000)).append(" 秒");
                                    // Colours from index 2 to one before the end. With a one-digit
                                    // count the text is 6 characters, so the span covers the
                                    // space, the digit and the following space, and leaves the
                                    // two-character label and the final unit character in the
                                    // default colour.
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ad_count_down_text_color)), 2, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mAdTime.setText(spannableStringBuilder);
                                }
                            });
                            try {
                                // Roughly a one-second tick between refreshes; the loop re-reads
                                // adTimequit after each sleep.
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
    Handler mHandler = new Handler();
    /**
     * Caller-supplied listeners. The player reports to this view, which does its own UI work
     * before forwarding to these.
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener;
    private IMediaPlayer.OnCompletionListener mCompletionListener;
    private IMediaPlayer.OnErrorListener mErrorListener;
    /**
     * Set once rendering or buffering has begun. When the hideLoadingUI fade ends, the spinner is
     * shown only if this is still false.
     */
    private boolean mStartBuffer;
    private ProgressBar mBackgroundProgress;
    private OnMyClickListener mPlayClickListener;
    private boolean mIsAutoPlay;
    private ImageView mGestureVolumeIcon;
    private TextView mGetureVolumePercentage;
    private RelativeLayout mGestureVolumeLayout;
    private RelativeLayout mGgestureProgressLayout;
    private TextView mGetureProgressTime;
    private ImageView mGestureProgress;
    private OnFullScreenClickListener mFullScreenListener;
    /**
     * Time of the last buffering start; onInfo uses it to measure how long a stall lasted.
     */
    private long mVideoCachingStart;
    private SimpleDraweeView mVideoTips;
    /**
     * True once the tip image has faded out. onInfo shows the buffering spinner only then, so the
     * spinner never sits on top of the tip.
     */
    private boolean mIsTipsHide;
    private TextView mTitle;
    private View mLayout;
    /**
     * Start offset in milliseconds. The next onPrepared applies it once and resets it to 0; 0
     * means no seek.
     */
    private int mStartPosition;
    private OnVideoStatusListener mStatusListener;
    private View mCoverView;
    private TextView mAdTime;
    /**
     * Set by showCoverView. Only when it is true does showCover(true) reveal mCoverView.
     */
    private boolean mIsShowCover;
    private String mCoverUrl;
    private String mFrameUrl;
    private String mVideoUrl;
    /**
     * Play time in milliseconds. The controller's playing() callback adds 200 per call, and
     * updateVideoLog flushes and clears it.
     */
    private int mPlayTime;
    private boolean mFullScrenClicked;
    private GestureDetector mGestureDetector;
    private View mRootView;

    private static final String POWER_LOCK = "mochaVideoPlayer";

    /**
     * Both constructors run the same setup, so the view works whether it is built in code or
     * inflated from XML.
     */
    public YVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public YVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    /**
     * 用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Takes a snapshot of position, duration and current volume at the start of each touch, so
        // onScroll steps from fresh values. Returning false leaves the view's own touch handling
        // unaffected by the detector.
        mShouldPause = true;
        mFirstScroll = true;// 设定是触屏第一次
        mCurrentPositioin = mBVideoView.getCurrentPosition();
        mPlayerDuration = mBVideoView.getDuration();
        mCurrentVolume = mAudiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);  //获取音量
        return false;
    }

    /**
     * 用户轻触触摸屏，尚未松开或拖动，由一个1个MotionEvent ACTION_DOWN触发
     * 注意和onDown()的区别，强调的是没有松开或者拖动的状态
     */
    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * 用户（轻触触摸屏后）松开，由一个1个MotionEvent ACTION_UP触发
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A plain tap hides both gesture overlays in case an earlier drag left one on screen.
        mGestureVolumeLayout.setVisibility(View.INVISIBLE);
        mGgestureProgressLayout.setVisibility(View.INVISIBLE);
        return false;
    }

    /**
     * 用户按下触摸屏，并拖动，由1个MotionEvent ACTION_DOWN, 多个ACTION_MOVE触发
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // While the controller is hidden, drags do nothing here; the parent is only asked not to
        // intercept the touch.
        if (mHideController) {
            mRootView.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
        // Gestures act only while the player reports playing. Otherwise mShouldPause stays true,
        // so the release counts as a tap.
        if (mBVideoView.isPlaying()) {
            if (mFirstScroll) {// 以触屏被按下的位置为坐标原点,横向滑动是seek，纵向是音量
                mShouldPause = false;
                // The first scroll event of a touch fixes the direction, and ties go to seeking.
                // For example, distanceX -5 with distanceY 5 picks progress.
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {//如果满足此条件，则是横向滑动
                    if (mStatusListener != null) {
                        mStatusListener.scroll(getVideoSecond());
                    }
                    mGestureVolumeLayout.setVisibility(View.INVISIBLE);
                    mGgestureProgressLayout.setVisibility(View.VISIBLE);
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                } else {
                    // 纵向滑动
                    mGestureVolumeLayout.setVisibility(View.VISIBLE);
                    mGgestureProgressLayout.setVisibility(View.INVISIBLE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                }
            }

            // 如果每次触摸屏幕后第一次scroll是调节进度，那之后的scroll事件都处理音量进度，直到离开屏幕执行下一次操作
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                mShouldPause = false;
                // distanceX=lastScrollPositionX-currentScrollPositionX，因此为正时是快退
                if (Math.abs(distanceX) > Math.abs(distanceY)) {// 横向移动
                    // Each scroll event that moves at least 1dp steps the target by a fixed 1000
                    // ms, however far the finger moved. The seek amount therefore depends on how
                    // many events arrive, not on the distance.
                    if (distanceX >= ViewUtil.dpToPx(mContext, STEP_PROGRESS)) {
                        mGestureProgress.setImageResource(R.drawable.back);
                        if (mCurrentPositioin > 1000) {
                            mCurrentPositioin = mCurrentPositioin - 1000;
                        } else {
                            mCurrentPositioin = 1000;
                        }
                    } else if (distanceX <= -ViewUtil.dpToPx(mContext, STEP_PROGRESS)) {
                        mGestureProgress.setImageResource(R.drawable.forward);
                        if (mCurrentPositioin < mPlayerDuration - 1000) {
                            mCurrentPositioin += 1000;
                        } else {
                            mCurrentPositioin = mPlayerDuration - 3000;
                        }
                    }
                }
                // Shows the pending target in green followed by the total, e.g. 01:05 | 03:20. The
                // player itself does not move until ACTION_UP.
                mGetureProgressTime.setText(Html.fromHtml("<font color=" + "\"#61b11f\">"
                        + converLongTimeToStr(mCurrentPositioin) + "</font>" + " | " + converLongTimeToStr(mPlayerDuration)));
            } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {// 如果每次触摸屏幕后第一次scroll是调节音量
                mShouldPause = false;
                // Only mostly vertical steps change the volume. distanceY is the previous Y minus
                // the current Y, so it is positive when the finger moves up.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (distanceY >= ViewUtil.dpToPx(mContext, STEP_VOLUME)) {// 向上滑动
                        // Each qualifying event moves the volume by one stream index, kept within
                        // 0..mMaxVolume.
                        if (mCurrentVolume < mMaxVolume) {
                            mCurrentVolume++;
                        }
                        mGestureVolumeIcon.setImageResource(R.drawable.volume_up);
                    } else if (distanceY <= -ViewUtil.dpToPx(mContext, STEP_VOLUME)) {// 向下滑动
                        if (mCurrentVolume > 0) {
                            mCurrentVolume--;
                            if (mCurrentVolume == 0) {// 静音，设定静音独有的图片
                                mGestureVolumeIcon.setImageResource(R.drawable.volume_none);
                            }
                        }
                    }
                    // Integer percentage of the stream maximum; for example, 7 of 15 shows 46%.
                    int percentage = (mCurrentVolume * 100) / mMaxVolume;
                    mGetureVolumePercentage.setText(percentage + "%");
                    // Flag 0 sets the stream volume without showing the system volume panel.
                    mAudiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
                }
            }
        } else {
            mShouldPause = true;
        }
        // Cleared after every scroll event, so the rest of the touch keeps the gesture chosen by
        // the first one.
        mFirstScroll = false;// 第一次scroll执行完成，修改标志
        return false;
    }

    /**
     * Turns on the seek and volume gestures and the parent-intercept handling in onTouch.
     */
    public void setCanAdjust(boolean canAdjust) {
        mCanAdjust = canAdjust;
    }

    /**
     * 用户长按触摸屏，由多个MotionEvent ACTION_DOWN触发
     */
    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * 用户按下触摸屏、快速移动后松开
     * 由1个MotionEvent ACTION_DOWN，多个ACTION_MOVE, 1个ACTION_UP触发
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Tells the parent (for example a scrolling list) whether it may take over the touch stream
     * while a gesture runs. Does nothing when the view has no parent.
     */
    private void setDisAllowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Registered on mRootView. While adjustable and playing, the parent is blocked from
        // intercepting, so a scrolling container does not take over the drags. Release or cancel
        // allows interception again.
        if (mHideController) {
            return super.onTouchEvent(event);
        } else {
            if (mCanAdjust) {
                if (!isPlaying()) {
                    setDisAllowIntercept(false);
                } else {
                    setDisAllowIntercept(true);
                }
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Only taps reach VideoDoubleClick, because onScroll clears mShouldPause once
                    // a drag starts.
                    if (mShouldPause) {
                        mDoubleClick.handleClick();
                    }
                    if (mCanAdjust) {
                        if (mBVideoView != null) {
                            // A progress drag commits its accumulated target here, once. Volume
                            // changes were already applied step by step.
                            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                                mBVideoView.seekTo(mCurrentPositioin);
                                if (mStatusListener != null) {
                                    mStatusListener.playing(mCurrentPositioin / 1000);
                                }
                            }
                        }
                        // Resetting the flag stops the next touch from inheriting this gesture.
                        GESTURE_FLAG = 0;
                        mGestureVolumeLayout.setVisibility(View.INVISIBLE);
                        mGgestureProgressLayout.setVisibility(View.INVISIBLE);
                    }
                    setDisAllowIntercept(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setDisAllowIntercept(false);
                    break;
                default:
                    break;
            }

            // The detector only receives events while playing, so onDown and onScroll never run
            // for a paused or idle video.
            if (mCanAdjust) {
                if (!isPlaying()) {
                    return super.onTouchEvent(event);
                } else {
                    return mGestureDetector.onTouchEvent(event);
                }
            } else {
                return super.onTouchEvent(event);
            }
        }
    }


    // 将毫秒数转换为时间格式的字符串
    private String converLongTimeToStr(long time) {
        // Truncates to whole seconds. For example, 3725000 ms is 3725 s and gives 01:02:05, while
        // 65000 ms gives 01:05 because the hour field is left out when it is zero.
        int ms = (int) (time / 1000);
        int second = ms % 60;
        int minute = ms / 60 % 60;
        int hour = ms / 3600;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minute, second).toString();
        }
    }


    /**
     * The layout must be inflated and mRootView found before initLayout runs, because initLayout
     * attaches the touch listener to mRootView.
     */
    private void initVideoView(Context context) {
        mContext = context;
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE resets the screen-off timer when the lock is released, so the screen
        // does not go dark the moment playback stops.
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
        mLayout = LayoutInflater.from(context).inflate(R.layout.view_video_view, this, true);

        mRootView = mLayout.findViewById(R.id.root_view);
        initLayout(mLayout);
        initUI();
        // onFirstClick toggles the controller while playing, and otherwise resumes and hides it.
        // onSecondClick pauses with the controller shown, or resumes. Neither does anything while
        // hideFeedVideoController has hidden the controller.
        mDoubleClick = new VideoDoubleClick(new VideoDoubleClick.VideoDoubleClickListener() {
            @Override
            public void onFirstClick() {
                if (!mHideController) {
                    if (isPlaying()) {
                        if (mController.isControllerShown()) {
                            mController.hide();
                        } else {
                            mController.showController(true);
                        }
                    } else {
                        resume();
                        mController.hide();
                    }
                }
            }

            @Override
            public void onSecondClick() {
                if (!mHideController) {
                    if (isPlaying()) {
                        pause();
                        mController.showController(false);
                    } else {
                        resume();
                        mController.hide();
                    }
                }
            }
        });
    }

    private void initLayout(View view) {
        // The volume maximum is read once here. onDown re-reads the current volume at every touch.
        mAudiomanager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);

        mGestureVolumeLayout = (RelativeLayout) view.findViewById(R.id.gesture_volume_layout);// 触屏操作音量提示layout
        mGgestureProgressLayout = (RelativeLayout) view.findViewById(R.id.gesture_progress_layout);// 触屏操作进度提示layout
        mGetureProgressTime = (TextView) view.findViewById(R.id.geture_tv_progress_time);
        mGetureVolumePercentage = (TextView) view.findViewById(R.id.geture_tv_volume_percentage);// 音量百分比
        mGestureProgress = (ImageView) view.findViewById(R.id.gesture_iv_progress);
        mGestureVolumeIcon = (ImageView) view.findViewById(R.id.gesture_iv_player_volume);
        // This view is both the detector's listener and mRootView's touch listener. onTouch feeds
        // events to the detector, which then calls onDown and onScroll.
        mGestureDetector = new GestureDetector(mContext, this);
        mRootView.setLongClickable(true);
        mGestureDetector.setIsLongpressEnabled(true);
        mRootView.setOnTouchListener(this);
        mTitle = (TextView) view.findViewById(R.id.title);
        mBackgroundProgress = (ProgressBar) view.findViewById(R.id.background_seekbar);
        mCoverView = view.findViewById(R.id.cover_view);
        mVolumeImg = (ImageView) view.findViewById(R.id.volume_image);
    }

    private void initUI() {
        LogUtils2.info(this, "=======initVideoView========");
        mVideoContainer = (FrameLayout) findViewById(R.id.video_container);
        mPlayVideo = (ImageView) findViewById(R.id.play_video);
        mImageLoader = MyImageLoader.getInstance(mContext);
        mBVideoView = (IjkVideoView) findViewById(R.id.ijk_videoview);
        mPlayButton = (ImageView) findViewById(R.id.play_button);
        mVideoCover = (SimpleDraweeView) findViewById(R.id.video_cover);
        mVideoTips = (SimpleDraweeView) findViewById(R.id.video_tips);
        mAdTime = (TextView) findViewById(R.id.ad_time);
        // The controller starts hidden and is given this view, so its start, pause, resume,
        // seekTo, fullScreenClicked and progress callbacks all land in the methods below.
        mController = (YController) findViewById(R.id.media_controller);
        mController.hide();
        mController.setVideoView(this);
        mLoadingIndicator = findViewById(R.id.loading_indicator);

        // Tapping the cover or the big play icon hands the click to mPlayClickListener when one is
        // set; otherwise start() plays whatever path is already loaded.
        mVideoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mPlayClickListener != null) {
                    mPlayClickListener.click();
                } else {
                    start();
                }
            }
        });

        mPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                LogUtils2.debug(this, "onPlayClicked-----------------");
                if (mPlayClickListener != null) {
                    mPlayClickListener.click();
                } else {//播放按钮
                    start();
                }
            }
        });

        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // While playing, a first press shows the controller and a press while it is
                // visible pauses. When not playing, a press resumes.
                if (isPlaying()) {//播放状态中，点击暂停
                    if (mController.isControllerShown()) {
                        pause();
                        mController.showController(false);
                    } else {
                        mController.showController(true);
                    }
                } else {
                    resume();//暂停状态，点击恢复视频播放
                    mController.hide();
                }
            }
        });
        // Gives the small play button and the background progress bar to the controller to manage.
        mController.setWidget(mPlayButton, mBackgroundProgress);
    }

    public void setFullScreenIcon(int p) {
        mController.setFullScreenIcon(p);
    }

    /**
     * Builds the same text and coloured span as the countdown thread, but for a seconds value the
     * caller supplies.
     */
    public void setAdTime(int second) {
        mAdTime.setVisibility(VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("广告 ").append(String.valueOf(second)).append(" 秒");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ad_count_down_text_color)), 2, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAdTime.setText(spannableStringBuilder);
    }

    /**
     * Puts the touch listener on the player view itself; replayVideo passes null to remove it.
     */
    public void setAdClickListener(View.OnTouchListener listener) {
        if (mBVideoView != null) {
            mBVideoView.setOnTouchListener(listener);
        }
    }

    /**
     * Makes adListener the forwarded prepared listener, so the countdown begins when the ad is
     * ready. setVideoUrl leaves mPreparedListener as it is; replayVideo clears it.
     */
    public void setAdUrl(String url) {
        if (mBVideoView != null) {
            LogUtils2.info("Play Ad", "========" + url);
            setOnPreparedListener(adListener);
            // Callbacks are reattached on every call, so they point at this view even after
            // setIjkVideoView has swapped in another player instance.
            mBVideoView.setOnPreparedListener(this);
            mBVideoView.setOnCompletionListener(this);
            mBVideoView.setOnErrorListener(this);
            mBVideoView.setOnInfoListener(this);
            mBVideoView.setVideoPath(url);
        }
    }

    public void setVideoUrl(String url) {
        if (mBVideoView != null) {
            mVideoUrl = url;
            mBVideoView.setOnPreparedListener(this);
            mBVideoView.setOnCompletionListener(this);
            mBVideoView.setOnErrorListener(this);
            mBVideoView.setOnInfoListener(this);
            // A null url still records mVideoUrl and reattaches the listeners, but loads nothing.
            if (url != null) {
                mBVideoView.setVideoPath(url);
            }
        }
    }

    public void showController() {
        if (mController != null) {
            // Lets the controller decide whether to show or hide, based on the current playing
            // state.
            mController.onVideoViewTouched(isPlaying());
        }
    }


    protected void hideLoadingUI() {
        // Fades the tip frame over 500 ms. The spinner and title are hidden at once, and at the
        // end of the fade the spinner comes back only if neither rendering nor buffering has
        // started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mVideoTips, "alpha", new float[]{1, 0});
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mVideoTips.setVisibility(GONE);
                mLoadingIndicator.setVisibility(mStartBuffer ? GONE : VISIBLE);
                mIsTipsHide = true;
                super.onAnimationEnd(animation);
            }
        });
        mLoadingIndicator.setVisibility(GONE);
        mTitle.setVisibility(GONE);
        animator.start();
    }

    public void setVideoCover(String url, int placeHolder) {
        setVideoCover(url, placeHolder, true);
    }

    public void setVideoCover(String url, int placeHolder, boolean resetUI) {
        mCoverUrl = url;
        // resetUI restores the pre-play overlay and ends any ad countdown loop before the new
        // cover loads.
        if (resetUI) {
            resetUI();
        }
        // Cleared first so the previous image is not shown while the new one loads.
        mVideoCover.setImageDrawable(null);
        mImageLoader.loadResized(mVideoCover, url, placeHolder);
    }

    public void setVideoPlayFrame(String url, int placeHolder) {
        // A null or empty URL leaves the tip view and mFrameUrl unchanged.
        if (!TextUtils.isEmpty(url)) {
            mVideoTips.setVisibility(VISIBLE);
            mFrameUrl = url;
            mVideoTips.setImageDrawable(null);
            mImageLoader.loadResized(mVideoTips, url, placeHolder);
        }
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getVideoPlayFrameUrl() {
        return mFrameUrl;
    }

    public void setVideoCoverScaleType(ImageView.ScaleType scaleType) {
        if (mVideoCover != null) {
            mVideoCover.setScaleType(scaleType);
        }
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setVideoCoverBackgroundColor(int colorRes) {
        if (mVideoCover != null) {
            mVideoCover.setBackgroundColor(mContext.getResources().getColor(colorRes));
        }
    }


    @Override
    public void onCompletion(final IMediaPlayer mp) {
        LogUtils2.debug(this, "onCompletion()------------------");
        if (mBVideoView != null) {
            if (mBVideoView != null) {
                mBVideoView.seekTo(0);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    resetUI();
                    if (mCompletionListener != null) {
                        mCompletionListener.onCompletion(mp);
                    }
                    // Listeners receive complete() before stop(). stop() gets the position read
                    // when the posted task runs, which is after the rewind.
                    if (mStatusListener != null) {
                        mStatusListener.complete();
                    }
                    if (mStatusListener != null) {
                        mStatusListener.stop(getVideoSecond());
                    }
                    if (mController != null) {
                        mController.stopUpdateUI();
                        mController.hide();
                    }
                }
            });
            mStatus = PLAYER_STATUS.IDLE;
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    //播放出错，断网，播放链接错误
    @Override
    public boolean onError(final IMediaPlayer mp, final int what, final int extra) {
        // Logs an event, marks the view idle, then on the UI thread shows a toast that depends on
        // network availability. Returning false tells the player the error was not handled here.
        TCAgent.onEvent(mContext, "视频播放失败");
        mStatus = PLAYER_STATUS.IDLE;
        post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getContext(), ViewUtil.isNetworkAvailable(getContext()) ? R.string.video_load_failed : R.string.video_load_failed_nointernet);
                mController.stopUpdateUI();
                if (mErrorListener != null) {
                    mErrorListener.onError(mp, what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        LogUtils2.info("YVideoView", "==============onInfo===================" + what);
        switch (what) {
            // RENDERING_START and BUFFERING_START both set mStartBuffer, so the end of the
            // hideLoadingUI fade leaves the spinner hidden and this method controls it.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                mStartBuffer = true;
                if (mLoadingIndicator.getVisibility() != View.GONE) {
                    mLoadingIndicator.setVisibility(View.GONE);
                }
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                mStartBuffer = true;
                mVideoCachingStart = System.currentTimeMillis();
                mBuffering = true;
                // The spinner appears for a stall only once the play icon is gone and the tip has
                // faded, so it never stacks on the pre-play overlay.
                if (mPlayVideo.getVisibility() == GONE && mIsTipsHide) {
                    mLoadingIndicator.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                mBuffering = false;
                if (mLoadingIndicator.getVisibility() != View.GONE) {
                    mLoadingIndicator.setVisibility(View.GONE);
                }
                // Logs at most one event, chosen by stall length: over 10000 ms logs only the
                // longer bucket, and 3001-10000 ms logs the shorter. For example, 4500 ms logs the
                // 3-second event.
                long cachingTime = System.currentTimeMillis() - mVideoCachingStart;
                if (cachingTime > 10000) {
                    TCAgent.onEvent(mContext, "视频缓冲超过10S");
                } else if (cachingTime > 3000) {
                    TCAgent.onEvent(mContext, "视频缓冲超过3S");
                }
            default:
                break;
        }

        // Returning true marks every info event as handled.
        return true;
    }


    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mBVideoView != null) {
            LogUtils2.info("YVideoView","===============onPrepared=============="+mIsAutoPlay);
            // Applies any pending start position, then either pauses (no autoplay) or takes the
            // wake lock and clears the overlays. The real start is delayed 400 ms and re-checks
            // mIsAutoPlay, so a stop() inside that window, which clears autoplay, prevents
            // playback.
            mStatus = PLAYER_STATUS.PREPARED;
            // Seeks once and clears the value, so a later prepare starts from the beginning.
            if (mStartPosition != 0) {
                mBVideoView.seekTo(mStartPosition);
                mStartPosition = 0;
            }
            if (!mIsAutoPlay) {
                pause();
            } else if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
            if (mIsAutoPlay) {
                mPlayVideo.setVisibility(GONE);
                mLoadingIndicator.setVisibility(GONE);
                showCover(false);
            }
            // Status and prepared listeners are notified before the delayed start has run.
            if (mStatusListener != null) {
                mStatusListener.playing(getVideoSecond());
            }
            if (mPreparedListener != null) {
                mPreparedListener.onPrepared(mp);
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsAutoPlay && mBVideoView != null) {
                        mBVideoView.start();
                    }
                }
            }, 400);
        }
    }

    /**
     * Read in onPrepared and in its delayed start. start() sets it to true, and each stop path
     * sets it to false.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        this.mCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        this.mErrorListener = l;
    }

    public void setOnPlayClickListener(OnMyClickListener l) {
        this.mPlayClickListener = l;
    }

    public void setFullScreenClickListener(OnFullScreenClickListener l) {
        mFullScreenListener = l;
    }

    @Override
    public void fullScreenClicked() {
        // Without a listener, saves the position and stops playback before calling goFullscreen.
        // With a listener, the listener alone handles the click.
        if (mBVideoView != null) {
            if (mFullScreenListener == null) {
                mCurrentPositioin = mBVideoView.getCurrentPosition();
                stop();
                goFullscreen();
            } else {
                mFullScreenListener.click();
            }
        }
    }

    @Override
    public void start() {
        // Sets PREPARED and autoplay before calling the player. If the player is not prepared yet,
        // onPrepared starts it after its 400 ms delay. The tip fades 1300 ms later through
        // hideLoadingUI.
        if (mBVideoView != null) {
            showCover(false);
            mLoadingIndicator.setVisibility(GONE);
            mPlayVideo.setVisibility(GONE);
            mController.hide();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingUI();
                }
            }, 1300);
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
            mStatus = PLAYER_STATUS.PREPARED;
            setAutoPlay(true);
            mBVideoView.start();
            if (mStatusListener != null) {
                mStatusListener.playing(getVideoSecond());
            }
        }
    }

    public void showLoadingIndicator() {
        // Shows the tip image with the spinner hidden, and marks the tip as not faded, so onInfo
        // will not show the spinner during buffering.
        mPlayVideo.setVisibility(GONE);
        mVideoTips.setVisibility(VISIBLE);
        mLoadingIndicator.setVisibility(GONE);
        mIsTipsHide = false;
    }

    public void showLoading() {
        // Shows the spinner in place of the tip. With mIsTipsHide false, onInfo's buffering-start
        // branch will not show the spinner until hideLoadingUI runs; the spinner shown here stays
        // until a rendering or buffering-end event hides it.
        mPlayVideo.setVisibility(GONE);
        mVideoTips.setVisibility(GONE);
        mLoadingIndicator.setVisibility(VISIBLE);
        mIsTipsHide = false;
    }

    @Override
    public void stop() {
        // The listener gets the position before stopPlayBack releases the player, because the
        // position is read from the player.
        LogUtils2.debug(this, "stop()------------------");
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mStatusListener != null) {
            mStatusListener.stop(getVideoSecond());
        }
        resetUI();
        stopPlayBack();
        mStatus = PLAYER_STATUS.IDLE;
        setAutoPlay(false);
    }

    public void stopPlayBack() {
        // Releases the player, logs the play time and removes the volume receiver. mStatus is left
        // for the caller to set.
        if (mBVideoView != null) {
            mBVideoView.release();
            mBVideoView.stopBackgroundPlay();
        }
        updateVideoLog();
        unRegisterVolumeReceiver();
    }

    private void resetUI() {
        // Restores the pre-play overlay. Setting adTimequit ends any ad countdown loop, and
        // clearing mDissMiss lets showCover fade the cover again on the next play.
        mStartBuffer = false;
        mDissMiss = false;
        mAdTime.setVisibility(GONE);
        adTimequit = true;
        mPlayVideo.setVisibility(View.VISIBLE);
        mLoadingIndicator.setVisibility(View.GONE);
        mIsTipsHide = false;
        mVideoTips.setVisibility(VISIBLE);
    }

    @Override
    public void pause() {
        LogUtils2.debug(this, "pause()------------------ = " + mStatus);
        // Only PREPARED status with the player actually playing moves to PAUSED, so a repeat call
        // does nothing. resume() acts only from PAUSED, so the two calls pair up.
        if (mStatus == PLAYER_STATUS.PREPARED && mBVideoView != null) {
            if (mBVideoView.isPlaying()) {
                mStatus = PLAYER_STATUS.PAUSED;
                mBVideoView.pause();
                mController.showController(false);
                LogUtils2.debug(this, "pause() done~");
                if (mStatusListener != null) {
                    mStatusListener.pause(getVideoSecond());
                }
            }
        }
    }

    @Override
    public void resume() {
        LogUtils2.debug(this, "resume()------------------");
        // Restarts the controller's progress updates along with the player.
        if (mStatus == PLAYER_STATUS.PAUSED && mBVideoView != null) {
            mStatus = PLAYER_STATUS.PREPARED;
            mBVideoView.start();
            mController.startUpdateUI();
            if (mStatusListener != null) {
                mStatusListener.playing(getVideoSecond());
            }
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mBVideoView != null) {
            mBVideoView.seekTo(pos);
            if (mStatusListener != null) {
                // The listener gets whole seconds; for example, pos 65400 reports 65.
                mStatusListener.playing(pos / 1000);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Reflects mStatus only, so it stays true while the player is buffering.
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
    public void playing(int second) {
        // Ignores the argument; each call adds a fixed 200 ms to mPlayTime.
        mPlayTime += 200;
    }

    @Override
    public void scroll(int second) {
        // Converts the controller's milliseconds to seconds; for example, 90500 reports 90.
        if (mStatusListener != null) {
            mStatusListener.scroll(second / 1000);
        }
    }

    private void goFullscreen() {
    }

    public void setVideoLayoutHeight(int height) {
        setVideoLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void setVideoLayout(int width, int height) {
        // Needs existing layout params, so the view must already have been given params, for
        // example by being added to a parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    public void setStartPosition(int position) {
        // In milliseconds; the next onPrepared uses it once.
        mStartPosition = position;
    }

    public void resumeSeekTo() {
        // Hides the cover and fades the tip, then shows the spinner. The spinner stays until a
        // rendering or buffering-end info event hides it.
        mVideoCover.setVisibility(GONE);
        hideLoadingUI();
        mLoadingIndicator.setVisibility(View.VISIBLE);
        if (mBVideoView != null) {
            mBVideoView.start();
        }
    }

    public void setVideoTitle(String title) {
        setVideoTitle(title, true);
    }

    public void setVideoTitle(String title, boolean visible) {
        if (mTitle != null) {
            mTitle.setText(title);
            if (visible && !TextUtils.isEmpty(title)) {
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            // The title view is handed to the controller on every call, whether it is visible or
            // not.
            mController.setVideoTitle(mTitle);
        }
    }

    public String getVideoTitle() {
        return mTitle != null ? mTitle.getText().toString() : null;
    }

    public void showReplayUI(boolean show) {
        mPlayVideo.setVisibility(show ? VISIBLE : GONE);
    }

    public void resetVideo() {
        if (mBVideoView != null) {
            mBVideoView.resetVideo();
        }
    }

    public void replayVideo(String url) {
        // Switches to a content URL. It drops the ad prepared listener and the ad touch listener,
        // hides every overlay and starts at once. mStatus is not changed here.
        if (mBVideoView != null) {
            if(mBVideoView != null) {
                mBVideoView.setRender(1);
            }
            setOnPreparedListener(null);
            setAdClickListener(null);
            mController.hide();
            mVideoUrl = url;
            setVideoUrl(mVideoUrl);
            mVideoCover.setVisibility(View.GONE);
            mPlayButton.setVisibility(View.GONE);
            mPlayVideo.setVisibility(View.GONE);
            mLoadingIndicator.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            mVideoTips.setVisibility(View.GONE);
            mIsTipsHide = true;
            mBuffering = false;
            if (mBVideoView != null) {
                mBVideoView.start();
            }
            // Resets the controller for the restarted playback.
            mController.replayUpdateController();

            if (mStatusListener != null) {
                mStatusListener.playing(0);
            }
        }
    }

    public void showFullScreenImg(boolean show) {
        if (mController != null) {
            mController.showFullScreenIcon(show);
        }
    }

    public void setVideoStatusListener(OnVideoStatusListener listener) {
        mStatusListener = listener;
    }

    public void showCoverView(boolean show) {
        // Only records the flag; showCover(true) reads it.
        mIsShowCover = show;
    }

    /**
     * Set by the first showCover(false) call, so the cover fade runs at most once until resetUI
     * clears it.
     */
    private boolean mDissMiss;

    public void showCover(boolean b) {
        // With the flag set and b true, shows mCoverView. Otherwise it waits 400 ms, fades the
        // video cover over 1100 ms, and 1000 ms after the fade starts fades the tip through
        // hideLoadingUI.
        if (mIsShowCover && b) {
            mCoverView.setVisibility(View.VISIBLE);
        } else if (!mDissMiss) {
            mDissMiss = true;
            if (mVideoCover.getVisibility() != GONE) {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(mVideoCover, "alpha", 1, 0);
                animator.setDuration(1100);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mVideoCover.setVisibility(GONE);
                        super.onAnimationEnd(animation);
                    }
                });
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animator.start();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingUI();
                            }
                        }, 1000);
                    }
                }, 400);
            }
        }

    }

    public void pauseVideo() {
        // Does the same teardown as stop() but without the status listener's stop call; the player
        // is released, not just paused.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        resetUI();
        stopPlayBack();
        mStatus = PLAYER_STATUS.IDLE;
        setAutoPlay(false);
    }

    public void stopInList() {
        // Pauses and calls releaseVideo on the player instead of release and stopBackgroundPlay.
        // Otherwise it matches stop(), including the log flush and receiver removal.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        resetUI();
        if (mStatusListener != null) {
            mStatusListener.stop(getVideoSecond());
        }
        if (mBVideoView != null) {
            mBVideoView.pause();
            mBVideoView.releaseVideo();
        }
        mStatus = PLAYER_STATUS.IDLE;
        setAutoPlay(false);
        updateVideoLog();
        unRegisterVolumeReceiver();
    }

    private void updateVideoLog() {
        // Logs whole seconds and resets the total; for example, 4600 ms logs 4. A zero total logs
        // nothing.
        if (mPlayTime != 0) {
            EventLogger.logPage(mContext, "视频播放时长", String.valueOf(mPlayTime / 1000));
            mPlayTime = 0;
        }
    }

    public void setIjkVideoView(IjkVideoView videoView) {
        // Moves an existing player view into mVideoContainer, rebinds its callbacks to this view,
        // hides the overlays and continues playback as PREPARED with the wake lock held.
        if (videoView != null) {
            ViewGroup viewGroup = (ViewGroup) videoView.getParent();
            if (viewGroup != null) {

                // Removes every child of the old parent, not only the player view.
                viewGroup.removeAllViews();
            }
            mVideoContainer.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoContainer.addView(videoView, layoutParams);
            mBVideoView = videoView;
            mBVideoView.pause();
            setAutoPlay(false);
            mStartPosition = 0;
            mBVideoView.setOnPreparedListener(this);
            mBVideoView.setOnCompletionListener(this);
            mBVideoView.setOnErrorListener(this);
            mBVideoView.setOnInfoListener(this);
            showCover(false);
            // Set to true so the end of the hideLoadingUI fade leaves the spinner hidden.
            mStartBuffer = true;
            hideLoadingUI();
            mVideoCover.setVisibility(GONE);
            mPlayVideo.setVisibility(GONE);
            if (mWakeLock != null && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
            mController.setVideoView(this);
            mStatus = PLAYER_STATUS.PREPARED;
            mBVideoView.start();
            mController.startUpdateUI();
            mController.hide();
            if (mStatusListener != null) {
                mStatusListener.playing(getVideoSecond());
            }
        }
    }

    public IjkVideoView getIjkVideoView() {
        return mBVideoView;
    }

    public void setVideoMute(boolean mute) {
        setVideoMute(mute, false);
    }

    public void setVideoMute(boolean mute, boolean fromClick) {
        // Only a mute triggered by a click saves the current volume. Unmuting restores the saved
        // volume, or 6 when the saved value is 0.
        if (mAudiomanager != null) {
            PreferenceStore store = PreferenceStore.getInstance(mContext);
            if (mute && fromClick) {

                store.setAudioVolume(mAudiomanager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
            int volume = store.getAudioVolume();
            if (volume == 0) {
                volume = 6;
            }
            // Selected means sound on; MyVolumeReceiver keeps this in step with volume changes
            // made elsewhere.
            mVolumeImg.setSelected(!mute);
            int nextVolume = mute ? 0 : volume;
            mAudiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, nextVolume, 0);
        }
    }

    /*播放视频时控制条是否显示*/
    public void hideFeedVideoController(boolean hide) {
        // Also read by onScroll, onTouch and the tap handlers, which ignore gestures and taps
        // while this is true.
        mHideController = hide;
        mController.showFullScreenIcon(!hide);
    }

    public void setVideoRender() {
        if (mBVideoView != null) {
            if(mBVideoView != null) {
                mBVideoView.setRender(1);
            }
        }
    }

    public void updateController() {
        if (mController != null) {
            mController.startUpdateUI();
            mController.hide();
        }
    }

    public void registerVolumeReceiver() {
        // Pairs with unRegisterVolumeReceiver, which stopPlayBack and stopInList call. The mute
        // icon becomes visible and clickable here.
        mVolumeReceiver = new MyVolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mContext.registerReceiver(mVolumeReceiver, filter);
        mVolumeImg.setVisibility(VISIBLE);
        mVolumeImg.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A selected icon (sound on) mutes, and an unselected one restores the volume. The
                // listener receives the selected state that setVideoMute has just updated.
                if (mVolumeImg.isSelected()) {
                    setVideoMute(true, true);
                } else {
                    setVideoMute(false, true);
                }
                if (mMuteListener != null) {
                    mMuteListener.onMute(mVolumeImg.isSelected());
                }
            }
        });
    }

    public void hideVolumeImg() {
        if (mVolumeImg != null) {
            mVolumeImg.setVisibility(GONE);
        }
    }

    public void unRegisterVolumeReceiver() {
        // unregisterReceiver throws for a receiver that is not registered, so the call is wrapped.
        // The field is nulled afterwards, so later calls skip it.
        try {
            if (mVolumeReceiver != null && mContext != null) {
                mContext.unregisterReceiver(mVolumeReceiver);
                mVolumeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnVideoMuteClickListener(onVideoMuteClickListener listener) {
        mMuteListener = listener;
    }

    public void setVideoWatchLogger(PlayTimeTracker watcher) {
        if (mBVideoView != null) {
            mBVideoView.setVideoWatchLogger(watcher);
        }
    }

    public void hintPlayButton() {
        mPlayButton.setVisibility(GONE);
        mPlayVideo.setVisibility(GONE);
    }

    public void pauseNoControl() {
        // Same as pause() but leaves the controller as it is.
        LogUtils2.debug(this, "pause()------------------ = " + mStatus);
        if (mStatus == PLAYER_STATUS.PREPARED && mBVideoView != null) {
            if (mBVideoView.isPlaying()) {
                mStatus = PLAYER_STATUS.PAUSED;
                mBVideoView.pause();
                if (mStatusListener != null) {
                    mStatusListener.pause(getVideoSecond());
                }
            }
        }
    }

    /**
     * Every second value is a whole number of seconds of playback position.
     */
    public interface OnVideoStatusListener {
        void playing(long second);

        void pause(long second);

        void scroll(long second);

        void stop(long second);

        void complete();
    }

    public interface OnFullScreenClickListener {
        void click();
    }

    public interface OnMyClickListener {
        void click();
    }

    private long getVideoSecond() {
        // Whole seconds, truncated; 0 when there is no player.
        return mBVideoView != null ? mBVideoView.getCurrentPosition() / 1000 : 0;
    }

    private class MyVolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //如果音量发生变化则更新音量图标状态
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Icon is selected whenever the music stream is above 0, which mirrors volume
                // changes made outside this view.
                int currVolume = mAudiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前的媒体音量
                mVolumeImg.setSelected(currVolume != 0);
            }
        }
    }

    public interface onVideoMuteClickListener {
        void onMute(boolean selected);
    }

    /**
     * PREPARED doubles as the playing state in isPlaying.
     */
    private enum PLAYER_STATUS {IDLE, PREPARING, PREPARED, PAUSED}

}
