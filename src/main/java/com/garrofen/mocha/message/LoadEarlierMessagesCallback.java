/*
 * Handles a page of older messages. It stops the refresh indicator, registers each message with
 * the message manager, places the page in front of the messages already shown and keeps the view
 * on the row that was first before the load.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.garrofen.mocha.R;
import com.garrofen.mocha.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadEarlierMessagesCallback extends AVIMMessagesQueryCallback {
    final PrivateChatActivity activity;

    LoadEarlierMessagesCallback(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(List<AVIMMessage> messages, AVException e) {
        // The indicator is stopped on every outcome, including errors and an empty page.
        activity.listView.stopRefresh();
        if (e != null) {
            ToastUtil.showShortToast(activity, R.string.error);
            e.printStackTrace();
        } else if (messages != null && messages.size() > 0) {
            List typedMessages = new ArrayList();
            AVIMTypedMessage msg;
            // Every element is cast to AVIMTypedMessage, so a plain message in the page throws
            // ClassCastException.
            for (Iterator iterator = messages.iterator(); iterator.hasNext(); typedMessages.add(msg)) {
                msg = (AVIMTypedMessage) iterator.next();
                activity.messageManager.addMessage(msg);
            }

            typedMessages.addAll(activity.messageAdapter.messages);
            activity.messageAdapter.messages = typedMessages;
            activity.messageAdapter.notifyDataSetChanged();
            // With 1 header and 20 loaded messages this selects position 21, the row that was
            // first before the load.
            activity.listView.setSelection(activity.listView.getHeaderViewsCount() + messages.size());
        } else {
            ToastUtil.showShortToast(activity, R.string.no_more_msg);
        }
    }
}
