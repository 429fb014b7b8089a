/*
 * Stand-in for the OpenIM SDK: the values that updateOrCreateCustomConversation writes to an app-defined conversation.
 */
package com.alibaba.mobileim.conversation;

public class YWCustomConversationUpdateModel {
    private String identity;
    private String content;
    private int unreadCount;
    private long lastestTime;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setLastestTime(long lastestTime) {
        this.lastestTime = lastestTime;
    }

    public long getLastestTime() {
        return lastestTime;
    }
}
