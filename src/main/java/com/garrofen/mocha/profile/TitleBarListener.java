/*
 * Title bar callbacks for the product screen: the left button finishes the activity, and the right
 * button has no action.
 */
package com.garrofen.mocha.profile;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

/**
 * title bar listener
 *
 */
final class TitleBarListener implements TitleBar.TitleBarListener {

    final ProfileProductActivity activity;

     TitleBarListener(ProfileProductActivity activity) {
         this.activity = activity;
     }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View object) {

    }
}
