/*
 * A toggle made of a track view and a text thumb that slides across the track over 500 ms. A click
 * on the track, after a half-second debounce, calls openSwitcher or closeSwitcher depending on
 * mIsSelected. When the animation ends, the track's selected state and mIsSelected are updated and
 * the listener is told. The thumb's left margin, read once in init, bounds how far it travels.
 */
package com.garrofen.mocha.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

/**
 * 带动画切换按钮
 */
public class SwitcherView extends LinearLayout implements View.OnClickListener {
    private TextView mSwitcherTxt;
    private View mView;
    private int mLeftMargin;
    private long mLastClick;
    private boolean mIsSelected;
    private OnClickSwitcherListener mListener;

    public interface OnClickSwitcherListener {
        void OnSwitcherSeleted(View v);

        void OnSwitcherClosed(View v);
    }

    public SwitcherView(Context context) {
        this(context, null);
    }

    public SwitcherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.widget_switcher_view, this, true);
        mSwitcherTxt = (TextView) contentView.findViewById(R.id.switcher_txt);
        mView = contentView.findViewById(R.id.switcher_layout);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSwitcherTxt
                .getLayoutParams();
        // Kept so the slide leaves the same gap at both ends of the track.
        mLeftMargin = params.leftMargin;

        mView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks arriving less than 500 ms after the last accepted one are dropped. This matches
        // the animation length, so a second toggle cannot start mid-slide.
        if (System.currentTimeMillis() - mLastClick < 500) {
            return;
        }
        mLastClick = System.currentTimeMillis();

        if (mIsSelected) {
            closeSwitcher();
        } else {
            openSwitcher();
        }
    }

    public void openSwitcher() {
        // Travel is the track width minus the thumb width minus both margins, for example 100 - 40
        // - 2 * 5 = 50 pixels. It uses measured widths, so it is only meaningful after layout.
        float maxWidth = mView.getWidth() - mSwitcherTxt.getWidth() - mLeftMargin * 2;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSwitcherTxt, "translationX", 0, maxWidth);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mView.setSelected(true);
                mIsSelected = true;
                if (mListener != null) {
                    mListener.OnSwitcherSeleted(mView);
                }
            }
        });
        animator.start();
        // Set at once as well as at the end, so isSelected reports true during the opening slide.
        // closeSwitcher only clears the flag when its animation ends.
        mIsSelected = true;
    }

    public void closeSwitcher() {
        float maxWidth = mView.getWidth() - mSwitcherTxt.getWidth() - mLeftMargin * 2;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSwitcherTxt, "translationX", maxWidth, 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mView.setSelected(false);
                mIsSelected = false;
                if (mListener != null) {
                    mListener.OnSwitcherClosed(mView);
                }
            }
        });
        animator.start();
    }

    /**
     * Reports the switch state rather than View's own selected flag, which this class sets only on
     * the track.
     */
    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setOnClickSwitcherListener(OnClickSwitcherListener listener) {
        mListener = listener;
    }
}
