/*
 * Draws a row of five stars from full, half and empty drawables and can let a tap choose a
 * whole-star rating. The count and half flag come from setStarNumber, or from a touch once
 * setChanged(true) is called. Each change notifies the OnStarChangedListener and triggers a
 * redraw.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;

public class StarView extends View {
    OnStarChangedListener listener;

    /**
     * Number of full stars, kept between 0 and 5 by both setters; halfFlag is 0 or 1 and adds one
     * half star after the full ones.
     */
    private int starCount;
    private int halfFlag;
    private boolean changeable = false;

    Drawable fullStar;
    Drawable emptyStar;
    Drawable halfStar;

    private int starSpacing;
    private int starWidth;
    private int starHeight;

    public static interface OnStarChangedListener {
        public void onStarChanged(int starNumber);
    }

    public StarView(Context context) {
        super(context);
    }

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Styled attributes are read by index: 0 full, 1 half, 2 empty, 3 spacing (default 1) and 4
     * width. Missing drawables fall back to built-in ones, and a width of 0 falls back to the full
     * star's intrinsic width. In the end the height always equals the width.
     */
    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarView);

        fullStar = a.getDrawable(0);
        if (fullStar == null) {
            fullStar = getResources().getDrawable(R.drawable.star_green_small);
        }
        emptyStar = a.getDrawable(2);
        if (emptyStar == null) {
            emptyStar = getResources().getDrawable(R.drawable.star_gray_small);
        }
        halfStar = a.getDrawable(1);
        if (halfStar == null) {
            halfStar = getResources().getDrawable(R.drawable.star_green_half);
        }
        starSpacing = (int) a.getDimension(3, 1);
        starWidth = (int) a.getDimension(4, 0);
        if (starWidth == 0) {
            starWidth = fullStar.getIntrinsicWidth();
            starHeight = fullStar.getIntrinsicHeight();
        }
        starHeight = starWidth;
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stars are laid out left to right with a step of starWidth + starSpacing, so with width
        // 20 and spacing 1, star 2 spans x 42 to 62.
        for (int i = 0; i < starCount; ++i) {
            fullStar.setBounds(i * (starWidth + starSpacing), 0, i * (starWidth + starSpacing) + starWidth, starHeight);
            fullStar.draw(canvas);
        }
        if (halfFlag == 1) {
            halfStar.setBounds(starCount * (starWidth + starSpacing), 0, starCount * (starWidth + starSpacing) + starWidth,
                    starHeight);
            halfStar.draw(canvas);
        }
        // Empty stars fill the rest of the five, so 3 full stars and a half star leave 1 empty
        // star.
        int restCount = 5 - starCount -halfFlag;

        for (int i = 0; i < restCount; ++i) {
            emptyStar.setBounds((starCount+halfFlag + i) * (starWidth + starSpacing), 0, (starCount +halfFlag+ i)
                    * (starWidth + starSpacing) + starWidth, starHeight);
            emptyStar.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always asks for five steps of width and one star
        // of height.
        int maxWidth = (starWidth + starSpacing) * 5;
        setMeasuredDimension(maxWidth, starHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!changeable) {
            return super.onTouchEvent(event);
        }
        Log.i("jordan", "onTouchEvent = " + event.getAction());
        int x = (int) event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Consuming DOWN is what lets this view receive the matching UP.
            return true;

        case MotionEvent.ACTION_UP:
            Log.i("jordan", "mDrawableWidth = " + starWidth);
            Log.i("jordan", "x = " + x);
            // The tapped star is x / starWidth + 1, so with width 20 a tap at x = 45 picks 3. The
            // result is capped at 5, spacing is ignored, and the half star is cleared.
            this.starCount = (x / starWidth + 1);
            starCount = starCount < 5 ? starCount : 5;
            Log.i("jordan", "mGreenNumber = " + starCount);
            halfFlag=0;
            if (listener != null) {
                listener.onStarChanged(starCount);
            }
            invalidate();
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    public void setChanged(boolean changed) {
        changeable = changed;
    }

    public void setOnStarChangedListener(OnStarChangedListener listener) {
        this.listener = listener;
    }

    public void setStarNumber(float number) {
        // The rounded count is capped at 5. halfFlag becomes 1 when that count is below number, and
        // 0 otherwise.
        starCount = (CommonUtils2.roundToInt(number));
        if (starCount > 5) {
            starCount = 5;
        }
        float intValue = starCount * 1.0f;
        if (intValue >= number) {
            halfFlag = 0;
        } else if (intValue < number) {
            halfFlag = 1;
        } 
        if (listener != null) {
            listener.onStarChanged(starCount);
        }
        invalidate();
    }
}
