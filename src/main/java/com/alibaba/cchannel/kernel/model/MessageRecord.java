/*
 * A push message status (received, opened, removed...) to report to the server for one app. It is
 * stored in the message table while it waits, and delivered as a push acknowledgement.
 */
package com.alibaba.cchannel.kernel.model;

import com.alibaba.cchannel.kernel.support.ChannelTask;
import com.alibaba.cpush.client.ChannelClient;

public class MessageRecord implements ChannelTask {

    private Long id;
    private long msgId;
    private byte msgStatus;
    private long runCount;
    private int appId;

    @Override
    public void execute(ChannelClient client) throws Exception {
        client.sendHeartbeat(msgId, appId, msgStatus);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public byte getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(byte msgStatus) {
        this.msgStatus = msgStatus;
    }

    public long getRunCount() {
        return runCount;
    }

    public void setRunCount(long runCount) {
        this.runCount = runCount;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }
}
