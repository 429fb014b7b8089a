/*
 * Handles a tap on the subscription row's layout area by logging the shared subscription click
 * event and opening SubscribeMoreActivity. It holds no row data, which is why FollowAdapter
 * attaches it only once per created view.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.subscribe.more.SubscribeMoreActivity;

final class SubscribeMoreClickListener implements View.OnClickListener {
              final FollowAdapter adapter;

              SubscribeMoreClickListener(FollowAdapter adapter) {
                            this.adapter = adapter;
              }

              @Override
              public final void onClick(View v) {
                            TCAgent.onEvent(adapter.context, "达人订阅展示位点击数");
                            SubscribeMoreActivity.start(adapter.context);
              }
}
