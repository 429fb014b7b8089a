/*
 * Draws a row of five stars, each filled, half-filled or empty, and can let a tap set how many are
 * filled. setup reads the drawables, spacing and star size from XML attributes. setStarNumber, or
 * a tap once setChanged(true) has been called, updates the two counts, notifies mListener and
 * invalidates. onDraw then lays the stars out from left to right using those counts.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 星星控件
 */
public class StarView extends View {

    /**
     * When false, touches go to the default View handling and the user cannot change the rating.
     */
    private boolean isChanged = false;

    /**
     * 监听星星修改的接口
     */
    public interface onStarChangedListener {

        /**
         * Receives the whole-star count after each change; the half star is never reported.
         */
        public void onStarChanged(int starNumber);
    }

    private static final int TOTAL_START_NUM = 5;

    private int mGreenNumber;

    /**
     * Either 0 or 1. When it is 1, a half star is drawn right after the filled stars and takes one
     * of the five slots.
     */
    private int mHalfGreenNumber;

    private int mPadding;

    private int mDrawableWidth, mDrawableHeight;

    Drawable mGreenDrawable;

    Drawable mHalfDrawable;

    Drawable mWhiteDrawable;

    onStarChangedListener mListener;

    public StarView(Context context) {
        super(context);
        setup(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs);
    }

    public void setOnStarChangedListener(onStarChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Reads attributes by index: 0 filled, 1 half and 2 empty drawable, each falling back to a
     * built-in resource; 3 is the padding, default 1 pixel; 4 is the star width, where 0 means the
     * filled drawable's intrinsic width.
     */
    private void setup(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        mGreenDrawable = a.getDrawable(0);
        if (mGreenDrawable == null) {
            mGreenDrawable = getResources().getDrawable(R.drawable.star_green_small);
        }
        mWhiteDrawable = a.getDrawable(2);
        if (mWhiteDrawable == null) {
            mWhiteDrawable = getResources().getDrawable(R.drawable.star_gray_small);
        }

        mHalfDrawable = a.getDrawable(1);
        if (mHalfDrawable == null) {
            mHalfDrawable = getResources().getDrawable(R.drawable.star_green_half);
        }
        mPadding = (int) a.getDimension(3, 1);
        mDrawableWidth = (int) a.getDimension(4, 0);
        if (mDrawableWidth == 0) {
            mDrawableWidth = mGreenDrawable.getIntrinsicWidth();
            mDrawableHeight = mGreenDrawable.getIntrinsicHeight();
        }
        // This runs in both branches, so the intrinsic height read above is overwritten and every
        // star is drawn square.
        mDrawableHeight = mDrawableWidth;

        a.recycle();
    }

    /**
     * 动态设置星星个数
     */
    public void setStarNumber(float number) {
        mGreenNumber = ViewUtil.floatToInt(number);
        if (mGreenNumber > 5) {
            mGreenNumber = 5;
        }
        // Compares the whole count with the raw value: equal or larger means no half star, and a
        // larger raw value means one half star. For example, 3.5 gives three filled stars plus a
        // half if the conversion yields 3.
        if (mGreenNumber >= number) {
            mHalfGreenNumber = 0;
        } else if (mGreenNumber < number) {
            mHalfGreenNumber = 1;
        }
        if (mListener != null) {
            mListener.onStarChanged(mGreenNumber);
        }
        invalidate();
    }

    float startValue;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isChanged) {
            return super.onTouchEvent(event);
        }
        Log.i("brady", "onTouchEvent = " + event.getAction());
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event is what lets this view receive the ACTION_UP that
                // follows.
                return true;
            case MotionEvent.ACTION_UP:
                Log.i("brady", "mDrawableWidth = " + mDrawableWidth);
                Log.i("brady", "x = " + x);
                // Slots are counted from 1 in steps of mDrawableWidth. With a width of 20, a tap
                // at x = 45 gives 45 / 20 + 1 = 3 stars, and any x past the fourth slot is capped
                // to 5.
                mGreenNumber = x / mDrawableWidth + 1;
                mGreenNumber = (mGreenNumber < 5) ? mGreenNumber : 5;
                Log.i("brady", "mGreenNumber = " + mGreenNumber);
                mHalfGreenNumber = 0;
                if (mListener != null) {
                    mListener.onStarChanged(mGreenNumber);
                }
                invalidate();
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Slot i starts at (width + padding) * i. With width 20 and padding 1, the third star
        // spans x 42 to 62.
        for (int i = 0; i < mGreenNumber; i++) {
            mGreenDrawable.setBounds((mDrawableWidth + mPadding) * i, 0, (mDrawableWidth + mPadding)
                    * i + mDrawableWidth, mDrawableHeight);
            mGreenDrawable.draw(canvas);
        }

        if (mHalfGreenNumber == 1) {
            mHalfDrawable.setBounds((mDrawableWidth + mPadding) * mGreenNumber, 0, (mDrawableWidth + mPadding)
                    * mGreenNumber + mDrawableWidth, mDrawableHeight);

            mHalfDrawable.draw(canvas);
        }

        for (int i = mGreenNumber + mHalfGreenNumber; i < TOTAL_START_NUM; i++) {
            mWhiteDrawable.setBounds((mDrawableWidth + mPadding) * i, 0, (mDrawableWidth + mPadding)
                    * i + mDrawableWidth, mDrawableHeight);

            mWhiteDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        // Ignores the parent's spec. With width 20 and padding 1, the view is 105 by 20 pixels.
        setMeasuredDimension((mDrawableWidth + mPadding) * TOTAL_START_NUM, mDrawableHeight);
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

}
