/*
 * Restarts the skin test from the result screen: a click closes the result activity and then
 * launches SkinTest using the application context.
 */
package com.garrofen.mocha.skintest.result;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.skintest.SkinTest;

final class RetryClickListener implements View.OnClickListener {
    final SkinResultActivity activity;

    RetryClickListener(SkinResultActivity skinResultActivity) {
        activity = skinResultActivity;
    }

    @Override
    public final void onClick(View v) {
        // finish only schedules the activity to close, so the startActivity call below still runs
        // from it.
        activity.finish();
        Intent intent = new Intent(activity.getApplicationContext(),
                SkinTest.class);
        activity.startActivity(intent);
    }
}
