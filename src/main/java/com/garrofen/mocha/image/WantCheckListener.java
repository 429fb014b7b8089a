/*
 * Handles the want button. Checking it without an account unchecks it again and opens login. Any
 * other change, including unchecking, is sent to the server on a new thread through
 * WantUpdateTask.
 */
package com.garrofen.mocha.image;

import com.garrofen.mocha.view.OptionButton;

final class WantCheckListener implements OptionButton.OnOptionCheckedListener {
    final ProductActions owner;

    WantCheckListener(ProductActions pa) {
        owner = pa;
    }

    @Override
    public final void onCheckedChanged(boolean want) {
        if (want && !owner.accountStore.hasAccount()) {
            owner.wantButton.setOptionSelected(false);
            owner.startLogin();
        } else {
            new Thread(new WantUpdateTask(owner, want)).start();
        }
    }
}
