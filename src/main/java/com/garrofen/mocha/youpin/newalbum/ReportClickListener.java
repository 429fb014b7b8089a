/*
 * Sends the floor's id to the adapter listener's onReport when the report icon is tapped; nothing
 * happens without a listener.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;

final class ReportClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    final SubjectFloorPropertyModel floor;

    ReportClickListener(PostFloorAdapter adapter, SubjectFloorPropertyModel floor) {
        this.adapter = adapter;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onReport(floor.getId());
        }
    }
}
