/*
 * Handles a click on the share button. A user without an account is sent to Login, and the share
 * is not started. Otherwise the click is logged as an analytics event and the topic id is shared
 * through the activity's ShareManager, which is created on the first click.
 */
package com.garrofen.mocha.found.purchase;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.share.ShareManager;

final class DiscountShareListener implements View.OnClickListener {
    final DiscountDetails details;

    DiscountShareListener(DiscountDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        if (!this.details.prefs2.hasAccount()) {
            Login.startLoginPage(this.details);
            return;
        }
        TCAgent.onEvent(this.details, "购了折扣分享到朋友圈点击次数");
        if (this.details.shareHelper == null) {
            this.details.shareHelper = new ShareManager(this.details);
        }
        this.details.shareHelper.shareDiscountTopic(this.details.topicId);
    }
}
