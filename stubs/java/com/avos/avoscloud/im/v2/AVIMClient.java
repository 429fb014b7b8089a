// Stand-in for the LeanCloud IM client (com.avos.avoscloud.im.v2.AVIMClient). No IM service is
// reached: conversations and their messages are kept in this process (AVIMConversation), so a
// message reaches the clients opened here. open() asks the app's SignatureFactory to sign the
// client, as the service would demand, and answers the callback with the result.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.SignatureFactory;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {
    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();
    private static SignatureFactory signatureFactory;
    private static AVIMClientEventHandler clientEventHandler;

    private final String clientId;
    volatile boolean opened;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    static synchronized List<AVIMClient> openClients() {
        List<AVIMClient> result = new ArrayList<>();
        for (AVIMClient client : CLIENTS.values()) {
            if (client.opened) {
                result.add(client);
            }
        }
        return result;
    }

    public static void setSignatureFactory(SignatureFactory factory) {
        signatureFactory = factory;
    }

    public static void setClientEventHandler(AVIMClientEventHandler handler) {
        clientEventHandler = handler;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(final AVIMClientCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AVException error = null;
                try {
                    if (signatureFactory != null) {
                        // The signature returned is discarded, not checked as LeanCloud's server
                        // checks it, so any signature the factory returns, even null, opens the
                        // client.
                        signatureFactory.createSignature(clientId, new ArrayList<String>());
                    }
                    opened = true;
                } catch (Exception e) {
                    error = new AVException(AVException.OBJECT_NOT_FOUND, "signature failed: " + e.getMessage());
                }
                answer(callback, error);
            }
        }).start();
    }

    public void close(AVIMClientCallback callback) {
        opened = false;
        answer(callback, null);
    }

    private void answer(final AVIMClientCallback callback, final AVException error) {
        if (callback == null) {
            return;
        }
        AVOSCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, error);
            }
        });
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    public void createConversation(List<String> members, Map<String, Object> attributes,
                                   final AVIMConversationCreatedCallback callback) {
        final AVIMConversation conversation = opened ? AVIMConversation.create(this, members, attributes) : null;
        AVOSCloud.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, conversation == null
                        ? new AVException(AVException.OBJECT_NOT_FOUND, "client is not open") : null);
            }
        });
    }
}
