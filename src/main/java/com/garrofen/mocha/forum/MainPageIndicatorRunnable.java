/*
 * Updates the badge on MainPageFragment's indicator from a fetched MessageCount, reaching the
 * fragment through the task's outer reference.
 */
package com.garrofen.mocha.forum;

import com.garrofen.mocha.model.message.MessageCount;

final class MainPageIndicatorRunnable implements Runnable {

    final MainPageFragment.MessageCountTask holder;
    final MessageCount messageCount;

    MainPageIndicatorRunnable(MainPageFragment.MessageCountTask holder, MessageCount messageCount) {
        this.holder = holder;
        this.messageCount = messageCount;
    }

    @Override
    public final void run() {
        // A null count or a missing indicator leaves the badge unchanged; a count of 3 shows it,
        // while 0 or a negative count hides it.
        if (messageCount != null) {
            MainPageFragment.MessageCountTask task = holder;
            int count = messageCount.getCount();
            if (task.outer.mIndicator != null) {
                if (count > 0) {
                    task.outer.mIndicator.setMessageIndicatorVisible(true);
                } else {
                    task.outer.mIndicator.setMessageIndicatorVisible(false);
                }
            }
        }
    }
}
