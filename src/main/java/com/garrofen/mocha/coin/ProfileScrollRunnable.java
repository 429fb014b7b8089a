/*
 * Scrolls the coin screen's list past the prize header to the first task, for the screen opened
 * from the profile with the "profile" extra.
 */
package com.garrofen.mocha.coin;

final class ProfileScrollRunnable implements Runnable {
  final MyCoinsActivity activity;

  ProfileScrollRunnable(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    activity.listView.setSelection(activity.listView.getHeaderViewsCount());
  }
}
