package com.garrofen.mocha.module.video.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.garrofen.mocha.module.video.PlayTimeTracker;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player view of YVideoView, VSVideoView and the replay screens: plays a path or URL and reports
 * to the IMediaPlayer listeners, keeps the URL it plays, and feeds the play time to a PlayTimeTracker.
 */
public class IjkVideoView extends VideoView implements IMediaPlayer {
    public static final int RENDER_SURFACE_VIEW = 1;

    private String mPlayUrl;
    private boolean mFillParent;
    private int mRender = RENDER_SURFACE_VIEW;
    private PlayTimeTracker mWatchLogger;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVideoPath(String path) {
        mPlayUrl = path;
        super.setVideoPath(path);
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                l.onPrepared(IjkVideoView.this);
            }
        });
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener l) {
        super.setOnCompletionListener(l == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mWatchLogger != null) {
                    mWatchLogger.pause();
                }
                l.onCompletion(IjkVideoView.this);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener l) {
        super.setOnErrorListener(l == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return l.onError(IjkVideoView.this, what, extra);
            }
        });
    }

    public void setOnInfoListener(final IMediaPlayer.OnInfoListener l) {
        super.setOnInfoListener(l == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return l.onInfo(IjkVideoView.this, what, extra);
            }
        });
    }

    public void setVideoWatchLogger(PlayTimeTracker logger) {
        mWatchLogger = logger;
    }

    @Override
    public void start() {
        super.start();
        if (mWatchLogger != null) {
            mWatchLogger.resume();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mWatchLogger != null) {
            mWatchLogger.pause();
        }
    }

    /** Stretches the video over the whole view instead of keeping its aspect ratio. */
    public void setVideoFillParent() {
        setVideoFillParent(true);
    }

    /** false keeps the video's aspect ratio again. */
    public void setVideoFillParent(boolean fill) {
        mFillParent = fill;
        requestLayout();
    }

    /** A live replay fills the screen. */
    public void setLivePlaybackFull() {
        setVideoFillParent();
    }

    /** Only the surface render exists; a new render type makes the next layout pass use it. */
    public void setRender(int render) {
        mRender = render;
        requestLayout();
    }

    /** Releases the player and reports the play time. */
    public void release() {
        stopPlayback();
        if (mWatchLogger != null) {
            mWatchLogger.release();
        }
    }

    /** Releases the player of a video that left the screen; the URL stays for a replay. */
    public void releaseVideo() {
        stopPlayback();
        if (mWatchLogger != null) {
            mWatchLogger.stop();
        }
    }

    /** Opens the last URL again from its start. */
    public void resetVideo() {
        if (mPlayUrl != null) {
            stopPlayback();
            super.setVideoPath(mPlayUrl);
        }
    }

    /** Nothing plays on once the view has left its window. */
    public void stopBackgroundPlay() {
        if (getWindowToken() == null && isPlaying()) {
            stopPlayback();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFillParent) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
