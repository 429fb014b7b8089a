/*
 * Hides the soft keyboard of the details screen when run; ClearDialog2022Listener posts it 300 ms
 * after removing dialog 2022.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.util.CommonUtils2;

final class DelayedRefreshRunnable
    implements Runnable
{

    final ClearDialog2022Listener parent;

    DelayedRefreshRunnable(ClearDialog2022Listener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CommonUtils2.hideKeyboard(parent.details);
    }
}
