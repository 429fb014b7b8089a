/*
 * Lets privileged users trigger onFloorLongPress by long-pressing the popup's option 3 entry.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;

final class PopupItemLongClickListener implements View.OnLongClickListener {
    final PostFloorAdapter adapter;
    final SubjectFloorPropertyModel floor;
    final int position;

    PopupItemLongClickListener(PostFloorAdapter adapter, SubjectFloorPropertyModel floor, int position) {
        this.adapter = adapter;
        this.floor = floor;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null && adapter.loginManager.hasPrivilege()) {
            adapter.listener.onFloorLongPress(floor, position);
        }
        // Always returns false, leaving the long press unconsumed.
        return false;
    }
}
