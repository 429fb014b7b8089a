/*
 * Completes an image send. On failure it schedules the welcome step, prints the error, shows a
 * send-failed toast and marks the message failed. Either way the message is then saved and posted
 * on the event bus, so listeners see its final status.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.garrofen.mocha.R;
import com.garrofen.mocha.util.ToastUtil;

final class ImageSendCallback extends AVIMConversationCallback {
    final ChatManager owner;
    final AVIMImageMessage message;

    ImageSendCallback(ChatManager chatManager, AVIMImageMessage message) {
        this.owner = chatManager;
        this.message = message;
    }

    @Override
    public final void done(AVException e) {
        if (e != null) {
            owner.scheduleWelcome();
            e.printStackTrace();
            ToastUtil.showShortToast(owner.context, R.string.send_failed);
            // Set before the save below, so the stored copy records the failure.
            this.message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
        }
        owner.messageStore.saveMessage(this.message);
        owner.eventBus.post(this.message);
    }
}
