/*
 * Handles taps on the swipe menu: item 0 opens the unsubscribe confirmation for that row, and
 * other items do nothing.
 */
package com.garrofen.mocha.subscribe;

import android.os.Bundle;

import com.garrofen.mocha.model.subscribe.SubscribedListModel;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuListView;

final class UnsubscribeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final SubscribeMainActivity activity;

    UnsubscribeMenuItemListener(SubscribeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(int i, int j) {
        // i goes to adapter.getItem as the row position, and j is the index of the tapped menu
        // item.
        SubscribedListModel sublist = (SubscribedListModel)activity.adapter.getItem(i);
        switch (j) {
            case 0: {
                // first menu item: confirm unsubscribing
                Bundle bundle = new Bundle();
                // The model travels in a Bundle under "models" so that onCreateDialog can hand it
                // to UnsubscribeConfirmListener.
                bundle.putSerializable("models", sublist);
                activity.showDialog(10002, bundle);
                break;
            }
            default:
                break;
        }
        return false;
    }
}
