/*
 * The header's more button: it records a TCAgent event with a fixed label, then opens
 * SubscribeMoreActivity.
 */
package com.garrofen.mocha.subscribe;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.subscribe.more.SubscribeMoreActivity;

final class MoreClickListener implements View.OnClickListener {
    final SubscribeMainActivity activity;

    MoreClickListener(SubscribeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(activity.context, "订阅首页-订阅更多按钮点击数");
        // The Intent uses the stored application context but is started from the activity, so no
        // new-task flag is needed.
        activity.startActivity(new Intent(activity.context,
                SubscribeMoreActivity.class));
    }
}
