/*
 * A row of five stars. The rating is the number of lit stars, from 0 (nothing picked) to 5;
 * tapping a star sets the rating to its place in the row and tells the RatingListener.
 */
package com.garrofen.mocha.widget.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;

public class ProperRatingBar extends LinearLayout {
    private static final int TOTAL_TICKS = 5;
    private int mRating;
    private RatingListener mListener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TOTAL_TICKS; i++) {
            ImageView star = new ImageView(context);
            final int rating = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(rating);
                    if (mListener != null) {
                        mListener.onRatePicked(ProperRatingBar.this);
                    }
                }
            });
            addView(star);
        }
        showRating();
    }

    public void setListener(RatingListener listener) {
        mListener = listener;
    }

    public int getRating() {
        return mRating;
    }

    /**
     * Values outside 0 to 5 are clamped.
     */
    public void setRating(int rating) {
        mRating = Math.max(0, Math.min(TOTAL_TICKS, rating));
        showRating();
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mRating ? R.drawable.star_green_small : R.drawable.star_gray_small);
        }
    }
}
