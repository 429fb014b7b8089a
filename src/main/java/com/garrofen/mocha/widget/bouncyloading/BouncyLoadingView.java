/*
 * Shows four dots that rise, fall and pulse in a staggered wave, with a label whose text comes
 * from XML. startLoading packs two endlessly repeating animators for each dot into one
 * AnimatorSet, with a 560 ms cycle and an extra 80 ms delay for each dot. stopLoading cancels that
 * set and drops it, so the next start builds a new one.
 */
package com.garrofen.mocha.widget.bouncyloading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;

/**
 * 上下跳动的加载中进度圆圈的View
 *
 */
public class BouncyLoadingView extends FrameLayout {

    private AnimatorSet mAnimatorSet;
    private int mDotSize = 0;

    private View mDot1;
    private View mDot2;
    private View mDot3;
    private View mDot4;
    private TextView mLoadingTxt;

    public BouncyLoadingView(Context context) {
        super(context);
        init(context, null);
    }

    public BouncyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BouncyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_bouncy_loading, this, true);
        mDot1 = findViewById(R.id.bouncy_dot1);
        mDot2 = findViewById(R.id.bouncy_dot2);
        mDot3 = findViewById(R.id.bouncy_dot3);
        mDot4 = findViewById(R.id.bouncy_dot4);
        mLoadingTxt = (TextView) findViewById(R.id.bouncy_txt_loading);
        mDotSize = getResources().getDimensionPixelSize(R.dimen.bouncy_dot_size);

        // A view built in code has null attrs and keeps the layout's label text; otherwise index 0
        // of the BouncyLoading styleable is read, and a missing value yields null, which TextView
        // shows as empty.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BouncyLoading);
            String showText = typedArray.getString(0);
            mLoadingTxt.setText(showText);
            typedArray.recycle();
        }
    }

    public void stopLoading() {
        if(mAnimatorSet != null) {
            // Only a running set is cancelled, but the field is cleared either way.
            if(mAnimatorSet.isRunning()) {
                mAnimatorSet.cancel();
                mAnimatorSet.removeAllListeners();
                for(Animator listener : mAnimatorSet.getChildAnimations()) {
                    listener.removeAllListeners();
                }
            }
            mAnimatorSet = null;
        }
    }

    private ObjectAnimator getLightDarkAnim(View target, int startDelay) {
        // Going 0.4 to 1 and back to 0.4 within one cycle makes each repeat start where the last
        // ended, so the pulse has no jump.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.4f, 1, 0.4f);
        // The start delay applies only before the first cycle, so with infinite repeats each dot
        // stays shifted by the same phase.
        alpha.setStartDelay(startDelay);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        return alpha;
    }

    private ObjectAnimator getTransAnim(View target, int startDelay) {
        // Integer division again: a 15 px dot peaks at -7 px and returns to 0 within each cycle.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", 0, -mDotSize/2, 0);
        translationY.setStartDelay(startDelay);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        return translationY;
    }

    public void startLoading() {
        // A set that is still running is left alone, so repeated calls do not stack waves.
        if(mAnimatorSet == null || !mAnimatorSet.isRunning()) {
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playTogether(
                    getTransAnim(mDot1, 0),
                    getLightDarkAnim(mDot1, 0),
                    getTransAnim(mDot2, 80),
                    getLightDarkAnim(mDot2, 80),
                    getTransAnim(mDot3, 160),
                    getLightDarkAnim(mDot3, 160),
                    getTransAnim(mDot4, 240),
                    getLightDarkAnim(mDot4, 240)
            );
            // The set's duration overrides every child's, so all eight run 560 ms cycles; with
            // delays of 0, 80, 160 and 240 ms each dot peaks 80 ms after the one before.
            mAnimatorSet.setDuration(560);
            // The interpolator is applied to each child over its whole up-and-down cycle, so
            // motion is slow at the start of a cycle and fastest at its end.
            mAnimatorSet.setInterpolator(new AccelerateInterpolator());
            mAnimatorSet.start();
        }
    }

}
