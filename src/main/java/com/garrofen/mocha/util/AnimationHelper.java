/*
 * Starts view animations loaded from anim resources. The show methods make the view, and an
 * optional background, visible before animating so the entrance can be seen. The hide methods
 * leave the view visible while it animates and attach a listener that sets it to GONE at the end.
 * fadeOutSlideBottom also calls canDismiss on a StoreListView listener once the views are hidden.
 */
package com.garrofen.mocha.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.garrofen.mocha.R;
import com.garrofen.mocha.vtao.storelist.StoreListView;

public final class AnimationHelper {

    /**
     * Marker interface with no methods; CallbackOnAnimationEndListener holds a field of this type.
     */
    public interface AnimationCallback {
    }

    public static void fadeOut(View view) {
        // Only this method accepts a null view; the others throw NullPointerException on one.
        if(view != null) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_out);
            animation.setAnimationListener(new HideViewOnEndListener(view));
            view.startAnimation(animation);
        }
    }

    public static void fadeIn(final View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_in);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new CallbackOnAnimationEndListener());
        // Visibility is set before starting because a GONE view is not drawn and the fade would
        // not be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void fadeInSlideTop(View view, View background) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_in_slide_top);
        animation.setInterpolator(new DecelerateInterpolator());
        // The background appears at once without animation; only the view slides and fades.
        if(background != null) {
            background.setVisibility(View.VISIBLE);
        }

        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * 从上往下,渐显动画
     * @param background 如果不为空，背景也一起显示
     */
    public static void fadeInSlideBottom(View view, View background) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_in_slide_bottom);
        animation.setInterpolator(new DecelerateInterpolator());
        if(background != null) {
            background.setVisibility(View.VISIBLE);
        }

        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * 隐藏View,并回调
     */
    public static void fadeOutSlideBottom(View view, View background, StoreListView.StoreActionListener callback) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_out_slide_bottom);
        animation.setInterpolator(new AccelerateInterpolator());
        // The view stays visible until the listener hides it and the background at the end;
        // background and callback may be null.
        animation.setAnimationListener(new HideViewsCallbackListener(view, background, callback));
        view.startAnimation(animation);
    }

    public static void fadeOutSlideTop(View view, View background) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_out_slide_top);
        animation.setInterpolator(new AccelerateInterpolator());
        // The view and, when given, the background both end as GONE.
        animation.setAnimationListener(new HideViewsOnEndListener(view, background));
        view.startAnimation(animation);
    }

}
