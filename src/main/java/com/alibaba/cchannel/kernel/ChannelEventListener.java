/*
 * Receives every callback from the cpush channel client and turns it into changes on the shared
 * ChannelService. These cover the connected, working and initialized flags, the configUrl token,
 * sidValue, stage, the keep-alive timer and many log counters. Successful login or reconnect acks
 * mark the channel ready, store the returned token and schedule the reconnect alarm. Reject codes
 * branch into retryConnect, connectWithSid, a config fetch or a disconnect. When onDisconnected
 * fires, a stored configUrl chooses the token-based ReconnectTask, and a null one chooses full
 * authentication through connectWithSid.
 */
package com.alibaba.cchannel.kernel;

import android.os.Binder;
import android.util.Log;

import com.alibaba.cchannel.core.config.ConfigManager;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.utils.ReconnectHelper;
import com.alibaba.cpush.client.ChannelException;
import com.alibaba.cpush.client.ChannelStatus;
import com.alibaba.cpush.codec.AttachAckMessage;
import com.alibaba.cpush.codec.ConnectAckMessage;
import com.alibaba.cpush.codec.DetachAckMessage;
import com.alibaba.cpush.codec.InnerResponse;
import com.alibaba.cpush.codec.PongMessage;
import com.alibaba.cpush.codec.PushMessage;
import com.alibaba.cpush.codec.ReconnectAck;
import com.alibaba.cpush.codec.Response;
import com.alibaba.cpush.codec.StatusCode;
import com.alibaba.cpush.codec.UnknownSession;

final class ChannelEventListener implements com.alibaba.cpush.client.ChannelListener {
    final ChannelService channelService;

    ChannelEventListener(ChannelService channelService) {
        this.channelService = channelService;
    }

