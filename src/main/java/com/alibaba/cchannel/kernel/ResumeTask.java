/*
 * Network task queued by onTimeout for the fast-resume path; it calls resumeChannel and falls back
 * to retryConnect on a ChannelException.
 */
package com.alibaba.cchannel.kernel;

import com.alibaba.cpush.client.ChannelException;

final class ResumeTask implements NetworkTaskHelper.NetworkTask {

    final ChannelEventListener listener;

    ResumeTask(ChannelEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() throws ChannelException {
        listener.channelService.resumeChannel();
    }

    @Override
    public final void onError(ChannelException e) {
        listener.channelService.retryConnect();
    }
}
