/*
 * Implements ChannelClient over one SocketConnection. Each request is sent, and the caller gets a
 * Future that waits for the reply carrying the same sequenceID. Replies arrive through a
 * ClientListenerProxy that shares pendingResponses with this session. A pool thread running
 * ResponseTask parks a PendingResponse placeholder under the id; the proxy swaps in the real reply
 * and releases it. A wait lasts at most 15 seconds and yields null on timeout or when close
 * releases it, and connect and disconnect call close first.
 */
package com.alibaba.cchannel.kernel;

import android.util.Log;

import com.alibaba.cchannel.net.ServerAddress;
import com.alibaba.cchannel.security.encryption.EncryptType;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.utils.ThreadPoolFactory;
import com.alibaba.cpush.client.ChannelClient;
import com.alibaba.cpush.client.ChannelException;
import com.alibaba.cpush.client.ChannelListener;
import com.alibaba.cpush.client.socket.SocketConnection;
import com.alibaba.cpush.codec.AttachAckMessage;
import com.alibaba.cpush.codec.AttachMessage;
import com.alibaba.cpush.codec.ConnectAckMessage;
import com.alibaba.cpush.codec.ConnectExtAuthMessage;
import com.alibaba.cpush.codec.DetachAckMessage;
import com.alibaba.cpush.codec.DetachMessage;
import com.alibaba.cpush.codec.ExtAuthMessage;
import com.alibaba.cpush.codec.InnerRequest;
import com.alibaba.cpush.codec.InnerResponse;
import com.alibaba.cpush.codec.Message2;
import com.alibaba.cpush.codec.Packet;
import com.alibaba.cpush.codec.PingMessage;
import com.alibaba.cpush.codec.PushAck;
import com.alibaba.cpush.codec.Reconnect;
import com.alibaba.cpush.codec.ReconnectAck;
import com.alibaba.cpush.codec.Request;
import com.alibaba.cpush.codec.Response;
import com.alibaba.cpush.codec.support.PacketBuffer;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 连接会话.
 *
 */
final class ChannelSession implements ChannelClient {
    /**
     * Holds the proxy, not the listener passed in; every ResponseTask reports timeouts through it.
     */
    private ChannelListener listener;
    private SocketConnection connection;
    /**
     * Starts at -1 so the first id handed out is 0.
     */
    private AtomicInteger requestIdCounter = new AtomicInteger(-1);
    /**
     * Maps a sequenceID to a PendingResponse while a caller waits, or to the reply once it has
     * arrived; the proxy writes replies and ResponseTask removes entries.
     */
    private ConcurrentMap<Integer, Packet> pendingResponses =
            new ConcurrentHashMap<Integer, Packet>();

    public ChannelSession(ChannelListener listener, ServerAddress... serverAddresses) {

        if (Log.isLoggable("CCP:ICCC", Log.INFO)) {
            Log.i("CCP:ICCC", "serverInfos:" + Arrays.asList(serverAddresses));
        }

        // The socket must get the proxy, because only the proxy records replies in
        // pendingResponses; without it every Future would run to its 15-second timeout.
        this.listener =
                new ClientListenerProxy(listener, pendingResponses);

        connection = new SocketConnection(this.listener, serverAddresses);
    }

    /**
     * Ids rise by one and are shared by all request kinds; once the counter reaches
     * Integer.MAX_VALUE it is reset, so the sequence runs 2147483645, 2147483646, then 0, 1.
     */
    private int nextRequestId() {
        int next = requestIdCounter.addAndGet(1);
        if (next >= Integer.MAX_VALUE) {
            //溢出前回绕到 0
            requestIdCounter.set(0);
            next = 0;
        }
        return next;
    }

    @Override
    public final Future<ConnectAckMessage> authenticate(byte version, byte network, int platformId,
            String sid, String appAccount, String packageName) throws ChannelException {
        ConnectExtAuthMessage request = new ConnectExtAuthMessage();
        request.sequenceID = nextRequestId();
        request.network = network;
        request.version = version;
        request.platformId = platformId;
        request.sid = sid;
        request.appAccount = appAccount;
        request.packageName = packageName;

        if (Log.isLoggable("CCP:ICCC", Log.INFO)) {
            Log.i("CCP:ICCC", "send ConnectExtAuth:" + request);
        }

        // The packet goes out before the waiter is queued; a reply that beats it is left in
        // pendingResponses by the proxy and picked up by ResponseTask's putIfAbsent.
        connection.send(request);

        // The FutureTask itself is returned and run on the shared pool; its get yields the
        // ConnectAckMessage, or null after a timeout or close.
        FutureTask<ConnectAckMessage> response =
                new FutureTask<ConnectAckMessage>(new ResponseTask(this.listener,
                                                                   this.pendingResponses, request));

        ThreadPoolFactory.getMultiThreadPool().submit(response);

        return response;
    }

