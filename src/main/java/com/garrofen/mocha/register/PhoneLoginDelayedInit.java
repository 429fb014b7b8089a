/*
 * Runnable that PhoneLoginActivity posts 200 ms after onCreate; it toggles the soft keyboard
 * through the application context.
 */
package com.garrofen.mocha.register;

import com.garrofen.mocha.util.CommonUtils2;

final class PhoneLoginDelayedInit implements Runnable {

    final PhoneLoginActivity activity;

    PhoneLoginDelayedInit(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils2.toggleKeyboard(activity.getApplicationContext());
    }

}
