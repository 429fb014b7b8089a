/*
 * Runnable that wraps CommonUtils2.toggleKeyboard for the activity, so the call can be handed to a
 * thread or handler.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.util.CommonUtils2;

final class HideKeyboardTask implements Runnable {
    final NewProductDetailsActivity activity;

    HideKeyboardTask(NewProductDetailsActivity details) {
        activity = details;
    }

    @Override
    public void run() {
        CommonUtils2.toggleKeyboard(activity);
    }
}
