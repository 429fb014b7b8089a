/*
 * Provides a playback control bar whose button, seek bar, time labels and full-screen view are
 * looked up by resource name once its layout has been inflated. The host player implements
 * VideoControl and is attached with setVideoView. The bar reads and drives playback only through
 * that interface. toggleControls shows or hides the bar together with a title view. When it shows
 * the bar, it starts a ControllerHandler refresh loop and schedules an automatic hide five seconds
 * later. The package's listener classes read its package-private fields directly.
 */
package com.garrofen.mocha.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrofen.mocha.R;

/**
 * 播放/暂停控制条
 */
public class YController extends FrameLayout {

    private Context context;
    /**
     * Set only by the two-argument constructor. With the one-argument constructor, this field and
     * context stay null, so onFinishInflate binds no children and toggleControls never updates the
     * play/pause icon.
     */
    private YController self;
    private ImageView fullScreenButton;
    ImageButton playPauseButton;
    SeekBar seekBar;
    TextView totalTimeView;
    TextView currentTimeView;

    View titleView;

    /**
     * The host player, which stays null until setVideoView is called. It must be attached before
     * the full-screen button is clicked or before message 3 is handled, because both call it
     * directly.
     */
    VideoControl control;

    /**
     * Message 1 hides the bar and titleView. Message 3 refreshes the time labels and the seek bar,
     * and re-posts itself while the bar stays visible.
     */
    @SuppressLint("HandlerLeak")
	Handler handler = new ControllerHandler(this);

    /**
     * One shared listener keeps the current-time label in step with the thumb and pauses the
     * refresh loop while the user drags.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

    /**
     * Implemented by the player view. Positions and durations are in milliseconds: the handler
     * divides them by 1000 for display and uses the duration as the seek-bar maximum.
     */
    public interface VideoControl {

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying2();

        boolean isBuffering();

        void pause2();

        void start();

        void enterFullScreen();

    }

    public YController(Context context) {
        super(context);
    }

    public YController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mediacontrollers, this, true);
        self = this;
        this.context = context;
    }

    /**
     * If the bar is showing, hides it and the given title. Otherwise it shows both, syncs the
     * play/pause icon with isPlaying2, and starts the refresh and hide timers. The title passed
     * here can differ from titleView, which only the delayed hide uses.
     */
    public final void toggleControls(View title) {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            if (title != null && title.getVisibility() == View.VISIBLE) {
                title.setVisibility(View.GONE);
            }
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
                if (title != null) {
                    title.setVisibility(View.VISIBLE);
                }
            }

            if (self != null && playPauseButton != null && control != null) {
                if (control.isPlaying2()) {
                    playPauseButton.setImageResource(getResources().getIdentifier("mediacontroller_pause", "drawable", context.getPackageName()));
                } else {
                    playPauseButton.setImageResource(getResources().getIdentifier("mediacontroller_play", "drawable", context.getPackageName()));
                }
            }

            // Refreshes the time labels at once; the handler then repeats every 200 ms while the
            // bar stays visible.
            handler.sendEmptyMessage(3);

            // Pending hides are removed first so that each show restarts the full five-second
            // countdown and an older message cannot hide the bar early.
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), 5000);
        }
    }

    /**
     * Resolves children with getIdentifier in the app's package, so it depends on the constructor
     * having already inflated mediacontrollers into this view.
     */
    @Override
    public void onFinishInflate() {
        YController root = self;

        if (root != null) {
            playPauseButton = (ImageButton) root.findViewById(getResources().getIdentifier("mediacontroller_play_pause", "id", context.getPackageName()));
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
            }

            seekBar = (SeekBar) root.findViewById(getResources().getIdentifier("mediacontroller_seekbar", "id", context.getPackageName()));
            if (seekBar != null) {
                if (seekBar instanceof SeekBar) {
                    seekBar.setOnSeekBarChangeListener(seekBarListener);
                }
                // Temporary maximum. The first refresh message replaces it with the duration,
                // after which progress is counted in milliseconds.
                seekBar.setMax(1000);
            }

            totalTimeView = (TextView) root.findViewById(getResources().getIdentifier("mediacontroller_time_total", "id", context.getPackageName()));
            currentTimeView = (TextView) root.findViewById(getResources().getIdentifier("mediacontroller_time_current", "id", context.getPackageName()));
            fullScreenButton = (ImageView) root.findViewById(getResources().getIdentifier("mediacontroller_fullscreen", "id", context.getPackageName()));
            // The layout must contain this view, because it is used here without a null check.
            fullScreenButton.setOnClickListener(new FullScreenButtonListener(this));
        }
    }

    /**
     * Has no effect until onFinishInflate has bound the button.
     */
    public void setFullScreenIcon(int iconId){
        if (null != fullScreenButton){
            fullScreenButton.setImageResource(iconId);
        }
    }

    public void setVideoView(VideoControl view) {
        control = view;
    }

    public void setVideotitleView(View titleView) {
        this.titleView = titleView;
    }
}
