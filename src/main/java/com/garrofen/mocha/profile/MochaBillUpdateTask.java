/*
 * Runnable that, when run, passes the bill value of the UserMochaBilModel captured at construction
 * to the activity's gainCoins.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.model.profile.UserMochaBilModel;

final class MochaBillUpdateTask implements Runnable {


    final NewProfileActivity activity;
    final UserMochaBilModel model;

    MochaBillUpdateTask(NewProfileActivity activity, UserMochaBilModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void run() {
        activity.gainCoins(model.getMochaBill());
    }
}
