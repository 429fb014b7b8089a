// Stand-in for the LeanCloud IM message (com.avos.avoscloud.im.v2.AVIMMessage): id, conversation,
// sender, time and delivery status.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    public enum AVIMMessageStatus {
        /**
         * LeanCloud also has a receipt (delivered) status, which is absent here.
         */
        AVIMMessageStatusNone, AVIMMessageStatusSending, AVIMMessageStatusSent, AVIMMessageStatusFailed
    }

    private String messageId;
    private String conversationId;
    private String from;
    private long timestamp;
    private AVIMMessageStatus status = AVIMMessageStatus.AVIMMessageStatusNone;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public AVIMMessageStatus getMessageStatus() {
        return status;
    }

    public void setMessageStatus(AVIMMessageStatus status) {
        this.status = status;
    }
}
