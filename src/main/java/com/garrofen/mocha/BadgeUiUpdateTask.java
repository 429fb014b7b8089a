/*
 * The ui-thread step after MessageCountTask. It looks up the tab's message badge on first use and
 * caches it on home, then writes the count into it or hides it, and finally broadcasts the count
 * through Home.sendMessageCountBroadcast.
 */
package com.garrofen.mocha;

import com.garrofen.mocha.widget.BadgeView;

/**
 * Update the message unread count on ui thread.
 *
 */
final class BadgeUiUpdateTask implements Runnable {
    final MessageCountTask task;

    BadgeUiUpdateTask(MessageCountTask task) {
        this.task = task;
    }


    @Override
    public final void run() {
        if (task.home.messageBadge == null) {
            task.home.messageBadge = (BadgeView) task.home.findViewById(R.id.tab_message_badge);
        }
        if (task.home.messageBadge != null) {
            if (task.home.messageCount != 0) {
                // Counts above 99 are capped in the label: 150 shows "99+" and 7 shows "7". A zero
                // count hides the badge instead.
                if (task.home.messageCount > 99) {
                    task.home.messageBadge.setText("99+");
                } else {
                    task.home.messageBadge.setText("" + task.home.messageCount);
                }
                task.home.messageBadge.show();
            } else {
                task.home.messageBadge.hide();
            }
            // Also sent for zero, so listeners hear about every refresh as long as the badge view
            // exists.
            Home.sendMessageCountBroadcast(task.home, task.home.messageCount);
        }
    }
}
