// Stand-in for the LeanCloud IM conversation (com.avos.avoscloud.im.v2.AVIMConversation): the
// conversations of this process, each with its members, attributes and message history, seen
// through the client that fetched it. A sent message gets its id, as the service gives it, is
// stored and handed to the other open clients that are members.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMConversation {
    static final class Record {
        final String id;
        final List<String> members;
        final Map<String, Object> attributes;
        final List<AVIMMessage> messages = new ArrayList<>();

        Record(String id, List<String> members, Map<String, Object> attributes) {
            this.id = id;
            this.members = members;
            this.attributes = attributes;
        }
    }

    static final Map<String, Record> STORE = new LinkedHashMap<>();

    private static final int DEFAULT_MESSAGE_LIMIT = 20;

    private final AVIMClient client;
    final Record record;

    AVIMConversation(AVIMClient client, Record record) {
        this.client = client;
        this.record = record;
    }

    static AVIMConversation create(AVIMClient client, List<String> members, Map<String, Object> attributes) {
        List<String> memberList = new ArrayList<>(members);
        if (!memberList.contains(client.getClientId())) {
            memberList.add(client.getClientId());
        }
        // The id is 32 hex digits from a UUID, not the 24-character object id LeanCloud gives a
        // conversation.
        Record record = new Record(UUID.randomUUID().toString().replace("-", ""), memberList,
                attributes == null ? new HashMap<String, Object>() : new HashMap<>(attributes));
        synchronized (STORE) {
            STORE.put(record.id, record);
        }
        return new AVIMConversation(client, record);
    }

    public String getConversationId() {
        return record.id;
    }

    public List<String> getMembers() {
        return new ArrayList<>(record.members);
    }

    public void queryMessages(AVIMMessagesQueryCallback callback) {
        queryMessages(null, Long.MAX_VALUE, DEFAULT_MESSAGE_LIMIT, callback);
    }

    /**
     * The latest limit messages sent before the timestamp (without msgId itself), oldest first.
     */
    public void queryMessages(String msgId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> result = new ArrayList<>();
        synchronized (STORE) {
            for (AVIMMessage message : record.messages) {
                if (message.getTimestamp() < timestamp && (msgId == null || !msgId.equals(message.getMessageId()))) {
                    result.add(message);
                }
            }
        }
        final List<AVIMMessage> page = new ArrayList<>(result.subList(Math.max(0, result.size() - limit), result.size()));
        AVOSCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(page, null);
            }
        });
    }

    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        final AVException error;
        if (!client.opened) {
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
            error = new AVException(AVException.OBJECT_NOT_FOUND, "client is not open");
        } else {
            message.setConversationId(record.id);
            message.setMessageId(UUID.randomUUID().toString().replace("-", ""));
            message.setFrom(client.getClientId());
            if (message.getTimestamp() == 0) {
                message.setTimestamp(System.currentTimeMillis());
            }
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent);
            synchronized (STORE) {
                record.messages.add(message);
            }
            error = null;
        }
        AVOSCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(error);
                // A plain AVIMMessage that is not typed is stored but never handed to anyone here,
                // whereas LeanCloud passes such messages to a default handler.
                if (error != null || !(message instanceof AVIMTypedMessage)) {
                    return;
                }
                // Only clients open at this moment get the message; LeanCloud would also deliver
                // it to offline members when they next log in, while here those members see it
                // only through queryMessages.
                for (AVIMClient other : AVIMClient.openClients()) {
                    if (other != client && record.members.contains(other.getClientId())) {
                        AVIMMessageManager.dispatch((AVIMTypedMessage) message, new AVIMConversation(other, record), other);
                    }
                }
            }
        });
    }
}
