/*
 * Positive button of the unsubscribe dialog: it removes the chosen publisher from the list shown
 * on screen and sends the change to the server.
 */
package com.garrofen.mocha.subscribe;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.model.subscribe.SubscribedListModel;

final class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {
    final SubscribeMainActivity activity ;
    final Bundle bundle;

    UnsubscribeConfirmListener(SubscribeMainActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is removed first so that the cached dialog is not reused with this bundle.
        activity.removeDialog(10002);
        // UnsubscribeMenuItemListener stored the row under "models", and it reaches here through
        // showDialog and onCreateDialog.
        SubscribedListModel sublist = (SubscribedListModel) bundle
                .getSerializable("models");
        if (activity.subscribedList != null && sublist != null) {
        	// The entry is found through the model's equals. The list updates locally before
        	// changeSubscription starts its request.
        	activity.subscribedList.remove(sublist);
            activity.adapter.items = activity.subscribedList;
            activity.adapter.notifyDataSetChanged();
            activity.changeSubscription(sublist.getPublisherUserID());
        }
    }
}
