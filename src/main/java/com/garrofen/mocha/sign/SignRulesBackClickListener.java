/*
 * On click, asks the rules activity to load its rules again through loadRules, and does nothing
 * else.
 */
package com.garrofen.mocha.sign;

import android.view.View;

final class SignRulesBackClickListener implements View.OnClickListener {
    final SignRulesActivity activity;

    SignRulesBackClickListener(SignRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadRules();
    }
}
