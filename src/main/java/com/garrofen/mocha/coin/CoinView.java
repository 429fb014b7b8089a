/*
 * Shows an animated notice when the user gains coins. showBill seeds the digit wheels with the
 * balance before the gain, stores the new balance, fills in the amount and reason, and slides the
 * reason panel in. The slide-in listener then plays the coin sound, waits two seconds, fades the
 * panel out and hides it. The panel, the fade set and the sound player are shared with those
 * listener classes.
 */
package com.garrofen.mocha.coin;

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
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.session.AppPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * MochaBills记账的动画显示
 *
 */
public class CoinView extends RelativeLayout {

  private TextView reasonText;
  private TextView numberText;
  View reasonLayout;


  private AlphaAnimation fadeOutAnimation;
  private AppPrefs coinStore;
  private AlphaAnimation fadeInAnimation;
  private Animation slideInAnimation;
  AnimationSet fadeOutSet;
  MediaPlayer coinSound;

  private List<WheelView> wheels = new ArrayList<WheelView>();

  public CoinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_add_coin, this, true);
    initUI();
  }

  private void initUI() {
    coinStore = AppPrefs.getInstance(getContext());
    reasonLayout = findViewById(R.id.coin_reason_layout);
    reasonText = (TextView) findViewById(R.id.coin_reason);
    numberText = (TextView) findViewById(R.id.coin_number);

    fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    fadeOutAnimation.setDuration(250L);
    fadeOutAnimation.setAnimationListener(new EmptyAnimationListener(this));
    fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    fadeInAnimation.setDuration(250L);
    slideInAnimation =
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
    slideInAnimation.setAnimationListener(new CoinAnimationEndListener(this));

    // Null when the sound could not be loaded or the view is detached; the slide-in end listener
    // checks for that before playing.
    coinSound = CoinView.createCoinSound(getContext());
  }

  /**
   * Builds a player for the raw coins sound at full volume and prepares it synchronously; returns
   * null if loading throws IOException.
   */
  public static MediaPlayer createCoinSound(Context context) {
    MediaPlayer mp = new MediaPlayer();
    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // Rewinding on completion lets the same player be started again for the next bill.
    mp.setOnCompletionListener(new RewindOnCompletion());
    AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.coins);
    
    try {
      mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      afd.close();
      mp.setVolume(1.0f, 1.0f);
      mp.prepare();
    } catch(IOException e) {
      mp = null;
    }
    return mp;
  }
  
  /**
   * Zero means the wheels have not been seeded yet; after each bill it holds the latest balance.
   */
  private int lastValue;

  // 数字旋转
  private List<Integer> digits;
  private void setWheelNumbers(MochaBillModel balance) {
    if(lastValue == 0){
        // 获取增加前的值
        int val = balance.getCurrentValue() - balance.getActionValue();
        List<Integer> digits = new ArrayList<Integer>();
        // Digits are collected least significant first, and the do-while yields a single 0 for a
        // zero value. Example: current 125 with a gain of 20 gives 105, so digits are [5, 0, 1].
        do {
          digits.add(val % 10);
          val = val / 10;
        }while(val != 0);
        this.digits = digits;
        int i = 0;
        // Wheel i gets digit i, so wheels past the number's length show 0.
        for (WheelView wheel : wheels) {
          if (i < this.digits.size()) {
            wheel.setCurrentItem(this.digits.get(i));
          }
          else {
            wheel.setCurrentItem(0);
          }
          i++;
        }
    }
    lastValue = balance.getCurrentValue();
    coinStore.setMochaValue(lastValue);
  }
  
  public final void showBill(MochaBillModel balance) {
      // Null bills and bills without a positive gain are ignored, leaving the panel as it was.
      if (balance != null && balance.getActionValue() > 0) {
    	setWheelNumbers(balance);
        
        // 显示抹茶币获取原因
        reasonLayout.setVisibility(View.VISIBLE);
        // Starts the chain: slide-in, then sound and a delayed fade-out, then hiding the panel.
        reasonLayout.startAnimation(slideInAnimation);
        numberText.setText(String.valueOf(balance.getActionValue()));
        reasonText.setText(balance.getActionContent());
      }
    }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (coinSound == null) {
      coinSound = CoinView.createCoinSound(getContext());
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (coinSound != null) {
      coinSound.release();
      coinSound = null;
    }
    super.onDetachedFromWindow();
  }
}
