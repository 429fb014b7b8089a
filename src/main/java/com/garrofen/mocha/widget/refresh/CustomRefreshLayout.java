/*
 * Pull-to-refresh container: its child is the content, and a header (MochaCustomHeadView unless
 * setHeadView gives another) sits above it. Pulling the content down from its top moves both and
 * takes the header through the refresh states; letting go past the header's height starts a
 * refresh and calls the listener, and refreshComplete() hides the header again.
 */
package com.garrofen.mocha.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CustomRefreshLayout extends LinearLayout {
    // The pull moves the views by this share of the finger's travel.
    private static final float RESISTANCE = 0.5f;

    private View mHeadView;
    private RefreshState mState = RefreshState.PULL_TO_REFRESH;
    private OnRefreshListener mListener;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mOffset;

    public CustomRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeadView(new MochaCustomHeadView(context));
    }

    public void setHeadView(View headView) {
        if (mHeadView != null) {
            removeView(mHeadView);
        }
        mHeadView = headView;
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public RefreshState getState() {
        return mState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        if (content != null) {
            // The header hangs above the top, so the content gets back the height that the header took.
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight() + mHeadView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyOffset();
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void applyOffset() {
        // The header hangs above the top edge until the content is pulled down.
        mHeadView.setTranslationY(mOffset - mHeadView.getHeight());
        View content = content();
        if (content != null) {
            content.setTranslationY(mOffset - mHeadView.getHeight());
        }
    }

    private void setState(RefreshState state) {
        if (state != mState) {
            RefreshState last = mState;
            mState = state;
            if (mHeadView instanceof CustomRefreshHeadLayout) {
                ((CustomRefreshHeadLayout) mHeadView).onStateChange(last, state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState == RefreshState.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward pull while the content is at its top starts a drag.
                if (ev.getY() - mDownY > mTouchSlop && !content.canScrollVertically(-1)) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mOffset = Math.max(0, mOffset + (int) ((event.getY() - mLastY) * RESISTANCE));
                mLastY = event.getY();
                setState(mOffset >= mHeadView.getHeight() ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH);
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.RELEASE_TO_REFRESH) {
                    mOffset = mHeadView.getHeight();
                    setState(RefreshState.REFRESHING);
                    applyOffset();
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    mOffset = 0;
                    applyOffset();
                }
                return true;
            default:
                return true;
        }
    }

    public void refreshComplete() {
        mOffset = 0;
        setState(RefreshState.PULL_TO_REFRESH);
        applyOffset();
    }

    public enum RefreshState {
        PULL_TO_REFRESH(0), RELEASE_TO_REFRESH(1), REFRESHING(2);

        private final int value;

        RefreshState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface CustomRefreshHeadLayout {
        void onStateChange(RefreshState lastState, RefreshState curState);
    }
}
