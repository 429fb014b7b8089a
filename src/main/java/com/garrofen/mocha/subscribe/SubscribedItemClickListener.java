/*
 * Opens the details of a tapped subscription and clears that subscription's unread count.
 */
package com.garrofen.mocha.subscribe;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.subscribe.details.SubscribeDetails;

final class SubscribedItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeMainActivity activity;

    SubscribedItemClickListener(SubscribeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // List positions count the header views first. With one header, position 1 maps to entry
        // 0. The header itself gives -1 and footers give values past the end, and the bounds
        // checks ignore both.
        int index = position - activity.listView.getHeaderViewsCount();
        if (activity.subscribedList != null
                && index < activity.subscribedList.size() && index >= 0
                && activity.subscribedList.get(index) != null) {
            SubscribeDetails.start(activity.context, activity.subscribedList.get(index).getPublisherUserID());
            activity.subscribedList.get(index).setUnreadCount(0);
            activity.adapter.items = activity.subscribedList;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
