/*
 * Does for a recommendation's name label what RecommendImageClickListener does for its avatar: a
 * click opens SubscribeDetails with that entry's publisher user id.
 */
package com.garrofen.mocha.subscribe;

import android.view.View;

import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.subscribe.details.SubscribeDetails;

import java.util.List;

final class RecommendNameClickListener implements View.OnClickListener {
    final SubscribeMainActivity activity;
    final List list;
    final int index;

    RecommendNameClickListener(SubscribeMainActivity activity,
            List list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // activity.context is the application context stored in onCreate, so
        // SubscribeDetails.launch receives that context rather than the activity.
        SubscribeDetails.start(activity.context,
                ((SubscribeRecommendModel) list.get(index))
                        .getPublisherUserID());
    }
}