    /**
     * Clears connected before the handshake completes and reports CONNECTING; any exception from
     * the status holder is swallowed so it cannot abort the callback.
     */
    @Override
    public final void onConnected() {
        channelService.connected.set(false);
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService", "onChannelOpening ...");
        }
        try {
            channelService.statusHolder.onStatusChanged(channelService.service.getApplicationContext(), ChannelStatus.CONNECTING);
        } catch (Exception e) {

        }
    }

    /**
     * Drops the reconnect token so the session is rebuilt by full authentication, which
     * connectWithSid then starts.
     */
    @Override
    public final void onInvalidPacket(InvalidDataPacket packet) {
        Log.w("CCP:ChannelService", ChannelService.formatCount(++channelService.invalidPacketCount) + " -- onInvalidDataPacket");
        channelService.configUrl = null;
        channelService.connectWithSid();
    }

    /**
     * Any AttachAck only refreshes the keep-alive timer; its status code is not inspected here.
     */
    @Override
    public final void onAckReceived(AttachAckMessage ack) {
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService", "receive attachACK:" + ack);
        }
        channelService.resetKeepAlive();
    }

    @Override
    public final void onLoginReceived(ConnectAckMessage ack) {
        boolean isSucess = StatusCode.success == ack.statusCode;
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService",
                    ChannelService.formatCount(++channelService.keepAliveCount) + " receive ConnectACK:" + ack + ",cost time:("
                            + (System.currentTimeMillis() - channelService.lastActiveTime) + " ms)," + " mainAppID:" + channelService.stage);
        }
        // Order of steps on success: stage, stored app id and registry are updated before
        // connected is set and working cleared. The message sender is told the channel is ready
        // only last, after the token, alarm and keep-alive are in place.
        if (isSucess) {
            // The ack's keepAliveInterval is kept in sidValue, which onDisconnected later includes
            // in its log line.
            channelService.sidValue = ack.keepAliveInterval;
            try {
                channelService.statusHolder.onStatusChanged(channelService.service.getApplicationContext(), ChannelStatus.CONNECTED);
            } catch (Exception e) {

            }
            channelService.stage = ack.platformId;
            channelService.securityBox.storeAppID(ack.platformId);
            // Registers the caller's uid from Binder.getCallingUid with the platform id, the main
            // package name and the account string held in action.
            channelService.getRegistry().register(Binder.getCallingUid(), ack.platformId, channelService.getMainPackageName(), channelService.action);
            channelService.connected.set(true);
            channelService.working.set(false);
            // A latestSDKPath that is null, empty or only spaces is ignored, and a valid one is
            // forwarded trimmed only when a versionListener is set.
            if (null != ack.latestSDKPath && !ack.latestSDKPath.trim().equals("") && null != channelService.versionListener) {
                channelService.versionListener.onVersionChanged(ack.latestSDKPath.trim());
            }
            // The connection token becomes configUrl. A non-null configUrl is what later makes
            // onDisconnected take the reconnect path instead of full authentication.
            channelService.configUrl = ack.connectionToken;
            ReconnectHelper.schedule(channelService.service.getApplicationContext(), channelService.reconnectIntent);
            channelService.resetKeepAlive();
            channelService.initialized.set(true);
            channelService.messageSender.onChannelReady(channelService.rpcChannel, channelService.handler);
        } else if (StatusCode.reject_unknow_error == ack.statusCode) {
            channelService.working.set(false);
            channelService.retryConnect();
        } else if (StatusCode.reject_identity_invalid == ack.statusCode) { // 非法应用
            channelService.working.set(false);
            try {
                Log.e("CCP:ChannelService",
                        ChannelService.formatCount(++channelService.reconnectCount) + " -- Invalid appID or appKey (" + channelService.stage + ")");
                channelService.rpcChannel.disconnect();
            } catch (ChannelException e) {

            }
        } else if (StatusCode.reject_version_mismatch == ack.statusCode) {
            channelService.working.set(false);
            channelService.fetchConfig(ConfigManager.ConfigType.server);
        }

    }

    /**
     * A successful detach ack removes the registry entry keyed by ack.content; the keep-alive is
     * refreshed whatever the status.
     */
    @Override
    public final void onStatusReceived(DetachAckMessage ack) {
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService", "receive detachACK:" + ack);
        }
        channelService.resetKeepAlive();
        if (ack.statusCode == StatusCode.success) {
            channelService.registry.remove(ack.content);
        }
    }

    @Override
    public final void onDeviceReceived(InnerResponse innerResponse) {
        channelService.resetKeepAlive();
    }

    /**
     * Treats a PongMessage as proof of liveness: it marks connected, stores the message in channel
     * and wakes every thread waiting on connectLock.
     */
    @Override
    public final void onPushReceived(PongMessage pongMessage) {
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService", ChannelService.formatCount(++channelService.heartbeatCount) + " -- Real heartbeat (" + (System.currentTimeMillis() - channelService.lastActiveTime) + " ms)");
        }
        channelService.connected.set(true);
        channelService.channel = pongMessage;
        try {
            // notifyAll must hold connectLock's monitor or it throws IllegalMonitorStateException;
            // any Throwable here is swallowed.
            synchronized (channelService.connectLock) {
                channelService.connectLock.notifyAll();
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Delivers an incoming PushMessage to statusHolder.onMessage with the app context and
     * rpcChannel, after marking connected and refreshing the keep-alive. maxRetry is incremented
     * here as a log counter.
     */
    @Override
    public final void onPingReceived(PushMessage pushMsg) {
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService",
                    ChannelService.formatCount(++channelService.maxRetry) + " -- Receive msg (" + pushMsg.appID + " - " + pushMsg.messageID + ")");
        }
        channelService.connected.set(true);
        channelService.resetKeepAlive();
        channelService.statusHolder.onMessage(pushMsg, channelService.service.getApplicationContext(), channelService.rpcChannel);
    }

    /**
     * Handles the reply to the request sent by ReconnectTask. Success follows the login path but
     * leaves stage and the registry untouched and stores reconnectAck.timeout in sidValue.
     */
    @Override
    public final void onSubscribeReceived(ReconnectAck reconnectAck) {
        boolean isSucess = StatusCode.success == reconnectAck.statusCode;
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService", ChannelService.formatCount(++channelService.keepAliveLimit) + ",receive onReconnect:" + reconnectAck + " ," + "cost time:"
                    + (System.currentTimeMillis() - channelService.lastActiveTime) + " ms.");
        }
        if (isSucess) {
            channelService.sidValue = reconnectAck.timeout;
            try {
                channelService.statusHolder.onStatusChanged(channelService.service.getApplicationContext(), ChannelStatus.CONNECTED);
            } catch (Exception e) {

            }
            channelService.connected.set(true);
            channelService.working.set(false);
            channelService.configUrl = reconnectAck.connectionToken;
            ReconnectHelper.schedule(channelService.service.getApplicationContext(), channelService.reconnectIntent);
            channelService.resetKeepAlive();
            channelService.initialized.set(true);
            channelService.messageSender.onChannelReady(channelService.rpcChannel, channelService.handler);
        } else if (StatusCode.reject_unknow_error == reconnectAck.statusCode) {
            channelService.working.set(false);
            channelService.retryConnect();
        } else if (StatusCode.reject_invalid_token == reconnectAck.statusCode) {
            Log.i("CCP:ChannelService", ChannelService.formatCount(++channelService.reconnectCount) + " -- onReconnect (token invalid)");
            channelService.configUrl = null;
            channelService.connectWithSid();
        } else if (StatusCode.reject_version_mismatch == reconnectAck.statusCode) {
            channelService.working.set(false);
            channelService.fetchConfig(ConfigManager.ConfigType.server);
        }
    }

    @Override
    public final void onPublishReceived(Response response) {
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService", "receive response:" + response);
        }
        channelService.resetKeepAlive();
    }

    /**
     * Closes rpcChannel, cancels the keep-alive and clears connected before choosing a recovery
     * path from the status code.
     */
    @Override
    public final void onMessageReceived(UnknownSession unknownSession) {
        channelService.rpcChannel.close();
        channelService.cancelKeepAlive();
        channelService.connected.set(false);
        if (Log.isLoggable("CCP:ChannelService", Log.WARN)) {
            Log.w("CCP:ChannelService", ChannelService.formatCount(++channelService.retryDelay) + ",receive onUnknownSession:" + unknownSession);
        }
        // Expired CA refetches the pubkey config, and an expired token or untrusted data drops
        // configUrl and reopens. An invalid sid drops configUrl and calls handleInvalidSid, and an
        // invalid token drops configUrl and authenticates again. Other codes leave the channel
        // closed with no recovery started here.
        switch (unknownSession.statusCode) {
            case reject_ca_expired:
                channelService.fetchConfig(ConfigManager.ConfigType.pubkey);
                break;
            case reject_token_expired:
            case reject_untrust_data:
                channelService.configUrl = null;
                channelService.openChannel();
                break;
            case reject_invalid_sid:
                channelService.configUrl = null;
                channelService.handleInvalidSid();
                break;
            case reject_invalid_token:
                channelService.configUrl = null;
                channelService.connectWithSid();
                break;
            default:
        }
    }

    /**
     * Clears working and connected, reports DISCONNECTED and ends in retryConnect; unlike
     * onFailure, it logs a failing status holder instead of ignoring it.
     */
    @Override
    public final void onError(Exception e) {
        channelService.working.set(false);
        channelService.connected.set(false);
        Log.e("CCP:ChannelService", ChannelService.formatCount(++channelService.heartbeatLimit) + " -- onChannelOpenFailed", e);
        try {
            channelService.statusHolder.onStatusChanged(channelService.service.getApplicationContext(), ChannelStatus.DISCONNECTED);
        } catch (Exception e1) {
            Log.e("CCP:ChannelService", "fail to onChannelStatusChanged", e1);
        }
        channelService.retryConnect();
    }

    /**
     * Same recovery as onError, counted in channelBrokenCount, with status-holder failures
     * silently ignored.
     */
    @Override
    public final void onFailure(Throwable t) {
        channelService.working.set(false);
        channelService.connected.set(false);
        Log.e("CCP:ChannelService", ChannelService.formatCount(++channelService.channelBrokenCount) + " -- onChannelBroken,cause by " + t);
        try {
            channelService.statusHolder.onStatusChanged(channelService.service.getApplicationContext(), ChannelStatus.DISCONNECTED);
        } catch (Exception ignored) {

        }
        channelService.retryConnect();
    }

    /**
     * Logs the elapsed open time and resets lastActiveTime, the baseline the ack handlers use for
     * their cost times. It then starts the session: ReconnectTask on lockExecutor when a token is
     * stored, otherwise connectWithSid.
     */
    @Override
    public final void onDisconnected() {
        if (Log.isLoggable("CCP:ChannelService", Log.INFO)) {
            Log.i("CCP:ChannelService", ChannelService.formatCount(++channelService.errorCount) + " -- onChannelOpened ("
                    + (System.currentTimeMillis() - channelService.lastActiveTime) + " ms) - " + channelService.sidValue);
        }
        channelService.lastActiveTime = System.currentTimeMillis();
        if (null != channelService.configUrl) {
            Log.i("CCP:ChannelService", "-- protocol: reconnect");
            channelService.lockExecutor.executeNetworkTask(new ReconnectTask(this), "PushLock-onChannelOpened");
        } else {
            channelService.connectWithSid();
        }
    }

    /**
     * Allows a fast resume only while resetCount is zero or less, rpcChannel exists and the
     * service reports connected. Every timeout then increments resetCount. For example, starting
     * at 0, the first timeout queues ResumeTask and leaves 1, and the next one retries and leaves
     * 2.
     */
    @Override
    public final void onTimeout() {
        channelService.working.set(false);
        if (channelService.resetCount <= 0 && null != channelService.rpcChannel && channelService.isConnected()) {
            Log.w("CCP:ChannelService", "Fast resume after request timeout ....");
            channelService.lockExecutor.executeNetworkTask(new ResumeTask(this), "PushLock-onSocketTimeout");
        } else {
            Log.e("CCP:ChannelService", ChannelService.formatCount(++channelService.reconnectLimit) + " -- timeout ....");
            channelService.retryConnect();
        }
        ++channelService.resetCount;
    }
}
