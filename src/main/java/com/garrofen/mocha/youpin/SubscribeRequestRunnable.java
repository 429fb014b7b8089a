/*
 * Sends the subscribe call for the listener's publisher, using the uid and the stored accountId
 * string from AppPrefs. It runs on the thread that SubscribeClickListener2 starts, and nothing the
 * call returns is used.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;

final class SubscribeRequestRunnable implements Runnable {
              final AppPrefs account;
              final SubscribeClickListener2 listener;

              SubscribeRequestRunnable(SubscribeClickListener2 listener, AppPrefs account) {
                            this.listener = listener;
                            this.account = account;
              }

              @Override
              public final void run() {
                            MochaApi.subscribe(account.getUid(), account.getString("accountId"), listener.publisher.getPublisherUserID(), 1);
              }
}
