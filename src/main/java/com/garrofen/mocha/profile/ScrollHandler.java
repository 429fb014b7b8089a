/*
 * Handles delayed messages for ElasticScrollView. Message 1 checks the scroll position and calls
 * the scroll listener's onElasticRelease when the view is at its top but not at its bottom; all
 * other message codes are ignored.
 */
package com.garrofen.mocha.profile;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动view的时候handler，处理不同的消息
 *
 */
final class ScrollHandler extends Handler {
    final ElasticScrollView scrollView;

    ScrollHandler(ElasticScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        // 检查当前滚动位置
            case 1:
                // Bottom test, for example: content height 1000, scrollY 600 and view height 400
                // give 1000 <= 1000, so nothing happens. Content of 300 in a 400 view also counts
                // as bottom, so release never fires for short content.
                if (scrollView.contentView.getMeasuredHeight() <= scrollView
                        .getScrollY() + scrollView.getHeight()) {
                    // 已到底部，不做处理
                } else if (scrollView.getScrollY() == 0) {
                    // 下拉刷新显示
                    if (scrollView.scrollListener != null) {
                        scrollView.scrollListener.onElasticRelease();
                    }
                }
                break;
            default:
                break;
        }
    }
}
