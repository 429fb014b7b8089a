/*
 * Network task that acknowledges one push message by calling rpcChannel.sendHeartbeat with the
 * message id, type and flag passed through unchanged.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cpush.client.ChannelException;

final class PushAckTask implements NetworkTaskHelper.NetworkTask {

    final ChannelService channelService;
    final long messageId;
    final int messageType;
    final byte messageFlag;

    PushAckTask(ChannelService channelService, long messageId, int messageType, byte messageFlag) {
        this.channelService = channelService;
        this.messageId = messageId;
        this.messageType = messageType;
        this.messageFlag = messageFlag;
    }

    @Override
    public final void execute() throws ChannelException {
        channelService.rpcChannel.sendHeartbeat(messageId, messageType, messageFlag);
    }

    /**
     * Failures are only logged; the acknowledgement is neither retried nor requeued.
     */
    @Override
    public final void onError(ChannelException e) {
        Log.e("CCP:ChannelService", "pushAck error", e);
    }

}
