/*
 * Base activity whose onStop calls CurrentVideoHolder.stopCurrent after the superclass step.
 */
package com.garrofen.mocha.module.video;

import com.garrofen.mocha.app.BaseInitActivity;

public class ContainVideoActivity extends BaseInitActivity {

    @Override
    protected void onStop() {
        super.onStop();
        CurrentVideoHolder.stopCurrent();
    }
}
