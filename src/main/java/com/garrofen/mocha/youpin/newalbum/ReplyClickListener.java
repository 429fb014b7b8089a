/*
 * Forwards a tap on a nested reply to the adapter's listener, passing the reply list, the tapped
 * item, the floor position and the reply author's id and name.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.widget.LinearLayout;

import com.garrofen.mocha.model.subject.reply.SubjectFloorReplyModel;

final class ReplyClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    final LinearLayout layout;
    final int position;
    final SubjectFloorReplyModel reply;

    ReplyClickListener(PostFloorAdapter adapter, LinearLayout replyList, int position, SubjectFloorReplyModel reply) {
        this.adapter = adapter;
        this.layout = replyList;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onReplyClick(layout,
                    v, position, reply.getAuthorUserID(), reply.getAuthorUserName());
        }
    }
}
