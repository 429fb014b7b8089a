/*
 * Opens SubscribeDetails for the publisher of one recommendation avatar, using the list and index
 * captured when fillRecommended built the header.
 */
package com.garrofen.mocha.subscribe;

import android.view.View;

import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.subscribe.details.SubscribeDetails;

import java.util.List;

final class RecommendImageClickListener implements View.OnClickListener {
    final SubscribeMainActivity activity;
    final List list;
    final int index;

    RecommendImageClickListener(SubscribeMainActivity activity,
            List list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The entry is read at click time, so index must still be within list. fillRecommended
        // attaches this listener only to non-null entries.
        SubscribeDetails.start(activity.context,
                ((SubscribeRecommendModel) list.get(index))
                        .getPublisherUserID());
    }
}
