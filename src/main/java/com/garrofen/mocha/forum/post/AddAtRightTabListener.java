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

    AddAtRightTabListener(AddAtActivity paramAddAtActivity) {
        this.activity = paramAddAtActivity;
    }

    @Override
    public final void onClick(View paramView) {
        CommonUtils2.hideKeyboard(this.activity);
        this.activity.showRightTab();
    }
}
