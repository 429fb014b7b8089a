/*
 * Click handler that asks the profile activity to load its profile again.
 */
package com.garrofen.mocha.profile;

import android.view.View;

/**
 * 点击加载
 *
 */
final class LoadClickListener implements View.OnClickListener {

    final NewProfileActivity activity;

    LoadClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadProfile(true);
    }
}