    @Override
    public final Future<ReconnectAck> subscribe(byte version, byte network, String deviceId,
            String connectionToken, boolean ipSwitch) throws ChannelException {

        Reconnect reconnect = new Reconnect();
        reconnect.version = version;
        reconnect.sequenceID = nextRequestId();
        reconnect.network = network;
        reconnect.deviceID = deviceId;
        reconnect.connectionToken = connectionToken;
        reconnect.ipSwitch = (byte) (ipSwitch ? 0x01 : 0x00);

        reconnect.buildPayload();

        if (Log.isLoggable("CCP:ICCC", Log.INFO)) {
            Log.i("CCP:ICCC", "send reconnect:" + reconnect);
        }

        connection.send(reconnect);

        FutureTask<ReconnectAck> response =
                new FutureTask<ReconnectAck>(new ResponseTask(this.listener, this.pendingResponses,
                                                              reconnect));
        ThreadPoolFactory.getMultiThreadPool().submit(response);
        return response;
    }

    @Override
    public final Future<Response> publish(byte version, int flags, String sid, byte[] message)
            throws ChannelException {
        Request request = new Request();
        request.sequenceID = nextRequestId();
        request.version = (short) version;
        request.flags = flags;
        request.sid = sid;
        request.payload = message;

        connection.send(request);

        FutureTask<Response> response =
                new FutureTask<Response>(new ResponseTask(this.listener, this.pendingResponses,
                                                          request));
        ThreadPoolFactory.getMultiThreadPool().submit(response);
        return response;
    }

    @Override
    public final Future<DetachAckMessage> queryChannel(int appId) throws ChannelException {

        // Sends a DetachMessage for the app id; the DetachAckMessage reply reaches the waiter
        // through the proxy's onStatusReceived.
        DetachMessage reattachMessage = new DetachMessage();
        reattachMessage.sequenceID = nextRequestId();
        reattachMessage.appID = appId;
        connection.send(reattachMessage);

        FutureTask<DetachAckMessage> response =
                new FutureTask<DetachAckMessage>(new ResponseTask(listener, this.pendingResponses,
                                                                  reattachMessage));
        ThreadPoolFactory.getMultiThreadPool().submit(response);

        return response;
    }

    /**
     * 已废弃.
     */
    @Override
    @Deprecated
    public final Future<AttachAckMessage> sendToChannel(int appId, String appToken,
            String appAccount, String packageName) throws ChannelException {
        AttachMessage request = new AttachMessage();
        request.sequenceID = nextRequestId();
        request.version = 0x11;
        request.appID = appId;
        request.appSecret = appToken;
        request.appAccount = appAccount;
        request.packageName = packageName;

        connection.send(request);

        FutureTask<AttachAckMessage> response =
                new FutureTask<AttachAckMessage>(new ResponseTask(this.listener,
                                                                  this.pendingResponses, request));

        ThreadPoolFactory.getMultiThreadPool().submit(response);

        return response;
    }

    @Override
    public final Future<InnerResponse> queryDevice(String api, String message)
            throws ChannelException {
        InnerRequest request = new InnerRequest();
        request.sequenceID = nextRequestId();
        request.url = api;
        request.requestBody = message;
        connection.send(request);
        FutureTask<InnerResponse> response =
                new FutureTask<InnerResponse>(new ResponseTask(this.listener, this.pendingResponses,
                                                               request));
        ThreadPoolFactory.getMultiThreadPool().submit(response);
        return response;
    }

    @Override
    public final void connect() throws ChannelException {
        // close runs first so callers still waiting on the old connection return null without an
        // onTimeout call.
        close();
        connection.connect();
    }

    @Override
    public final void sendHeartbeat(long ackMessageId, int appId, byte type)
            throws ChannelException {
        // No sequenceID is set and no ResponseTask is queued, so nothing waits for a reply.
        PushAck ack = new PushAck();
        ack.messageID = ackMessageId;
        ack.appID = appId;
        ack.type = type;
        connection.send(ack);
    }

