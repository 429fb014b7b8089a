/*
 * Hides the soft keyboard of the details screen; ClearDialog2021Listener posts it 300 ms after
 * closing dialog 2021.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.util.CommonUtils2;

final class DelayedToastRunnable
    implements Runnable
{

    final ClearDialog2021Listener parent;

    DelayedToastRunnable(ClearDialog2021Listener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CommonUtils2.hideKeyboard(parent.details);
    }
}
