/*
 * Shows one dot that bounces without end: it rises by half the dot size while going from dim to
 * full alpha, then falls back while dimming. animUp and animDown each build a fresh AnimatorSet,
 * and each one's end listener starts the other, so the loop lives entirely in those listeners. The
 * down leg restarts the up leg after an 80 ms pause at the bottom. stopAnim strips the listeners
 * before cancelling, because a cancelled set still reports its end and would otherwise start the
 * next leg.
 */
package com.garrofen.mocha.widget.bouncyloading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.garrofen.mocha.R;

/**
 * 上下跳动的小球
 *
 */
public class BouncyBallView extends FrameLayout {

    /**
     * Added only to up sets, at the moment each is built, so it hears every rise; a new value
     * takes effect from the next rise.
     */
    private Animator.AnimatorListener mCustomAnimatorListener;

    /**
     * Each field holds the leg built most recently, so stopAnim can reach it; both are replaced on
     * every cycle.
     */
    private AnimatorSet mUpAnimatorSet;
    private AnimatorSet mDownAnimatorSet;
    /**
     * Bounce height is half of this pixel size, read once from the dimension resource in init.
     */
    private int mDotSize = 0;

    private View mDotV;

    public BouncyBallView(Context context) {
        super(context);
        init(context);
    }

    public BouncyBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BouncyBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCustomAnimatorListener(Animator.AnimatorListener customAnimatorListener) {
        this.mCustomAnimatorListener = customAnimatorListener;
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout a child of this view, so the dot must
        // be looked up afterwards.
        LayoutInflater.from(context).inflate(R.layout.v_bouncy_ball, this, true);
        mDotSize = getResources().getDimensionPixelSize(R.dimen.bouncy_dot_size);
        mDotV = findViewById(R.id.bouncy_dot);
    }


    public void startAnim(long reqDur) {
        startAnim(reqDur, 0);
    }

    /**
     * Starts a new chain without stopping any running one; call stopAnim first, or two chains run
     * and the fields reach only the most recent sets.
     */
    public void startAnim(long reqDur, long startDelay) {
        animUp(mDotV, reqDur, startDelay);
    }


    /**
     * Only a set that has been started (including during its start delay) has its listeners
     * removed and is cancelled. Both fields are
     * cleared either way, so the next startAnim builds fresh sets.
     */
    public void stopAnim() {
        if(mUpAnimatorSet != null) {
            if(mUpAnimatorSet.isStarted()) {
                // The set and every child lose their listeners before cancel, so the end callback
                // fired by cancel cannot call animDown and restart the loop.
                mUpAnimatorSet.removeAllListeners();
                for(Animator listener : mUpAnimatorSet.getChildAnimations()) {
                    listener.removeAllListeners();
                }
                mUpAnimatorSet.cancel();
            }
            mUpAnimatorSet = null;
        }

        if(mDownAnimatorSet != null) {
            if(mDownAnimatorSet.isRunning()) {
                mDownAnimatorSet.removeAllListeners();
                for (Animator listener : mDownAnimatorSet.getChildAnimations()) {
                    listener.removeAllListeners();
                }
                mDownAnimatorSet.cancel();
            }
            mDownAnimatorSet = null;
        }
    }

    private void animUp(final View target, final long reqDur, long startDelay) {
        // Integer division: a 15 px dot gives -15/2 = -7, so the dot rises 7 px.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", 0, -mDotSize/2);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.4f, 1);

        mUpAnimatorSet = new AnimatorSet();
        // Each leg takes half the requested time: reqDur 600 gives 300 ms up and 300 ms down, plus
        // the 80 ms pause, so a full cycle lasts about 680 ms.
        mUpAnimatorSet.setDuration(reqDur/2);
        mUpAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mUpAnimatorSet.playTogether(translationY, alpha);
        mUpAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The down leg starts with no delay, so the dot turns at the top at once.
                animDown(target, reqDur, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        if(mCustomAnimatorListener != null) {
            mUpAnimatorSet.addListener(mCustomAnimatorListener);
        }

        mUpAnimatorSet.setStartDelay(startDelay);
        mUpAnimatorSet.start();
    }

    private void animDown(final View target, final long reqDur, long startDelay) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", -mDotSize/2, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1, 0.4f);

        mDownAnimatorSet = new AnimatorSet();
        mDownAnimatorSet.setDuration(reqDur/2);
        mDownAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mDownAnimatorSet.playTogether(translationY, alpha);
        mDownAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Passes an 80 ms start delay, which holds the dot dim at the bottom before the
                // next rise.
                animUp(target, reqDur, 80);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mDownAnimatorSet.setStartDelay(startDelay);
        mDownAnimatorSet.start();
    }

}
