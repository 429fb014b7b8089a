/*
 * Short view animations of the shopping screens: a backdrop fades in and out, a popup or panel
 * slides up from the bottom and back down. Views become visible before they come in and gone
 * after they leave; the close listener learns when a panel has left.
 */
package com.garrofen.mocha.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garrofen.mocha.widget.BuyStoreListView;

public final class AnimUtil {
    static final long DURATION = 300;

    public static void fadeIn(View view, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        start(view, new AlphaAnimation(0f, 1f), listener);
    }

    public static void fadeOut(View view) {
        start(view, new AlphaAnimation(1f, 0f), new GoneAtEnd(view, null, null));
    }

    public static void showPopup(View popup, Animation.AnimationListener listener) {
        popup.setVisibility(View.VISIBLE);
        start(popup, slide(1f, 0f), listener);
    }

    public static void hidePopup(View popup, Animation.AnimationListener listener,
                                 BuyStoreListView.OnCloseListener closeListener) {
        start(popup, slide(0f, 1f), new GoneAtEnd(popup, listener, closeListener));
    }

    /** Shows the container and slides the panel in it up into place. */
    public static void slideIn(View panel, View container) {
        container.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        start(panel, slide(1f, 0f), null);
    }

    /** Slides the panel down, then hides the container. */
    public static void slideOut(View panel, View container, BuyStoreListView.OnCloseListener closeListener) {
        start(panel, slide(0f, 1f), new GoneAtEnd(container, null, closeListener));
    }

    private static Animation slide(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static void start(View view, Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    private static final class GoneAtEnd implements Animation.AnimationListener {
        private final View view;
        private final Animation.AnimationListener listener;
        private final BuyStoreListView.OnCloseListener closeListener;

        GoneAtEnd(View view, Animation.AnimationListener listener, BuyStoreListView.OnCloseListener closeListener) {
            this.view = view;
            this.listener = listener;
            this.closeListener = closeListener;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (listener != null) {
                listener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
            if (closeListener != null) {
                closeListener.onClose();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (listener != null) {
                listener.onAnimationRepeat(animation);
            }
        }
    }
}
