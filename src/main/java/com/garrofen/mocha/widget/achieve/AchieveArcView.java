/*
 * Draws a dashed white curve shaded by a sweep gradient and can animate a glowing dot along it.
 * onDraw moves the origin to the bottom-right corner, builds a quadratic curve from the left edge
 * 60 px above the bottom to the right edge 200 px below the top, and hands the curve to
 * mPathMeasure. setMove reads the measured length from there, so at least one draw must have
 * happened first. Each animation frame moves the dot using getPosTan and empties the path before
 * redrawing. stop clears the path and cancels the animation.
 */
package com.garrofen.mocha.widget.achieve;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class AchieveArcView extends View {
    private int mWidth;
    private int mHeight;
    private int mRadius;
    /**
     * The dot radius in px; the radial gradient's radius is half of it.
     */
    private int mCircleRadius;

    private float mPathLength;
    /**
     * Holds the dot centre in the translated coordinates, filled by getPosTan on each animation
     * frame.
     */
    private float[] mCurrentPosition = new float[2];
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCirclePaint;
    private Path mCurvePath;
    private PathMeasure mPathMeasure;
    private RectF mArcRectF;
    private PathEffect mDashEffect;

    private boolean mIsTakingAnimation ;
    private ValueAnimator mAnimator;

    public AchieveArcView(Context context) {
        this(context, null);
    }

    public AchieveArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AchieveArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mCurvePath = new Path();
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathMeasure = new PathMeasure();//借助pathMeasure获取径向渐变坐标
        mArcRectF = new RectF();
        // The dash pattern is 8 px drawn then 12 px skipped, starting 1 px into the pattern.
        mDashEffect = new DashPathEffect(new float[]{8, 12}, 1);//虚线间隔
        mCircleRadius = 20;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // This is half the smaller side, and onDraw uses it for the curve control point's height.
        mRadius = Math.min(mWidth, mHeight) / 2;

        int r = mRadius - 30;
        int w1 = mWidth + 20;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After this translate, x runs from -mWidth to 0 and y from -mHeight to 0 across the view.
        canvas.translate(mWidth,mHeight);
        mCurvePath.moveTo(-mWidth, -60);
        mCurvePath.quadTo(-mWidth/2 -60, -mRadius - 10, 0, -mHeight+200);

        mPaint.setPathEffect(mDashEffect);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);
        mPaint.setShader(generateSweepGradient());//扫描渐变
        canvas.drawPath(mCurvePath, mPaint);

        // The measure is refreshed on every draw so setMove and the animator query the current
        // curve.
        mPathMeasure.setPath(mCurvePath, false);

        // The dot is drawn only while an animation is flagged as running.
        if (mIsTakingAnimation) {
            mCirclePaint.setStyle(Paint.Style.FILL);
            mCirclePaint.setShader(generateRadialGradient(mCurrentPosition[0], mCurrentPosition[1]));//径向渐变
            canvas.drawCircle(mCurrentPosition[0], mCurrentPosition[1], mCircleRadius, mCirclePaint);
        }

    }

    public void setMove() {

            // The length is measured only while it is still 0; later calls reuse the first value.
            if (mPathLength == 0.0f){
                mPathLength = mPathMeasure.getLength();
            }
            if (mAnimator != null) {
                // Cancelling the old animator fires its end callback, which clears the flag; the
                // flag is then set to true again after the new start.
                mAnimator.cancel();
            }
            // Animates the distance along the curve from 0 to its full length over 1500 ms,
            // speeding up as it goes.
            mAnimator = ValueAnimator.ofFloat(0, mPathLength);
            mAnimator.setDuration(1500);
            mAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mPathMeasure.getPosTan(value, mCurrentPosition, null);
                    // Rewinding empties the path so the next onDraw rebuilds the curve once
                    // instead of appending another copy.
                    mCurvePath.rewind();
                    invalidate();
                }
            });
            mAnimator.start();
            mIsTakingAnimation = true;
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIsTakingAnimation = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
    }

    /**
     * 注意她们的返回值
     */
    private SweepGradient generateSweepGradient() {//扫描渐变
        // The sweep gradient is centred at the bottom-left corner. It fades from transparent white
        // at angle 0 to white at alpha 200 at 0.6 of a clockwise turn, and holds that last colour
        // beyond it.
        SweepGradient sweepGradient = new SweepGradient(-mWidth,0,
                new int[]{Color.argb(0, 255, 255, 255), Color.argb(200, 255, 255, 255)}, new float[]{0, 0.6f});
        return sweepGradient;
    }

    private RadialGradient generateRadialGradient(float x, float y) {//径向渐变
        // The gradient is opaque white within 4 px of the centre and fades to alpha 80 at 10 px.
        // CLAMP keeps alpha 80 out to the dot's 20 px edge.
        RadialGradient radialGradient = new RadialGradient(x, y, mCircleRadius / 2f,
                new int[]{Color.argb(255, 255, 255, 255), Color.argb(80, 255, 255, 255)}, new float[]{0.4f, 1}, Shader.TileMode.CLAMP);
        return radialGradient;
    }
    /**
     * Cancelling fires the animator's end callback, which clears the dot flag. Nothing here
     * redraws, so the view updates on its next draw.
     */
    public void stop() {
        mCurvePath.reset();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
