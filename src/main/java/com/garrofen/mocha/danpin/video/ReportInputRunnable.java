/*
 * Deferred step posted by ReportInputListener that hides the soft keyboard on the details screen,
 * reached through the listener's details field.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.util.CommonUtils2;

final class ReportInputRunnable
    implements Runnable
{

    final ReportInputListener parent;

    ReportInputRunnable(ReportInputListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CommonUtils2.hideKeyboard(parent.details);
    }
}
