/*
 * Hides the details screen's soft keyboard; CoinInputListener posts it 300 ms after showing its
 * input-error toast.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.util.CommonUtils2;

final class CoinInputErrorRunnable
    implements Runnable
{

    final CoinInputListener parent;

    CoinInputErrorRunnable(CoinInputListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CommonUtils2.hideKeyboard(parent.details);
    }
}
