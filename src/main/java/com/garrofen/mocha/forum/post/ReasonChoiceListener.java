/*
 * Reason picker of the report flow. It removes dialog 2014 and stores the one-based reason in the
 * bundle under "which", then opens dialog 2015 for reason 7 and dialog 2016 for any other, passing
 * the same bundle.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReasonChoiceListener implements DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;
    final Bundle bundle;

    ReasonChoiceListener(PostDetailsFloorActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(2014);
        // 理由编号从1开始
        bundle.putInt("which", which + 1);
        // Example: the seventh item has which 6, stores 7 and goes to 2015.
        if (which + 1 == 7) {
            this.activity
                    .showDialog(2015,
                            bundle);
        } else {
            this.activity.showDialog(
                    2016, bundle);
        }

    }
}
