/*
 * Stand-in for the OpenIM SDK: one conversation with its messages, kept in memory by the conversation service.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YWConversation {
    /** Told when a message was added. */
    public interface Observer {
        void onChanged(YWConversation conversation);
    }

    private final String conversationId;
    private final YWConversationType type;
    private final YWConversationBody body;
    private final ConversationService service;
    private final List<YWMessage> messages = new ArrayList<>();
    private final List<Observer> observers = new ArrayList<>();
    private String customContent;
    private int unreadCount;
    private long lastestTime;
    private long topTime;

    YWConversation(ConversationService service, String conversationId, YWConversationType type, YWConversationBody body) {
        this.service = service;
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public YWMessage getLastestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<YWMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getLastestTime() {
        return lastestTime;
    }

    public String getLatestContent() {
        YWMessage last = getLastestMessage();
        return last != null ? last.getContent() : customContent;
    }

    public boolean isTop() {
        return topTime > 0;
    }

    long getTopTime() {
        return topTime;
    }

    void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    void update(YWCustomConversationUpdateModel model) {
        customContent = model.getContent();
        unreadCount = model.getUnreadCount();
        lastestTime = model.getLastestTime();
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public YWMessageSender getMessageSender() {
        return new YWMessageSender() {
            @Override
            public void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback) {
                // This stub ignores the timeout and finishes the send before sendMessage returns,
                // unlike the OpenIM SDK, which sends through its IM server and tells the callback
                // later.
                send(message, callback);
            }
        };
    }

    private void send(YWMessage message, IWxCallback callback) {
        IYWMessageLifeCycleListener lifeCycle = service.getMessageLifeCycleListener();
        if (!message.getIsLocal() && lifeCycle != null) {
            message = lifeCycle.onMessageLifeBeforeSend(this, message);
            if (message == null) {
                if (callback != null) {
                    callback.onError(-1, "message dropped before sending");
                }
                return;
            }
        }
        long now = System.currentTimeMillis();
        message.sent(conversationId, service.getUserId(), service.getUserShowName(), now);
        messages.add(message);
        lastestTime = now;
        if (!message.getIsLocal() && lifeCycle != null) {
            lifeCycle.onMessageLifeFinishSend(message, YWMessageType.SendState.sended);
        }
        for (Observer o : new ArrayList<>(observers)) {
            o.onChanged(this);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
