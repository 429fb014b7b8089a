/*
 * Plain value holder handed to onMessage, carrying the message id, the app id, a title decoded
 * from UTF-8 or GBK (null for any other charset), and the message body as raw, undecoded bytes.
 */
package com.alibaba.cchannel.push.receiver;

public class CPushMessage {
    private long messageId;
    private int appId;
    private String title;
    private byte[] content;

    public int getAppId() {
        return appId;
    }

    public byte[] getContent() {
        return content;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
