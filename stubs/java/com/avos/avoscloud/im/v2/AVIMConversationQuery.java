// Stand-in for the LeanCloud IM conversation query (com.avos.avoscloud.im.v2.AVIMConversationQuery):
// filters the conversations of this process. Keys: "objectId" is the conversation id, "attr.<name>"
// an attribute.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversationQuery {
    private final AVIMClient client;
    private final List<String> requiredMembers = new ArrayList<>();
    private final Map<String, Object> equalTo = new HashMap<>();
    private final Map<String, Collection<?>> containedIn = new HashMap<>();
    private int limit = Integer.MAX_VALUE;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationQuery containsMembers(List<String> members) {
        requiredMembers.addAll(members);
        return this;
    }

    public AVIMConversationQuery whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public AVIMConversationQuery whereContainsIn(String key, Collection<?> values) {
        containedIn.put(key, values);
        return this;
    }

    public AVIMConversationQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    private static Object valueOf(AVIMConversation.Record record, String key) {
        if ("objectId".equals(key)) {
            return record.id;
        }
        // Only objectId and attr.<name> keys resolve; other conversation keys LeanCloud accepts,
        // such as m or name, give null here, so an equality test on them matches nothing.
        return key.startsWith("attr.") ? record.attributes.get(key.substring(5)) : null;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> result = new ArrayList<>();
        synchronized (AVIMConversation.STORE) {
            for (AVIMConversation.Record record : AVIMConversation.STORE.values()) {
                if (result.size() >= limit) {
                    break;
                }
                boolean matches = record.members.containsAll(requiredMembers);
                for (Map.Entry<String, Object> e : equalTo.entrySet()) {
                    Object value = valueOf(record, e.getKey());
                    matches &= value != null && value.equals(e.getValue());
                }
                for (Map.Entry<String, Collection<?>> e : containedIn.entrySet()) {
                    matches &= e.getValue().contains(valueOf(record, e.getKey()));
                }
                if (matches) {
                    result.add(new AVIMConversation(client, record));
                }
            }
        }
        AVOSCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(result, null);
            }
        });
    }
}
