/*
 * Retry handler for SignInActivity's bad-network layout. It hides the layout, then sends
 * account-less users to login for request 10001, which onActivityResult handles, or reloads the
 * home data.
 */
package com.garrofen.mocha.sign;

import android.view.View;

import com.garrofen.mocha.module.login.Login;

final class RetryClickListener implements View.OnClickListener {
    
    final SignInActivity activity;
    
    RetryClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.badNetworkLayout.getVisibility() == View.VISIBLE) {
            activity.badNetworkLayout.setVisibility(View.GONE);
        }
        // 若无账号，则提示登录
        if(!activity.prefs.hasAccount()) {
            Login.startLoginPage(activity, 10001);
        } else {
            activity.loadHomeData();
        }

    }

}
