/*
 * Closes the details screen when the attached view is clicked, by calling finish on the activity
 * it holds.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

final class FinishClickListener
    implements android.view.View.OnClickListener
{

    final DanPinVideoDetails details;

    FinishClickListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(View view)
    {
        details.finish();
    }
}
