/*
 * Wraps an injected contact service to add, remove and query blacklist entries for a user id and
 * app key. Adding and removing are asynchronous and report nothing back to the caller. Removal
 * also posts a local system notice into a given conversation once the service confirms success.
 * The lookup is synchronous.
 */
package com.garrofen.mocha.module.message.openim;

import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.garrofen.mocha.R;

/**
 * 联系人黑名单管理
 */
public class IMContactBlacklist {
    /**
     * Supplied once by the constructor; every method delegates to it, so it must be non-null
     * before any call.
     */
    private IYWContactService contactService;

    public IMContactBlacklist(final IYWContactService contactService) {
        this.contactService = contactService;
    }

    /**
     * 添加拉黑对象
     * @param identifier   用户ID
     * @param appKey  对象Id
     */
    public void addToBlacklist(String identifier, String appKey) {
        // All three callbacks are empty, so the caller is never told whether the add succeeded or
        // failed.
        contactService.addBlackContact(identifier, appKey, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
            }

            @Override
            public void onError(int code, String info) {}

            @Override
            public void onProgress(int progress) {}
        });
    }

    /**
     * 将联系人从黑名单中移除
     * @param conversation 会话
     * @param context      发送的context
     * @param identifier   用户ID
     * @param appKey  对象Id
     */
    public void removeFromBlacklist(final YWConversation conversation, final Context context, String identifier, String appKey) {
        // The notice is posted only from onSuccess, so a failed removal leaves the chat unchanged;
        // conversation and context must still be usable when the callback fires.
        contactService.removeBlackContact(identifier, appKey, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                //将解除拉黑的提示作为一条聊天窗口的本地系统消息发送
                conversation.getMessageSender().sendMessage(YWMessageChannel.createLocalSystemMessage(context.getString(R.string.msg_unblock)), 100, null);
            }

            // Errors are dropped without any notice in the chat.
            @Override
            public void onError(int code, String info) {
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * 判断某一联系人是否在黑名单列表中
     * @param identifier  用户ID
     * @param appKey 对象Id
     * @return            是否被拉黑
     */
    public boolean isBlacklisted(String identifier, String appKey) {
        // Answered directly by the contact service, without a callback.
        return contactService.isBlackContact(identifier, appKey);
    }
}
