/*
 * Back-to-top button that fades in once a linked RecyclerView has scrolled off its first item and
 * fades out when the list returns to the top. setView attaches a scroll listener that checks the
 * position again on every scroll step and when scrolling stops. setFirstVisibleItem lets callers
 * drive the button from a position instead. A click either calls the registered listener or
 * scrolls the list to position 0, then fades the button out. The button's visibility is saved and
 * restored with the view's instance state.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

/**
 * RecyclerView 滑到一个位置显示Top按钮，有动画，滑至顶部消失。不可移动。
 */
public class RecyclerViewBackTop extends RelativeLayout {

    /**
     * Set while a fade is running. setFirstVisibleItem makes no change while it is set; setState
     * does not check it.
     */
    private boolean isStart = false;  //Is the animation already started
    /**
     * Holds a View visibility constant. setCustomState sets it, and it is refreshed from the
     * button on save.
     */
    private int customState;   //custom visibility state of the button
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private ImageView mBackTop;
    private OnBackClickListener mListener;
    private RecyclerView mRecyclerView;

    public RecyclerViewBackTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each fade is loaded once and reused for every show or hide.
        mInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);  //Alpha in
        mOutAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out);  //Alpha out

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_to_top, this, true);
        mBackTop = (ImageView) findViewById(R.id.coin_open);
        mBackTop.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A registered listener replaces the default scroll. In both cases the button
                // fades out.
                if (mListener != null)
                    mListener.onClick();
                else if (mRecyclerView != null && mRecyclerView.getLayoutManager()
                        instanceof LinearLayoutManager) {
                    mRecyclerView.scrollToPosition(0);
                }
                alphaOut();
            }
        });
    }

    public void setListener(OnBackClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置显示的RecyclerView， 目前只支持LinearLayoutManager
     * @param recyclerView
     */
    public void setView(RecyclerView recyclerView){
        // A RecyclerView without a LinearLayoutManager is ignored and nothing is attached. Each
        // call adds another scroll listener.
        if (recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            mRecyclerView = recyclerView;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        // The position is checked again when scrolling settles, as well as on each
                        // scroll step below.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            setState(recyclerView);
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    setState(recyclerView);
                }
            });
        }
    }

    private void alphaIn(){
        // The button is made visible before the fade starts so the animation is drawn; the end
        // callback sets it visible again.
        mBackTop.setVisibility(View.VISIBLE);
        mInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isStart = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStart = false;
                mBackTop.setVisibility(View.VISIBLE);
            }
        });

        mBackTop.startAnimation(mInAnimation);
    }

    private void alphaOut(){
        // The button is hidden at once; the end callback only sets GONE again.
        mBackTop.setVisibility(View.GONE);
        mOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isStart = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStart = false;
                mBackTop.setVisibility(View.GONE);
            }
        });

        mBackTop.startAnimation(mOutAnimation);
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        // Position 0 or a negative position counts as the top. Example: position 3, with the
        // button gone and no fade running, fades the button in.
        if (firstVisibleItem <= 0) {
            if (mBackTop.getVisibility() == View.VISIBLE && !isStart) {
                alphaOut();
            }
        } else {
            if (mBackTop.getVisibility() == View.GONE && !isStart) {
                alphaIn();
            }
        }
    }

    private void setState(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int firstVisibleItemPosition = layoutManager
                    .findFirstVisibleItemPosition();
            View childAt;
            // The button shows when the first visible item is not position 0, or when it is
            // position 0 but its top sits more than 1 px above the list edge. Example: position 0
            // with a top of -5 shows it; a top of 0 or -1 hides it.
            if (firstVisibleItemPosition != 0
                    || (recyclerView.getChildCount() > 0 && (childAt = recyclerView
                    .getChildAt(0)).getTop() < -1)) {
                if (mBackTop.getVisibility() == View.GONE) {
                    alphaIn();
                }
            } else {
                if (mBackTop.getVisibility() == View.VISIBLE) {
                    alphaOut();
                }
            }
        }
    }

    /**
     * Applied directly to the button, without animation.
     */
    public void setCustomState(int visibility){
        customState = visibility;
        mBackTop.setVisibility(customState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Reads the button's current visibility, so changes made by scrolling are saved too.
        customState = mBackTop.getVisibility();
        savedState.visibility = customState;
        return savedState;
    }
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState in this class. Restoring sets the
        // visibility again without a fade.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCustomState(savedState.visibility);
    }
    static class SavedState extends BaseSavedState {
        @SuppressWarnings("all")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int visibility;
        SavedState(Parcelable superState) {
            super(superState);
        }
        /**
         * Reads the superclass state first and then the int, matching the order used in
         * writeToParcel.
         */
        private SavedState(Parcel in) {
            super(in);
            this.visibility = in.readInt();
        }
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.visibility);
        }
    }

    /**
     * Registered through setListener; it replaces the default scroll to position 0.
     */
    public interface OnBackClickListener{
        void onClick();
    }

}
