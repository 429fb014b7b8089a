/*
 * On click, hides the soft keyboard and then switches the AddAtActivity to its left tab.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class ClickHandler implements View.OnClickListener {
    final AddAtActivity activity;

    ClickHandler(final AddAtActivity addAtActivity) {
        activity = addAtActivity;
    }

    final public void onClick(View v) {
        CommonUtils2.hideKeyboard(activity);
        activity.showLeftTab();
    }
}
