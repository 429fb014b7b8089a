/*
 * Runnable that reports a MessageRecord over rpcChannel. If reporting throws anything at all, it
 * logs the error and hands the same record to channelService.sendMessage.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cchannel.kernel.model.MessageRecord;

final class ErrorReportTask implements Runnable {
    final ChannelService channelService;
    final MessageRecord report;

    ErrorReportTask(ChannelService channelService, MessageRecord report) {
        this.channelService = channelService;
        this.report = report;
    }

    @Override
    public final void run() {
        try {
            report.execute(channelService.rpcChannel);
        } catch (Throwable e) {
            Log.e("CCP:ChannelService", "report error", e);
            channelService.sendMessage(report);
        }
    }

}
