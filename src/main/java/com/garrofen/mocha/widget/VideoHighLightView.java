/*
 * Spotlight overlay for the playing video: two mask views cover the area above and below it,
 * fading in over 250ms. Tapping either mask fades the overlay out and pauses the current video.
 * showVideoHighLight gets the video from CurrentVideoHolder and turns its window position into a
 * rectangle. showHighLight and hideHighLight check visibility first and notify an optional status
 * listener before animating.
 */
package com.garrofen.mocha.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.CurrentVideoHolder;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 视频播放高光
 */
public class VideoHighLightView extends RelativeLayout {
    /**
     * 上半部分
     */
    private View mMaskUp;

    /**
     * 下半部分
     */
    private View mMaskDown;

    private View mLayout;

    /**
     * 状态监听
     */
    private OnHighLightStatusListener mListener;

    public interface OnHighLightStatusListener {
        void show();

        void hide();
    }

    public VideoHighLightView(Context context) {
        super(context);
        initView(context);
    }

    public VideoHighLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view puts both masks inside it, so this view's visibility and alpha
        // govern them together.
        mLayout = LayoutInflater.from(context).inflate(R.layout.view_video_mask, this, true);
        mMaskUp = mLayout.findViewById(R.id.mask_up);
        mMaskDown = mLayout.findViewById(R.id.mask_down);
        OnClickListener listener = new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                hideHighLight();
                CurrentVideoHolder.pauseCurrent();
            }
        };
        mMaskUp.setOnClickListener(listener);
        mMaskDown.setOnClickListener(listener);
    }

    private void show(RectF rectF, Context context) {
        ViewGroup.LayoutParams params = mMaskUp.getLayoutParams();
        // The upper mask's height comes from the rectangle's top and the lower mask's from screen
        // height minus its bottom, each converted by ViewUtil.floatToPx.
        params.height = ViewUtil.floatToPx(context, rectF.top);
        mMaskUp.setLayoutParams(params);

        params = mMaskDown.getLayoutParams();
        params.height = ViewUtil.floatToPx(context, ViewUtil.getScreenHeight(context) - rectF.bottom);
        mMaskDown.setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    /**
     * 设置状态监听
     *
     * @param listener
     */
    public void setStatusClickListener(OnHighLightStatusListener listener) {
        mListener = listener;
    }

    /**
     * 显示视频高光
     *
     * @param controlView:控制view
     */
    public void showVideoHighLight(View controlView, int boxHeight) {
        YVideoView currentVideo = CurrentVideoHolder.getCurrent();
        // Nothing happens without a control view or while no video is playing.
        if (controlView == null || currentVideo == null || !currentVideo.isPlaying()) {
            return;
        }

        int[] controlWindow = new int[2];
        controlView.getLocationInWindow(controlWindow);

        int[] videoWindow = new int[2];
        currentVideo.getLocationInWindow(videoWindow);

        int screenWidth = ViewUtil.getScreenWidth(getContext());
        // Example: video at window (0,400), control at (0,100), boxHeight 300 and screen width
        // 1080 give RectF(0, 300, 1080, 700). The top is relative to the control but the bottom is
        // not.
        int videoLeft = videoWindow[0] - controlWindow[0];
        int videoTop = videoWindow[1];
        if (videoTop == 0 || screenWidth == 0 || boxHeight == 0) {
            return;
        }

        showHighLight(new RectF(videoLeft, videoTop - controlWindow[1], videoLeft + screenWidth, videoTop + boxHeight), getContext());
    }

    /**
     * 显示
     *
     * @param rectF
     */
    private void showHighLight(RectF rectF, Context context) {
        // Returning while VISIBLE also blocks a show during a hide's 250ms fade, since GONE is set
        // only when that fade ends.
        if (rectF == null || getVisibility() == View.VISIBLE) {
            return;
        }
        // This has an effect only if the view is INVISIBLE; from GONE it returns at once.
        hideHighLight();
        if (mListener != null) {
            mListener.show();
        }
        show(rectF, context);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1F);
        alpha.setDuration(250);
        alpha.start();
    }

    /**
     * 隐藏
     */
    public void hideHighLight() {
        if (getVisibility() == View.GONE) {
            return;
        }
        if (mListener != null) {
            // The listener hears hide when the fade starts, not when the view is gone.
            mListener.hide();
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0F);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility changes only after the fade, so the masks stay drawn and touchable
                // until alpha reaches 0.
                setVisibility(GONE);
            }
        });
        alpha.setDuration(250);
        alpha.start();
    }
}
