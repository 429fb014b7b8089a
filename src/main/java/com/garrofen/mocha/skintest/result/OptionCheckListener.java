/*
 * Handles an option button toggle in the result list and asks the user to log in before the option
 * can be turned on.
 */
package com.garrofen.mocha.skintest.result;

import android.view.View;

import com.garrofen.mocha.view.OptionButton;

final class OptionCheckListener implements OptionButton.OnOptionCheckedListener {
    final SkinResultListAdapter adapter;
    final OptionButton button;
    final View view;

    OptionCheckListener(SkinResultListAdapter adapter,
            OptionButton button, View view) {
        this.adapter = adapter;
        this.button = button;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        // Only turning the option on needs an account. Without one, the button is reset, login
        // opens and the listener is not told. Turning it off always reaches the listener if one is
        // set.
        if (checked && !adapter.userManager.hasAccount()) {
            button.setOptionSelected(false);
            adapter.gotoLogin();
        } else if (adapter.listener != null) {
            adapter.listener.onPageChanged(view.getId(), checked);
        }
    }
}
