/*
 * Overlay that floats hearts: addHeart puts one at a point on the screen and flies it along a
 * curve to the view given to setFinalLocation, where it disappears and the
 * OnHeartAnimEndListener is told.
 */
package com.garrofen.mocha.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrofen.mocha.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends RelativeLayout {
    private static final long DURATION = 1200;
    private final Random mRandom = new Random();
    /**
     * Holds the running animators so that destroy can cancel them. Each animator removes itself
     * when it ends.
     */
    private final List<Animator> mAnimators = new ArrayList<>();
    private View mFinalView;
    private OnHeartAnimEndListener mListener;

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinalLocation(View finalView) {
        mFinalView = finalView;
    }

    public void setOnHeartAnimEndListener(OnHeartAnimEndListener listener) {
        mListener = listener;
    }

    /**
     * Starts a heart at the given point on the screen.
     */
    public void addHeart(int[] location) {
        // With no target set, nothing is added or animated.
        if (mFinalView == null) {
            return;
        }
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] end = new int[2];
        mFinalView.getLocationOnScreen(end);
        // Subtracting this view's own screen position turns screen coordinates into coordinates
        // inside this layout. For example, a tap at (300,900) with this view at (0,100) starts at
        // (300,800). The end point is the centre of the final view.
        final PointF from = new PointF(location[0] - self[0], location[1] - self[1]);
        final PointF to = new PointF(end[0] - self[0] + mFinalView.getWidth() / 2f,
                end[1] - self[1] + mFinalView.getHeight() / 2f);
        // A random control point makes each heart take its own curve.
        final PointF control = new PointF(mRandom.nextInt(Math.max(getWidth(), 1)),
                Math.min(from.y, to.y) + mRandom.nextInt(Math.max((int) Math.abs(to.y - from.y), 1)));

        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.bubble_heart);
        // Math.max(...,1) keeps the bound of nextInt positive, because nextInt(0) throws when the
        // view has no width yet or both points share a y. The control's y falls between the start
        // and end heights.
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // Accelerating, so the heart speeds up as it nears the target.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // The update is a quadratic Bézier: at t=0.5 the point is 0.25·from + 0.5·control
                // + 0.25·to. Subtracting half the heart's size centres the image on that point.
                heart.setX(u * u * from.x + 2 * u * t * control.x + t * t * to.x - heart.getWidth() / 2f);
                heart.setY(u * u * from.y + 2 * u * t * control.y + t * t * to.y - heart.getHeight() / 2f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this flag stops cancelled hearts from
            // notifying the listener.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
                mAnimators.remove(animator);
                if (!mCancelled && mListener != null) {
                    mListener.onHeartAnimEnd();
                }
            }
        });
        mAnimators.add(animator);
        animator.start();
    }

    /**
     * Stops the hearts in flight and removes them.
     */
    public void destroy() {
        // The loop works on a copy because cancel triggers onAnimationEnd, which removes the
        // animator from mAnimators while it is being looped over.
        for (Animator animator : new ArrayList<>(mAnimators)) {
            animator.cancel();
        }
        mAnimators.clear();
        removeAllViews();
        mListener = null;
    }

    public interface OnHeartAnimEndListener {
        void onHeartAnimEnd();
    }
}
