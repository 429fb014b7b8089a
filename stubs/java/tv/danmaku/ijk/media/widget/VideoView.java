/*
 * Stand-in for the ijkplayer sample VideoView widget: plays a path or URL with
 * android.widget.VideoView and reports to the IMediaPlayer listeners. Scrambled members:
 * a() start, b() pause, c() is playing, a(long) seek to a position in ms, a(boolean) keep the
 * video's aspect ratio (true) or stretch it over the whole view (false).
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoView extends FrameLayout implements IMediaPlayer {
    private final Surface video;
    private boolean keepAspect = true;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new Surface(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        video.setVideoPath(path);
    }

    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener l) {
        video.setOnPreparedListener(l == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                l.onPrepared(VideoView.this);
            }
        });
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener l) {
        video.setOnCompletionListener(l == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                l.onCompletion(VideoView.this);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener l) {
        video.setOnErrorListener(l == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return l.onError(VideoView.this, what, extra);
            }
        });
    }

    public void setOnInfoListener(final IMediaPlayer.OnInfoListener l) {
        video.setOnInfoListener(l == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return l.onInfo(VideoView.this, what, extra);
            }
        });
    }

    public int getCurrentPosition() {
        return video.getCurrentPosition();
    }

    public int getDuration() {
        return video.getDuration();
    }

    /** Starts or resumes playback. */
    public void a() {
        video.start();
    }

    /** Pauses playback. */
    public void b() {
        video.pause();
    }

    public boolean c() {
        return video.isPlaying();
    }

    /** Seeks to a position in milliseconds. */
    public void a(long positionMs) {
        video.seekTo((int) positionMs);
    }

    public void a(boolean keepAspect) {
        this.keepAspect = keepAspect;
        video.requestLayout();
    }

    /** The platform video view, stretched to the parent's size when the aspect is not kept. */
    private final class Surface extends android.widget.VideoView {
        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (keepAspect) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            }
        }
    }
}
