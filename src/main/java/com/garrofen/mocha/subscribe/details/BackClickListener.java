/*
 * Click handler for the back control that finishes the held details activity, returning to the
 * screen that started it.
 */
package com.garrofen.mocha.subscribe.details;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SubscribeDetails activity;

    BackClickListener(SubscribeDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
