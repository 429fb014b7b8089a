/*
 * Toggles the subscription to the header's publisher, and sends users without an account to the
 * login screen first.
 */
package com.garrofen.mocha.subscribe.details;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.subscribe.SubscribeButtonStyler;

final class SubscribeClickListener implements View.OnClickListener {
    final SubscribeDetails activity;
    final SubscribeRecommendModel model;
    final TextView subscribeView;

    SubscribeClickListener(SubscribeDetails subscribeDetails, SubscribeRecommendModel recommendModel, TextView textView) {
        activity = subscribeDetails;
        model = recommendModel;
        subscribeView = textView;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.prefs.hasAccount()) {
            Login.startLoginPage(activity.context);
        } else {
            // Action 2 cancels an existing subscription and 1 adds one. The flag is then flipped
            // and the button restyled at once, without waiting for the request.
            int actionType = model.isSubscribed() ? 2 : 1;
            activity.updateSubscription(actionType);
            model.setSubscribed(!model.isSubscribed());
            SubscribeButtonStyler.applySubscribeState(subscribeView, model.isSubscribed());
        }
    }
}
