/*
 * Title bar handler for the rules screen: the left button closes the activity with finish, and the
 * right button does nothing.
 */
package com.garrofen.mocha.sign;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class SignRulesTitleBarListener implements TitleBar.TitleBarListener {
    final SignRulesActivity activity;

    SignRulesTitleBarListener(SignRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View v) {
    }
}
