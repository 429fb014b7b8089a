/*
 * Click handler that hides XiaoChaMessageActivity's bad-network layout and then
 * reloads the messages.
 */
package com.garrofen.mocha.message;

import android.view.View;

final class XiaoChaClearListener implements View.OnClickListener {
    XiaoChaClearListener(XiaoChaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.badNetworkLayout.setVisibility(View.GONE);
        this.activity.loadMessages();
    }

    final XiaoChaMessageActivity activity;
}
