/*
 * Shows a coin tip when a bill model reports a positive gain. It saves the new total to
 * preferences, records the digits of the starting total once, and slides the reason layout in from
 * the bottom. When the slide-in ends it plays a sound, waits two seconds, fades the layout out and
 * then hides it. The sound player is built at construction, released on detach and rebuilt on the
 * next attach.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.utils.LogUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 增加 魔值时的自定义View
 *
 */
public class CoinView extends RelativeLayout {
    // 魔值提示显示时间
    private static final long COIN_TIPS_SHOW_TIME = 2000;
    /**
     * Base animation length in ms; the closing fade uses this plus 150, so 400 ms.
     */
    private static final long DURATION_NORMAL = 250;

    public CoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Preference store that receives every new coin total from storeMochaValue.
     */
    private PreferenceStore mAuthManager;
    private TextView mCoinReason;
    private TextView mAddedCoins;



    // 背景layout
    private View mCoinReasonLayout;

    private AlphaAnimation mAlphaOut;
    private AlphaAnimation mAlphaIn;

    /**
     * Closing fade, built lazily on the first slide-in end and reused for later tips.
     */
    private AnimationSet mAddCoinAnimation;
    // 动画slide in
    private Animation mSlideInBottom;

    /**
     * Null when loading the sound failed or after detach; playSound and onAttachedToWindow both
     * check for that.
     */
    private MediaPlayer mMediaPlayer;

    // 当前的魔值
    private int mCoins;

    /**
     * Digits of the coin total before the first gain, least significant digit first.
     */
    private List<Integer> mCoinsNumber;

    /**
     * The layout must be inflated before findViewById, and the views must exist before the
     * animation listeners that use them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_add_coin, this, true);
        mAuthManager = PreferenceStore.getInstance(context);
        mCoinReasonLayout = findViewById(R.id.coin_reason_layout);
        mCoinReason = (TextView) findViewById(R.id.coin_reason);
        mAddedCoins = (TextView) findViewById(R.id.coin_number);
        initAnimation();
        initMediaPlayer();
    }

    /**
     * 播放音频
     */
    private void playSound() {
        // The player can be null when loading the sound failed or the view is detached; in that
        // case the tip shows without sound.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    private void initMediaPlayer() {
        mMediaPlayer = buildMediaPlayer(getContext());
    }

    /**
     * 构建自定义MediaPlayer，加载失败时返回null.
     */
    public static MediaPlayer buildMediaPlayer(Context context) {
        // The caller owns the returned player; it comes back prepared, or null when the resource
        // can't be read.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 播放完成后回到开头
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding after each play lets the next start() play the whole sound again from
                // the beginning.
                mp.seekTo(0);
            }
        });

        // 加载播放资源
        AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.coins);
        try {
            // The offset and length are passed because the raw resource is a slice of the package
            // file, not a file of its own.
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                    file.getLength());
            file.close();
            mediaPlayer.setVolume(1f, 1f);
            // prepare() is synchronous, so start() can be called as soon as this returns.
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            // On a load failure the method returns null and the tip plays without sound.
            return null;
        }
        return mediaPlayer;
    }

    private void initAnimation() {
        // Fades from opaque to transparent over 250 ms; its listener callbacks do nothing.
        mAlphaOut = new AlphaAnimation(1.0f, 0.0f);
        mAlphaOut.setDuration(DURATION_NORMAL);
        mAlphaOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        mAlphaIn = new AlphaAnimation(0.0f, 1.0f);
        mAlphaIn.setDuration(DURATION_NORMAL);

        // The end of this slide-in drives the rest of the tip's sequence: sound, delay, fade and
        // hide.
        mSlideInBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        mSlideInBottom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // coin appear 时，播放音频
                playSound();
                initAddCoinAnimation();
                // Timeline: the slide-in ends, the tip stays visible for 2000 ms, fades out over
                // 400 ms and is then set to GONE.
                mCoinReasonLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCoinReasonLayout.startAnimation(mAddCoinAnimation);
                    }
                }, COIN_TIPS_SHOW_TIME);
            }
        });
    }

    protected void initAddCoinAnimation() {
        // The null check makes repeated calls reuse the set built the first time.
        if (mAddCoinAnimation == null) {
            mAddCoinAnimation = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            mAddCoinAnimation.addAnimation(alphaAnimation);
            // The duration set on the AnimationSet applies to its child alpha animation, giving
            // 250 + 150 = 400 ms.
            mAddCoinAnimation.setDuration(DURATION_NORMAL + 150);

            mAddCoinAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the fade ends, the layout is hidden so it no longer takes space.
                    startCoinAnimation();
                }
            });
        }
    }

    protected void startCoinAnimation() {
        hideCoinTips();
    }

    public void gainCoins(MochaBillModel model) {

        // A null model or a non-positive actionValue is ignored: nothing is stored and no tip is
        // shown.
        if (model != null && model.actionValue > 0) {
            setWheelNumbers(model);
            showCoinTips();
            mAddedCoins.setText(String.valueOf(model.actionValue));
            mCoinReason.setText(model.actionContent);
        }

    }

    /**
     * 生产wheel使用滚动的number
     *
     * @param model
     */
    private void setWheelNumbers(MochaBillModel model) {

        // mCoins is 0 only until a gain sets it; for example, currentValue 120 and actionValue 20
        // gives getNumberArray(100) = [0, 0, 1], and later gains skip this step.
        if (mCoins == 0) {
            mCoinsNumber = getNumberArray(model.currentValue - model.actionValue);
        }
        mCoins = model.currentValue;
        // Every accepted gain is written to preferences, not just the first one.
        storeMochaValue(mCoins);
    }

    /**
     * 保存魔值到本地
     *
     * @param value
     */
    private void storeMochaValue(int value) {
        mAuthManager.setMochaValue(value);
    }

    /**
     * 显示魔值
     */
    private void showCoinTips() {
        LogUtils2.log(this, "showCoinTips()---------------");
        mCoinReasonLayout.setVisibility(View.VISIBLE);
        // The layout is made visible first so that the slide-in is drawn.
        mCoinReasonLayout.startAnimation(mSlideInBottom);
    }

    private void hideCoinTips() {
        // Posting defers the GONE change to a later pass of the message loop, after the current
        // animation callback returns.
        mCoinReasonLayout.post(new Runnable() {
            @Override
            public void run() {
                mCoinReasonLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Splits the value into decimal digits, lowest first: 305 gives [5, 0, 3]. The do-while makes
     * 0 give [0] rather than an empty list.
     */
    private List<Integer> getNumberArray(int coin) {
        List<Integer> resultList = new ArrayList<>();
        do {
            resultList.add(coin % 10);
            coin = coin / 10;
        } while (coin != 0);
        return resultList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach releases the player, so a re-attached view builds a new one here.
        if (mMediaPlayer == null) {
            initMediaPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mMediaPlayer != null) {
            // The player is released to free its native resources, then nulled so playSound skips
            // it and the next attach rebuilds it.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDetachedFromWindow();
    }

}
