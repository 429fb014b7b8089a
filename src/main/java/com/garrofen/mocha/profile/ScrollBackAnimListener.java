/*
 * Ends the image bounce-back animation of ElasticScrollView. Elastic handling is switched off
 * while the animation runs. At the end, the animation is cleared from the image, the image is laid
 * out at imageRect, and imageRect is emptied for the next drag.
 */
package com.garrofen.mocha.profile;

import android.view.animation.Animation;

/**
 * 弹性动画回调 listener
 *
 */
final class ScrollBackAnimListener implements Animation.AnimationListener {

    final ElasticScrollView scrollView;

    ScrollBackAnimListener(ElasticScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Only ScrollResetAnimListener sets elasticEnabled back to true.
        scrollView.elasticEnabled = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        scrollView.imageView.clearAnimation();
        // 设置位置
        scrollView.imageView.layout(scrollView.imageRect.left, scrollView.imageRect.top, scrollView.imageRect.right,
                scrollView.imageRect.bottom);
        // 重置图片控件移动位置，方便下一次移动
        scrollView.imageRect.setEmpty();
    }
}
