/*
 * Runnable that hides the soft keyboard of the owning MochaBillTask's activity whenever it is run.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class KeyboardHideRunnable implements Runnable {
    final PostDetailsFloorActivity.MochaBillTask owner;

    KeyboardHideRunnable(PostDetailsFloorActivity.MochaBillTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(this.owner.activity);
    }
}
