package com.garrofen.mocha.forum.post.vote;

import android.view.View;

/**
 * Scrolls VoteActivity's scroll view to the bottom. It is posted from
 * AddOptionClickListener so the new row is measured first.
 */
final class ScrollToBottomRunnable implements Runnable
{

    final AddOptionClickListener clickListener;

    ScrollToBottomRunnable(AddOptionClickListener addOptionClickListener)
    {
        clickListener = addOptionClickListener;
    }

    public final void run()
    {
        clickListener.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
