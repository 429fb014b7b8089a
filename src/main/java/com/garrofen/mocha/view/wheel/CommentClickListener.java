/*
 * Forwards a tap on the comment button to the wheel's action listener, which must already be set.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;

/**
 * 滑轮展示评论点击事件处理
 */
final class CommentClickListener implements View.OnClickListener {
    final JumpPageWheel wheel;

    CommentClickListener(JumpPageWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onClick(View view) {
        wheel.listener.onCommentClick();
    }
}
