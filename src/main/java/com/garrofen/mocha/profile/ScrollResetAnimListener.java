/*
 * Ends the content reset animation of ElasticScrollView. Elastic handling is off while it runs. At
 * the end, the content view is laid out at contentRect, that rect is emptied, and elastic handling
 * resumes. If a pull was triggered and a scroll listener exists, it makes the view's handler and
 * schedules a position check on the view's handler.
 */
package com.garrofen.mocha.profile;

import android.view.animation.Animation;

/**
 * reset 动画回调 listener
 *
 */
final class ScrollResetAnimListener  implements Animation.AnimationListener {

    final ElasticScrollView scrollView;

    ScrollResetAnimListener(ElasticScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        scrollView.elasticEnabled = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        scrollView.contentView.clearAnimation();
        // 设置位置
        scrollView.contentView.layout(scrollView.contentRect.left,
                scrollView.contentRect. top, scrollView.contentRect.right,
                scrollView.contentRect.bottom);
        // 重置位置
        scrollView.contentRect.setEmpty();
        // Re-enabled only after the content is back at its saved place, so a new drag does not
        // start from a moving view.
        scrollView.elasticEnabled = true;

        // Message 1 posted after 200 ms is handled by ScrollHandler, which calls onElasticRelease
        // only if the view is then at its top and not at its bottom.
        if (scrollView.pullTriggered && scrollView.contentView != null
                && scrollView.scrollListener != null) {
            scrollView.getView();
            // 延时检查滚动位置
            scrollView.handler.sendMessageDelayed(
                    scrollView.handler.obtainMessage(1),
                    200L);
        }
    }
}
