/*
 * Click handler that does nothing; the activity it stores is never read.
 */
package com.garrofen.mocha.sign;

import android.view.View;

final class SignEmptyClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignEmptyClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
