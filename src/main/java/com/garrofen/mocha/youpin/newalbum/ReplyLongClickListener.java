/*
 * Reports a long press on a nested reply, with its id, author name and content, to the adapter's
 * listener, but only for privileged users.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.util.Log;
import android.view.View;

import com.garrofen.mocha.model.subject.reply.SubjectFloorReplyModel;

final class ReplyLongClickListener implements View.OnLongClickListener {
    final PostFloorAdapter adapter;
    final SubjectFloorReplyModel reply;

    ReplyLongClickListener(PostFloorAdapter adapter, SubjectFloorReplyModel reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.e("---", "===" + reply.getId());
        if (adapter.listener != null && adapter.loginManager.hasPrivilege()) {
            adapter.listener.onReplyLongPress(reply.getId(),
                    reply.getAuthorUserName(), reply.getContent());
            // Returning true consumes the long press so no click follows it; returning false
            // leaves the event unconsumed.
            return true;
        } else {
            return false;
        }

    }
}
