/*
 * Base fragment whose onStop calls CurrentVideoHolder.stopCurrent after the superclass step.
 */
package com.garrofen.mocha.module.video;

import com.garrofen.mocha.app.LazyFragment;

public class ContainVideoFragment extends LazyFragment {

    @Override
    public void onStop() {
        super.onStop();
        CurrentVideoHolder.stopCurrent();
    }
}
