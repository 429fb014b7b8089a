/*
 * Works like OptionCheckListener but checks the account in both directions: any toggle by a user
 * without an account is undone and opens login.
 */
package com.garrofen.mocha.skintest.result;

import android.view.View;

import com.garrofen.mocha.view.OptionButton;

final class OptionToggleListener implements OptionButton.OnOptionCheckedListener {
    final SkinResultListAdapter adapter;
    final OptionButton button;
    final View view;

    OptionToggleListener(SkinResultListAdapter adapter,
            OptionButton button, View view) {
        this.adapter = adapter;
        this.button = button;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        if (!adapter.userManager.hasAccount()) {
            adapter.gotoLogin();
            button.setOptionSelected(false);
        } else if (adapter.listener != null) {
            // The view's id and the new state go to onPageScrolled2, which keeps this button's
            // events apart from those OptionCheckListener sends to onPageChanged.
            adapter.listener.onPageScrolled2(view.getId(), checked);
        }
    }
}
