/*
 * Completion callback for opening an IM client: an error is only printed, while success clears the
 * activity's avimClient field.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

final class ClientOpenCallback extends AVIMClientCallback {
    final PrivateChatActivity activity;

    ClientOpenCallback(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(AVIMClient client, AVException e) {
        if (e != null)
            e.printStackTrace();
        else
            activity.avimClient = null;
    }
}
