/*
 * Stand-in for the OpenIM SDK: one chat message, kept in memory by its conversation. Sub types: 0 text, 1 image,
 * 2 audio, 65 local system tip.
 */
package com.alibaba.mobileim.conversation;

public class YWMessage {
    public static final int SUB_TYPE_TEXT = 0;
    public static final int SUB_TYPE_SYSTEM = 65;

    private static long nextId = 1;

    private final long msgId;
    private final int subType;
    private final String content;
    private final boolean isLocal;
    private String authorUserId;
    private String authorUserName;
    private String conversationId;
    private long time;

    YWMessage(int subType, String content, boolean isLocal) {
        synchronized (YWMessage.class) {
            msgId = nextId++;
        }
        this.subType = subType;
        this.content = content;
        this.isLocal = isLocal;
    }

    public long getMsgId() {
        return msgId;
    }

    public int getSubType() {
        return subType;
    }

    public String getContent() {
        return content;
    }

    /** True for tips that stay on this device and are never sent. */
    public boolean getIsLocal() {
        return isLocal;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getTimeInMillisecond() {
        return time;
    }

    void sent(String conversationId, String authorUserId, String authorUserName, long time) {
        this.conversationId = conversationId;
        this.authorUserId = authorUserId;
        this.authorUserName = authorUserName;
        this.time = time;
    }
}
