/*
 * Shows a count tip that slides open at the top of a view, holds it, and then slides it shut.
 * showTips posts a runnable that runs 800 ms later and grows the tip's layout height from 0 to 30
 * dp over 300 ms. When that growth ends, it queues message 20001 for 2000 ms later. The handler's
 * callback for that message shrinks the height back to 0 and hides the view. The isShowing flag is
 * shared by the runnable and the callback, so a new tip is refused until the last one has fully
 * closed.
 */
package com.garrofen.mocha.module.main.followcontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.BaseViewHolder;

/**
 * The tip TextView is bound from R.layout.follow_fragment_header, which the base class is given in
 * the constructor.
 */
public class TopTipsViewController extends BaseViewHolder{
    @BindView(R.id.follow_top_tips)
    TextView    mTopTips;

    public TopTipsViewController(Context context) {
        super(context, R.layout.follow_fragment_header);
    }

    private boolean isShowing;
    public void showTips(final int count) {
        // A zero count shows nothing, and a call made while a tip is still up is dropped rather
        // than queued.
        if (count == 0 || isShowing)
            return ;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowing=true;
                mTopTips.setText(String.format(getContext().getString(R.string.follo_top_tips), count));
                mTopTips.setVisibility(View.VISIBLE);
                // The height is animated in pixels, so the end value is whatever ViewUtil.dpToPx
                // returns for 30 dp on this device.
                ValueAnimator animator = ValueAnimator.ofInt(0, ViewUtil.dpToPx(
                        getContext(),30));
                animator.setTarget(mTopTips);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each animated value is written to the layout height and pushed back with
                        // setLayoutParams, which makes the view re-layout at that height.
                        int currentWidth = (Integer)animation.getAnimatedValue();
                        ViewGroup.LayoutParams parames = mTopTips.getLayoutParams();
                        parames.height = currentWidth;
                        mTopTips.setLayoutParams(parames);
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removing any pending 20001 before sending a new one keeps a single
                        // collapse queued, timed 2000 ms after the expansion ends.
                        handler.removeMessages(20001);
                        handler.sendEmptyMessageDelayed(20001, 2000);
                    }
                });
                animator.setDuration(300);
                animator.start();
            }
        }, 800);
    }

    /**
     * The Handler is created with no Looper argument, so it uses the looper of the thread that
     * builds this object, and its messages run there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 20001) {
                // The collapse starts from the view's current measured height, which is about 30
                // dp after the expansion, and runs down to 0.
                ValueAnimator animator = ValueAnimator.ofInt(mTopTips.getMeasuredHeight(), 0);
                animator.setTarget(mTopTips);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentWidth = (Integer)animation.getAnimatedValue();
                        ViewGroup.LayoutParams parames = mTopTips.getLayoutParams();
                        parames.height = currentWidth;
                        mTopTips.setLayoutParams(parames);
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The flag is cleared only once the collapse animation ends, so showTips
                        // calls made during the hold or the collapse are ignored.
                        isShowing=false;
                        mTopTips.setVisibility(View.GONE);

                    }
                });
                animator.setDuration(300).start();
            }
            // Returning false lets Handler.handleMessage also see the message.
            return false;
        }
    });
}
