/*
 * Opens the details screen for the tapped publisher avatar, keyed by getPublisherUserID. It logs
 * the same event name as the subscribe and more listeners, so all three kinds of tap count
 * together.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.selected.PublisherModel;
import com.garrofen.mocha.subscribe.details.SubscribeDetails;

final class PublisherClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final PublisherModel publisher;

    PublisherClickListener(FollowAdapter adapter, PublisherModel publisher) {
        this.adapter = adapter;
        this.publisher = publisher;
    }

    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(adapter.context, "达人订阅展示位点击数");
        SubscribeDetails.start(adapter.context, publisher.getPublisherUserID());
    }
}
