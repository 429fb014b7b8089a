/*
 * Sits between the socket and the real ChannelListener and forwards every callback. For the five
 * reply kinds that answer a request, it first stores the reply under its sequenceID in the map
 * shared with ChannelSession. That replaces the PendingResponse a waiting ResponseTask left there
 * and releases the waiter, so its Future returns the reply. Pongs, pushes, UnknownSession messages
 * and connection events are only forwarded.
 */
package com.alibaba.cchannel.kernel;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cpush.client.ChannelListener;
import com.alibaba.cpush.codec.AttachAckMessage;
import com.alibaba.cpush.codec.ConnectAckMessage;
import com.alibaba.cpush.codec.DetachAckMessage;
import com.alibaba.cpush.codec.InnerResponse;
import com.alibaba.cpush.codec.Message2;
import com.alibaba.cpush.codec.Packet;
import com.alibaba.cpush.codec.PongMessage;
import com.alibaba.cpush.codec.PushMessage;
import com.alibaba.cpush.codec.ReconnectAck;
import com.alibaba.cpush.codec.Response;
import com.alibaba.cpush.codec.UnknownSession;

import java.util.Map;

/**
 * 接收命令代理.
 * 
 *
 */
final class ClientListenerProxy implements ChannelListener {
    private ChannelListener delegate;
    private Map<Integer, Packet> pendingResponses;

    public ClientListenerProxy(ChannelListener delegate, Map<Integer, Packet> pendingResponses) {
        this.delegate = delegate;
        this.pendingResponses = pendingResponses;
    }

    /**
     * The reply is stored whether or not anyone waits; if it lands before the ResponseTask
     * registers, that task's putIfAbsent finds and returns it.
     */
    private void markPending(Message2 response) {
        int requestId = response.sequenceID;
        Packet request = pendingResponses.put(requestId, response);
        // complete(false) marks the wake-up as an arrival; ResponseTask returns the reply because
        // the entry is no longer a placeholder.
        if (request instanceof ChannelSession.PendingResponse) {
            ((ChannelSession.PendingResponse) request).complete(false);
        }
    }

    @Override
    public final void onConnected() {
        if (delegate != null) {
            delegate.onConnected();
        }
    }

    @Override
    public final void onInvalidPacket(InvalidDataPacket cause) {
        if (delegate != null) {
            delegate.onInvalidPacket(cause);
        }
    }

    @Override
    public final void onAckReceived(AttachAckMessage message) {
        // With no delegate the reply is not stored either, so a matching Future waits out its 15
        // seconds and returns null.
        if (delegate != null) {
            // A null map skips the bookkeeping but still forwards the reply.
            if (pendingResponses != null) {
                markPending(message);
            }
            delegate.onAckReceived(message);
        }
    }

    @Override
    public final void onLoginReceived(ConnectAckMessage message) {
        if (delegate != null) {
            if (pendingResponses != null) {
                markPending(message);
            }
            delegate.onLoginReceived(message);
        }
    }

    @Override
    public final void onStatusReceived(DetachAckMessage message) {
        if (delegate != null) {
            if (pendingResponses != null) {
                markPending(message);
            }
            delegate.onStatusReceived(message);
        }
    }

    @Override
    public final void onDeviceReceived(InnerResponse message) {
        if (delegate != null) {
            if (pendingResponses != null) {
                markPending(message);
            }
            delegate.onDeviceReceived(message);
        }
    }

    @Override
    public final void onPushReceived(PongMessage message) {
        if (delegate != null) {
            delegate.onPushReceived(message);
        }
    }

    @Override
    public final void onPingReceived(PushMessage message) {
        if (delegate != null) {
            delegate.onPingReceived(message);
        }
    }

    @Override
    public final void onSubscribeReceived(ReconnectAck message) {
        if (delegate != null) {
            if (pendingResponses != null) {
                markPending(message);
            }
            delegate.onSubscribeReceived(message);
        }
    }

    @Override
    public final void onPublishReceived(Response message) {
        if (delegate != null) {
            if (pendingResponses != null) {
                markPending(message);
            }
            delegate.onPublishReceived(message);
        }
    }

    @Override
    public final void onMessageReceived(UnknownSession message) {
        if (delegate != null) {
            delegate.onMessageReceived(message);
        }
    }

    @Override
    public final void onError(Exception cause) {
        if (delegate != null) {
            delegate.onError(cause);
        }
    }

    @Override
    public final void onFailure(Throwable cause) {
        if (delegate != null) {
            delegate.onFailure(cause);
        }
    }

    /**
     * Disconnection releases no waiters here; only ChannelSession.close does that.
     */
    @Override
    public final void onDisconnected() {
        if (delegate != null) {
            delegate.onDisconnected();
        }
    }

    /**
     * ResponseTask calls this when a wait ends with no reply.
     */
    @Override
    public final void onTimeout() {
        if (delegate != null) {
            delegate.onTimeout();
        }
    }
}
