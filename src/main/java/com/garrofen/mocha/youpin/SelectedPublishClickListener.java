/*
 * Handles the publish button on SelectedActivity. It records an analytics event on every tap, then
 * sends users without an account to login and the rest to the upload chooser.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.danpin.upload.ChooseUploadV;
import com.garrofen.mocha.session.AppPrefs;

final class SelectedPublishClickListener implements View.OnClickListener {
  final SelectedActivity activity;
  
  SelectedPublishClickListener(SelectedActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    TCAgent.onEvent(activity.getApplicationContext(), "发布视频点击次数");

    AppPrefs appPrefs = AppPrefs.getInstance(activity.getApplicationContext());
    if (!appPrefs.hasAccount()) {
      Login.startLoginPage(activity.getApplicationContext());
    } else {
      Intent intent = new Intent(activity.getApplicationContext(), ChooseUploadV.class);
      // The upload screen is started from the activity itself, not from the application context
      // that the login path uses.
      activity.startActivity(intent);
    }
  }
}
