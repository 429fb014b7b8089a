/*
 * Swipe listener registered on the subscription list. It keeps the activity reference but
 * overrides no callbacks.
 */
package com.garrofen.mocha.subscribe;

import com.garrofen.mocha.subscribe.swipe.SwipeMenuListView;

final class SubscribeSwipeListener implements SwipeMenuListView.OnSwipeListener {
    final SubscribeMainActivity activity;

    SubscribeSwipeListener(SubscribeMainActivity activity) {
        this.activity = activity;
    }
}
