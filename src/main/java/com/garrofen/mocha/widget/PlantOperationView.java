/*
 * Shows a planting button whose icon, once setPlant runs, grows to 1.5x over 200 ms, starts a
 * sound and a frame animation at 250 ms, then shrinks between 1400 and 1600 ms. When that
 * animation ends, the icon and label are chosen from isRequestSuccess, so the caller must set that
 * flag before the animation finishes. A Handler splits the work by message code: 1 shows the times
 * image inside the dialog, 2 starts the frame animation and 3 dismisses the dialog. The sound pool
 * is built in the constructor, released on detach and rebuilt on the next attach.
 */
package com.garrofen.mocha.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.utils.ToastUtils;

/**
 * 种草操作界面
 */
public class PlantOperationView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout mOperationView;

    private ImageView mPlantIcon;

    private TextView mPlantState;

    private DialogFragment mDialog;

    private RelativeLayout mCouponLayout;

    private ImageView mPlantTimes;

    private double mCoupon; //购买返劵
    /**
     * Null between a detach and the next attach; every use checks for null first.
     */
    private SoundPool sound;
    /**
     * Sample ID returned by SoundPool.load; the runnable passes it to play.
     */
    private int music;
    private Activity mActivity;

    private Handler mHandler;

    private AnimationDrawable mAnimDrawable;

    /**
     * Defaults to true in init and is read only when the planting animation ends, where it picks
     * the final icon.
     */
    private boolean isRequestSuccess;

    public PlantOperationView(Context context) {
        this(context, null);
    }

    public PlantOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlantOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Plays the loaded sample once at full left and right volume, priority 0, no loop, normal
     * rate. It is posted 250 ms after the animation starts, and it is removed on success or on
     * detach.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //播放种草音效
            if (sound != null) {
                sound.play(music, 1, 1, 0, 0, 1);
            }
        }
    };

    private void init() {

        // Success is assumed until the caller says otherwise through setIsRequestSuccess.
        isRequestSuccess = true;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_plant_operation, this, true);
        mOperationView = (RelativeLayout) view.findViewById(R.id.operation_view);
        mPlantIcon = (ImageView) view.findViewById(R.id.plant_icon);
        mPlantState = (TextView) view.findViewById(R.id.plant_op);


        // Allows up to 10 streams at once on the music stream. load runs asynchronously, so a play
        // issued before loading finishes makes no sound.
        sound = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        music = sound.load(getContext(), R.raw.zc_action, 1);

        // Created without a Looper, so it binds to the thread that runs the constructor. onClick
        // sends code 1 and the animation listener sends code 2.
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Code 1 marks the first planting. The dialog becomes dismissible by a touch
                    // outside it, and the coupon area gives way to the times image, which slides
                    // in from the top.
                    mDialog.getDialog().setCanceledOnTouchOutside(true);
                    mCouponLayout.setVisibility(View.GONE);
                    mPlantTimes.setVisibility(View.VISIBLE);
                    mPlantTimes.setAnimation(AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.guidance_trans_from_top));
                } else if (msg.what == 2) {
                    mAnimDrawable.start();
                } else if (msg.what == 3) {
                    mDialog.dismiss();
                }
            }
        };
    }

    public void setPlant(Activity context) {
        mActivity = context;
        // plant_anim must be an animation-list so that the cast below succeeds; message 2 starts
        // it later.
        mPlantIcon.setBackgroundResource(R.drawable.plant_anim);
        mAnimDrawable = (AnimationDrawable) mPlantIcon.getBackground();
        // Clipping is turned off so the icon, scaled up to 1.5x, can draw past the bounds of this
        // view.
        setClipChildren(false);
        setClipToPadding(false);

        // With false, each scale keeps its own interpolator. Timeline: from 0 to 200 ms the icon
        // grows from 1x to 1.5x around its centre; from 1400 to 1600 ms it shrinks from 1.4x to
        // 0.7x. Because fillAfter is off, the icon returns to its normal size afterwards.
        AnimationSet animationSet = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setDuration(200);

        ScaleAnimation shrinkAnimation = new ScaleAnimation(1.4f, 0.7f, 1.4f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setStartOffset(1400);
        shrinkAnimation.setDuration(200);
        shrinkAnimation.setFillAfter(false);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(shrinkAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The sound and the frame animation start together at 250 ms, just after the 200
                // ms growth phase ends.
                mHandler.postDelayed(runnable, 250);
                mHandler.sendEmptyMessageDelayed(2, 250);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On success the animated background is replaced by the static planted icon and
                // label, and any sound not yet played is cancelled. On failure the icon goes back
                // to the unplanted image.
                if (isRequestSuccess) {
                    mPlantIcon.setBackgroundResource(R.drawable.have_grass_postdetail);
                    mPlantState.setText("已种草");
                    mHandler.removeCallbacks(runnable);
                    if (PreferenceStore.getInstance(getContext()).markFirstPlant()) {//如果是第一次种草则显示Toast
                        ToastUtils.show(getContext(), R.string.plant_tip);
                    }
                } else {
                    mPlantIcon.setBackgroundResource(R.drawable.grow_grass_postdetail);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mPlantIcon.startAnimation(animationSet);

    }

    /**
     * The string resource is resolved before it is set.
     */
    public void setText(int textResId) {
        mPlantState.setText(getContext().getResources().getString(textResId));
    }

    /**
     * Also undoes a hide done by isHideIcon(true).
     */
    public void setPlantIcon(int resId) {
        mPlantIcon.setVisibility(View.VISIBLE);
        mPlantIcon.setBackgroundResource(resId);
    }

    /**
     * true selects the purchase background and text colour; false selects the default planting
     * style.
     */
    public void setPurchaseColor(boolean purchase) {
        if (purchase) {
            mOperationView.setBackgroundResource(R.drawable.plant_grass_buy_bg);
            mPlantState.setTextColor(getResources().getColor(R.color.ad_count_down_text_color));
        } else {
            mOperationView.setBackgroundResource(R.drawable.plant_grass_button_bg);
            mPlantState.setTextColor(getResources().getColor(R.color.mocha));
        }

    }

    public void setCoupon(double coupon) {
        mCoupon = coupon;
    }

    public void setIsRequestSuccess(boolean isRequestSuccess) {
        this.isRequestSuccess = isRequestSuccess;
    }

    /**
     * This method only hides. Passing false leaves the icon and the gravity unchanged, and
     * setPlantIcon makes the icon visible again.
     */
    public void isHideIcon(boolean isHide) {
        if (isHide) {
            mPlantIcon.setVisibility(GONE);
            mOperationView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Clicks land on the inner operation view, not on this layout.
     */
    public void setOperationClickListener(OnClickListener listener) {
        mOperationView.setOnClickListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already builds a pool, so this branch runs only after a detach has
        // released it.
        if (sound == null) {
            sound = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            music = sound.load(getContext(), R.raw.zc_action, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending sound is cancelled before the pool it would play on is released.
        mHandler.removeCallbacks(runnable);
        if (sound != null) {
            sound.release();
            sound = null;
        }
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // mActivity is set only by setPlant, so setPlant must run first. On the first planting the
        // coupon area is swapped for the times image; otherwise the dialog closes at once.
        if (PreferenceStore.getInstance(mActivity.getApplicationContext()).markFirstPlant()) {
            mHandler.sendEmptyMessage(1);
        } else {
            mDialog.dismiss();
        }
    }
}
