/*
 * Handles the subscribe button of a SelectedFragment by logging a click event and hiding the
 * fragment's indicator. It then either sends a signed-out user to login or opens the subscription
 * screen.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.subscribe.SubscribeMainActivity;

/**
 * 订阅按钮监听事件
 */
final class SubscribeClickListener implements View.OnClickListener {

    private final SelectedFragment fragment;

    SubscribeClickListener(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(fragment.mContext, "订阅按钮点击次数");
        // The indicator is hidden on every click, before the account check, so it disappears even
        // when the user is sent to login.
        fragment.mIndicator.setVisibility(View.INVISIBLE);
        if (!fragment.mAuthManager.hasAccount()) {
            Login.startLoginPage(fragment.mContext);
        } else {
            fragment.startActivity(new Intent(fragment.mContext,
                    SubscribeMainActivity.class));
        }
    }
}
