/*
 * Callback for opening the chat client from MemberLoadTask. Once the client is open, it starts a
 * new HistoryQueryTask on the activity with the open conversation id as its only argument. On failure it
 * only prints the exception.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

final class ClientOpenCallback2 extends AVIMClientCallback {
    ClientOpenCallback2(PrivateChatActivity.MemberLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public final void done(AVIMClient client, AVException e) {
        if (e != null) {
            e.printStackTrace();
        } else {
            this.holder.activity.new HistoryQueryTask().execute(new String[]{PrivateChatActivity.convId});
        }

    }

    final PrivateChatActivity.MemberLoadTask holder;
}
