/*
 * Forwards a tap on the full-screen button to the attached VideoControl, which must already be
 * set.
 */
package com.garrofen.mocha.video;

import android.view.View;

final class FullScreenButtonListener implements View.OnClickListener {

    final YController controller;

    FullScreenButtonListener(YController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.controller.control.enterFullScreen();
    }
}
