/*
 * Flips the sign push setting. The local flag changes first, then the switch is redrawn, then
 * SignPushTask runs with the application context and a new Dialog.
 */
package com.garrofen.mocha.sign;

import android.app.Dialog;
import android.view.View;

final class SignPushToggleClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignPushToggleClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without sign info there is no setting to flip, so the tap is dropped.
        if (activity.signInfo == null)
            return;

        activity.signInfo.setSignPush(!activity.signInfo.isSignPush());
        SignActivity.updatePushSwitch(activity, activity.signInfo.isSignPush());
        activity.new SignPushTask(activity.getApplicationContext(), new Dialog(activity)).execute();
    }
}
