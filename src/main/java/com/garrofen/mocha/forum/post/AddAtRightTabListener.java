/*
 * On a click, hides the soft keyboard for the stored AddAtActivity and then asks the activity to
 * show its right tab through showRightTab().
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class AddAtRightTabListener
        implements View.OnClickListener {
    final AddAtActivity activity;

    AddAtRightTabListener(AddAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtils2.hideKeyboard(this.activity);
        this.activity.showRightTab();
    }
}
