/*
 * Provides a header for CustomRefreshLayout that switches between an arrow and an animated
 * progress image as the refresh state changes. initView inflates the pull-refresh layout and
 * attaches a pre-draw listener that starts the frame animation while the progress image is showing
 * and stops it otherwise. Because of that listener, onStateChange only toggles visibility and the
 * animation follows on the next draw. State value 0 also sets the first arrow frame and the pull
 * hint, and value 1 the second arrow frame.
 */
package com.garrofen.mocha.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ViewUtil;

public class MochaCustomHeadView extends LinearLayout implements CustomRefreshLayout.CustomRefreshHeadLayout {

    private LinearLayout mContainer;

    private ImageView mArrowImageView;

    private TextView mHintTextView;

    public ImageView mProgressImage;
    private AnimationDrawable mAnimationDrawable;


    private boolean mRefreshComplete;

    private void initView(Context context) {
        setWillNotDraw(false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflated without a parent and added with MATCH_PARENT params, so the container fills
        // this view; bottom gravity keeps it against the lower edge.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_pull_refresh, null);
        addView(mContainer, lp);
        setGravity(Gravity.BOTTOM);

        mArrowImageView = (ImageView) findViewById(R.id.listview_header_arrow);

        mHintTextView = (TextView) findViewById(R.id.listview_header_hint_textview);

        mProgressImage = (ImageView) findViewById(R.id.listview_header_anim);

        mProgressImage.setBackgroundResource(R.drawable.listview_refresh_anim);
        mAnimationDrawable = (AnimationDrawable) mProgressImage.getBackground();

        ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Checked before every draw; isShown is also false when an ancestor is hidden or
                // the view is detached, so the animation stops then too.
                if (mProgressImage.isShown()) {
                    if (!mAnimationDrawable.isRunning()) {
                        mAnimationDrawable.start();
                    }

                } else if (mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.stop();
                }

                // Returning true lets the draw proceed.
                return true;
            }
        };
        mProgressImage.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
    }

    public MochaCustomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MochaCustomHeadView(Context context) {
        super(context);
        initView(context);
    }


    @Override
    public void onStateChange(CustomRefreshLayout.RefreshState lastState, CustomRefreshLayout.RefreshState curState) {
        int l = lastState.getValue();
        int c = curState.getValue();
        // A repeated state value changes nothing.
        if (l != c) {
            // The progress image is shown only when entering state value 2.
            if (c == 2) {
                mArrowImageView.setVisibility(View.INVISIBLE);
                mProgressImage.setVisibility(View.VISIBLE);
            } else {
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressImage.setVisibility(View.INVISIBLE);
            }

            // Matches the branch above, so the arrow is hidden while the progress image shows.
            mArrowImageView.setVisibility(c == 2 ? View.INVISIBLE : View.VISIBLE);
            // Values other than 0 and 1 get no image or hint change here; value 2 relies on the
            // visibility switch above.
            switch (c) {
                case 0:
                    if (l != c) {
                        mArrowImageView.setImageResource(R.drawable.refresh_1);
                        mHintTextView.setText(ViewUtil.getPullToRefreshHint(getContext()));
                    }

                    break;

                case 1: // 释放刷新
                    if (l != c) {
                        mArrowImageView.setImageResource(R.drawable.refresh_2);
                    }
                    break;
            }
        }
    }
}
