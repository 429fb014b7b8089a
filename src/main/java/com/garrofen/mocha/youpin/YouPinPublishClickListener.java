/*
 * Handles the publish button on YouPinPage_old. It records an analytics event on every tap, then
 * sends users without an account to login and the rest to the upload chooser.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.danpin.upload.ChooseUploadV;
import com.garrofen.mocha.session.AppPrefs;

final class YouPinPublishClickListener implements View.OnClickListener {
  final YouPinPage_old page;
  
  YouPinPublishClickListener(YouPinPage_old page) {
    this.page = page;
  }
  
  @Override
  public final void onClick(View v) {
    TCAgent.onEvent(page.getApplicationContext(), "发布视频点击次数");
    
    AppPrefs appPrefs = AppPrefs.getInstance(page.getApplicationContext());
    if (!appPrefs.hasAccount()) {
      Login.startLoginPage(page.getApplicationContext());
    } else {
      Intent intent = new Intent(page.getApplicationContext(), ChooseUploadV.class);
      // The upload screen is started from the page itself, not from the application context that
      // the login path uses.
      page.startActivity(intent);
    }
  }
}
