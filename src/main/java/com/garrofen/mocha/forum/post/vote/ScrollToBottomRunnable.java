package com.garrofen.mocha.forum.post.vote;

/**
 * Scrolls VoteActivity's scroll view to the bottom (130 is View.FOCUS_DOWN). It is posted from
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
        clickListener.activity.scrollView.fullScroll(130);
    }
}