    @Override
    public final void disconnect() throws ChannelException {
        close();
        connection.disconnect();
    }

    @Override
    public final Future<AttachAckMessage> sendToChannelAsync(int platformId, String appToken,
            String appAccount, String packageName) throws ChannelException {
        ExtAuthMessage request = new ExtAuthMessage();
        request.sequenceID = nextRequestId();
        request.version = 0x11;
        request.platformId = platformId;
        // appToken travels in the sid field and version is fixed at 0x11; the proxy records the
        // AttachAckMessage reply through onAckReceived.
        request.sid = appToken;
        request.appAccount = appAccount;
        request.packageName = packageName;

        connection.send(request);

        FutureTask<AttachAckMessage> response =
                new FutureTask<AttachAckMessage>(new ResponseTask(this.listener,
                                                                  this.pendingResponses, request));

        ThreadPoolFactory.getMultiThreadPool().submit(response);

        return response;
    }

    @Override
    public final boolean isConnected() {
        return connection != null ? connection.isConnected() : false;
    }

    @Override
    public final void reconnect() throws ChannelException {
        // Only a PingMessage is sent and no waiter is registered; the proxy forwards the pong
        // without touching pendingResponses.
        connection.send(new PingMessage());
    }

    @Override
    public final void close() {
        // Counts down every placeholder with done true, so its ResponseTask returns null without
        // onTimeout; entries are left for the waiting task to remove, stored replies are skipped,
        // and an error from one placeholder does not stop the rest.
        for (Packet packet : pendingResponses.values()) {
            if (packet instanceof PendingResponse) {
                try {
                    ((PendingResponse) packet).complete(true);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Placeholder kept in pendingResponses while a ResponseTask waits; it extends Message2 only to
     * share the map with real replies, and its codec methods throw because it is never sent or
     * parsed. done ends false when the proxy released it and true when close did.
     */
    public static final class PendingResponse extends Message2 {
        private boolean done = false;
        private CountDownLatch latch = new CountDownLatch(1);

        public PendingResponse() {
            super(null);
        }

        @Override
        public final void decode(PacketBuffer buf) throws InvalidDataPacket {
            throw new UnsupportedOperationException();
        }

        public final void complete(boolean done) {
            this.done = done;
            latch.countDown();
        }

        @Override
        public final byte[] encode() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final EncryptType encryptType() {
            throw new UnsupportedOperationException();
        }

        public final boolean isSuccessful() {
            return done;
        }
    }

    /**
     * Blocks one caller's Future until the reply for request.sequenceID appears, at most 15
     * seconds; the cast to T is unchecked, so a reply of another type only fails where the caller
     * uses the result.
     */
    public final class ResponseTask<T extends com.alibaba.cpush.codec.Message2> implements
            Callable<T> {
        private ChannelListener listener;
        private Message2 request;
        private ConcurrentMap<Integer, Packet> pendingResponses;

        public ResponseTask(ChannelListener listener, ConcurrentMap<Integer, Packet> responses,
                            Message2 request) {
            this.listener = listener;
            this.pendingResponses = responses;
            this.request = request;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T call() throws Exception {
            PendingResponse task = new PendingResponse();
            // Either parks the placeholder and gets null, or gets a reply the proxy stored before
            // this task ran and returns it without waiting.
            T response = (T) pendingResponses.putIfAbsent(request.sequenceID, task);

            if (response == null) {
                boolean timeout =
                        !task.latch.await(15000L, TimeUnit.MILLISECONDS);

                // Removed in every case so ids do not pile up; the entry is the reply if the proxy
                // replaced the placeholder, otherwise still the placeholder.
                response = (T) pendingResponses.remove(request.sequenceID);
                // Cases for id 7: a reply after 2 s replaces the placeholder and is returned; no
                // reply in 15 s leaves the placeholder, timeout is true, onTimeout fires and null
                // is returned; close after 3 s leaves the placeholder with done true, so null
                // comes back without onTimeout.
                if (response == null || response instanceof PendingResponse) {
                    if (timeout || !task.isSuccessful()) {
                        listener.onTimeout();
                    }
                    response = null;
                }
            } else {
                pendingResponses.remove(request.sequenceID, response);
            }
            return response;
        }
    }
}
