/*
 * Pull-to-refresh header with three states: 0 normal, 1 ready to refresh, 2 loading. Its container
 * starts at zero height and grows as the caller calls setVisiableHeight. setState swaps the arrow
 * image and hint text, and in state 2 shows the animated view instead of the arrow.
 * HeaderPreDrawListener starts and stops the frame animation depending on whether that view is
 * shown.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;

public final class RefreshHeaderView extends LinearLayout {
    private LinearLayout container;
    private ImageView arrowView;
    public TextView hintView;
    /**
     * Public so HeaderPreDrawListener can check whether it is shown.
     */
    public ImageView animView;
    AnimationDrawable animation;
    private int state = 0;
    /**
     * Public so callers can replace the hint strings for states 0 and 1.
     */
    public int normalHintRes = R.string.listview_header_hint_normal;
    public int readyHintRes = R.string.listview_header_hint_ready;
    /**
     * The last height requested, returned while the container has no laid-out height yet.
     */
    private int lastHeight;

    public RefreshHeaderView(Context context) {
        super(context);

        // 初始情况，设置下拉刷新view高度为0
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_pull_refresh, null);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(container, lp);
        setGravity(Gravity.BOTTOM);

        // These lookups find views inside the container only because it was added above.
        arrowView = (ImageView) findViewById(R.id.listview_header_arrow);
        hintView = (TextView) findViewById(R.id.listview_header_hint_textview);
        animView = (ImageView) findViewById(R.id.listview_header_anim);

        // Load animation
        animView.setBackgroundResource(R.anim.listview_refresh_anim);
        // The cast requires the background resource to be a frame animation.
        animation = (AnimationDrawable) animView.getBackground();

        HeaderPreDrawListener listener = new HeaderPreDrawListener(this);
        // The animation is not started here; the listener starts it before a draw once the view is
        // shown.
        animView.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    /**
     * 获取当前状态
     */
    public final int getState() {
        return state;
    }

    /**
     * visibleHeight
     */
    public final int getVisiableHeight() {
        int measureHeight = container.getHeight();
        // For example, after setVisiableHeight(120) but before layout, getHeight() is 0, so 120 is
        // returned.
        return measureHeight > 0 ? measureHeight : lastHeight;

    }

    /**
     * 设置当前状态：0 普通，1 准备刷新，2 加载中
     */
    public final void setState(int newState) {
        if (newState != state) {
            // Visibility depends only on the new state: the arrow shows for 0 and 1, the animation
            // for 2.
            if (newState == 2) {
                arrowView.setVisibility(View.INVISIBLE);
                animView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
                animView.setVisibility(View.INVISIBLE);
            }
            switch (newState) {
                case 0:
                    // The arrow image goes back to refresh_1 when leaving the ready or loading
                    // state, while the normal hint is always restored.
                    if (state == 1) {
                        arrowView.setImageResource(R.drawable.refresh_1);
                    }
                    if (state == 2) {
                        arrowView.setImageResource(R.drawable.refresh_1);
                    }
                    hintView.setText(normalHintRes);
                    break;
                case 1:
                    if (state != 1) {
                        arrowView.setImageResource(R.drawable.refresh_2);
                        hintView.setText(readyHintRes);
                    }
                    break;
                case 2:
                    hintView.setText(R.string.listview_header_hint_loading);
                    break;
            }
            // Set after the switch because case 0 needs the old state.
            state = newState;
        }
    }

    /**
     * 设置visibleHeight
     */
    public final void setVisiableHeight(int height) {
        if (height < 0) {
            height = 0;
        }

        // Recorded before layout so getVisiableHeight can return it right away.
        lastHeight = height;
        LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }
}
