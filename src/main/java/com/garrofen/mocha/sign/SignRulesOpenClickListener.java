/*
 * Opens the rules screen. First it stores "false" under the sign_tip preference and hides the
 * message dot, so the tip marker is cleared before the screen changes.
 */
package com.garrofen.mocha.sign;

import android.content.Intent;
import android.view.View;

final class SignRulesOpenClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignRulesOpenClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.prefs.putString("sign_tip", "false");
        activity.messageDot.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, SignRulesActivity.class));
    }
}
