/*
 * Hides the details screen's soft keyboard; LikeCountListener posts it 300 ms after every confirm
 * tap.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.util.CommonUtils2;

final class LikeCountErrorRunnable
    implements Runnable
{

    final LikeCountListener parent;

    LikeCountErrorRunnable(LikeCountListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CommonUtils2.hideKeyboard(parent.details);
    }
}
