/*
 * Handles a tap on a publisher's subscribe label. When an account is present, it marks the label
 * and the model as subscribed at once and sends the request on a new thread. Without an account it
 * opens the login screen and changes nothing.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.PublisherModel;
import com.garrofen.mocha.session.AppPrefs;

final class SubscribeClickListener2 implements View.OnClickListener {
              final FollowAdapter adapter;
              final PublisherModel publisher;
              final TextView subscribeView;

              SubscribeClickListener2(FollowAdapter adapter, TextView subscribeView, PublisherModel publisher) {
                            this.adapter = adapter;
                            this.subscribeView = subscribeView;
                            this.publisher = publisher;
              }

              @Override
              public final void onClick(View v) {
                            TCAgent.onEvent(adapter.context, "达人订阅展示位点击数");
                            final AppPrefs account = AppPrefs.getInstance(adapter.context);
                            if (account.hasAccount()) {
                                          // The label and the model's flag change before the
                                          // request is sent, and the request's outcome is not read
                                          // here. Setting the model keeps a rebound row showing
                                          // the subscribed state.
                                          subscribeView.setText(adapter.context.getResources().getString(R.string.already_subscribed));
                                          subscribeView.setTextColor(adapter.context.getResources().getColor(R.color.mocha_text_grey));
                                          publisher.setSubscribed(true);
                                          // Each tap starts its own thread, which keeps the
                                          // MochaApi call off the thread that delivers clicks.
                                          // Repeated taps start repeated requests.
                                          new Thread(new SubscribeRequestRunnable(this, account)).start();
                            } else {
                                          Login.startLoginPage(adapter.context);
                            }
              }
}
