package com.garrofen.mocha.module.profile.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Scroll view of the profile page: a header (a zoom image under the header views) above the
 * content. Pulling down at the top stretches the header so the image grows, and it springs back on
 * release. The title listener hears when the header scrolls away (onVisible: the title bar should
 * show its own colours) and when it comes back (onInvisible).
 */
public class PullToZoomScrollViewEx extends ScrollView {

    public interface OnTitleVisibleChangeListener {
        void onVisible();

        void onInvisible();
    }

    private static final float PULL_FRICTION = 2.0f;

    private final LinearLayout mRoot;
    private final FrameLayout mHeaderContainer;
    private ImageView mZoomImage;
    private View mTitleLayout;
    private OnTitleVisibleChangeListener mTitleListener;
    private boolean mZoomEnabled = true;
    private boolean mTitleVisible;
    private int mHeaderHeight;
    private float mLastY = -1;
    private boolean mZooming;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRoot.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRoot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Views shown over the zoom image (name, head photo...). */
    public void setHeaderView(View headerView) {
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The background of the header, with the image that grows while pulling, and the title bar
     * whose look follows the header.
     */
    public void setZoomView(View zoomView, ImageView zoomImage, View titleLayout) {
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mZoomImage = zoomImage;
        if (mZoomImage != null) {
            mZoomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        mTitleLayout = titleLayout;
    }

    public void setScrollContentView(View contentView) {
        mRoot.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderHeight = layoutParams.height;
        mHeaderContainer.setLayoutParams(layoutParams);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        mZoomEnabled = zoomEnabled;
    }

    public boolean isZoomEnabled() {
        return mZoomEnabled;
    }

    public void setOnTitleVisibleChangeListener(OnTitleVisibleChangeListener listener) {
        mTitleListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getY();
                }
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                if (mZoomEnabled && mHeaderHeight > 0 && getScrollY() == 0 && (dy > 0 || mZooming)) {
                    ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
                    lp.height = Math.max(mHeaderHeight, (int) (lp.height + dy / PULL_FRICTION));
                    mHeaderContainer.setLayoutParams(lp);
                    mZooming = lp.height > mHeaderHeight;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mZooming) {
                    mZooming = false;
                    springBack();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        final ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int titleHeight = mTitleLayout == null ? 0 : mTitleLayout.getHeight();
        boolean visible = mHeaderHeight > 0 && t >= mHeaderHeight - titleHeight;
        if (visible != mTitleVisible) {
            mTitleVisible = visible;
            if (mTitleLayout != null) {
                mTitleLayout.setBackgroundColor(visible ? 0xFFFFFFFF : 0);
            }
            if (mTitleListener != null) {
                if (visible) {
                    mTitleListener.onVisible();
                } else {
                    mTitleListener.onInvisible();
                }
            }
        }
    }
}
