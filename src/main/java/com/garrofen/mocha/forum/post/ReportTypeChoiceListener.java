/*
 * Routes the report-type choice. The first item (which 0) opens dialog 2010 and passes the bundle
 * along; any other item opens dialog 2011 without the bundle.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReportTypeChoiceListener implements DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;
    final Bundle bundle;

    ReportTypeChoiceListener(PostDetailsFloorActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.showDialog(2010,
                    bundle);
        } else {
            this.activity
                    .showDialog(2011);
        }
    }
}
