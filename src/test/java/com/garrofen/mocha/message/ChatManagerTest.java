/*
 * An end-to-end Robolectric test of ChatManager signing in and taking in a message. Before each
 * test, a JDK HttpServer on a free local port answers every path with a code-0 JSON body and
 * records the path, and the http proxy properties send the app's plain HTTP traffic to it. After
 * each test, the stored user is cleared, the server is stopped and the properties are removed. The
 * test signs in user 7, waits for the signature request, and has client 9 send a text message. It
 * then checks that the message reaches EventBus, the room store with one unread, and the message
 * store.
 */
package com.garrofen.mocha.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.message.ChatRoom;
import com.garrofen.mocha.web.WebServiceHelper;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat runs on the LeanCloud stand-in; the backend is a server on 127.0.0.1 behind the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {
    /**
     * Holds the paths the server has received. The server's handler adds to it and await reads it
     * from the test thread.
     */
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    /**
     * Messages that EventBus delivers to onEvent, in arrival order.
     */
    public final List<AVIMTypedMessage> posted = new ArrayList<>();

    /**
     * This EventBus version finds subscriber methods by the name onEvent and their parameter type,
     * so each posted AVIMTypedMessage arrives here.
     */
    public void onEvent(AVIMTypedMessage message) {
        posted.add(message);
    }

    @Before
    public void startServer() throws Exception {
        // Gives WebServiceHelper a context before any request is made.
        WebServiceHelper.setAppContext(RuntimeEnvironment.application);
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // proxy port is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Every path gets the same reply: code 0 with an empty data object.
            byte[] out = "{\"code\":0,\"data\":{}}".getBytes("UTF-8");
            // The body length is known in advance, so it is sent as a fixed Content-Length before
            // the body is written.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Plain HTTP requests to any host now go through this proxy, and getRequestURI().getPath()
        // in the handler still yields just the path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // signed out again, or App's start in the tests after this one resumes this session
        PreferenceStore.getInstance(RuntimeEnvironment.application).clearAll();
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), and runs pending main-looper tasks
     * each round so callbacks posted to the main thread are delivered. The final assert fails if
     * the condition never became true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void loginSignsTheClientAndAMessageFromAnotherUserIsStoredCountedAndPosted() throws Exception {
        UserModel user = new UserModel();
        // Id 7 matches the client id passed to login below.
        user.id = 7;
        PreferenceStore.getInstance(RuntimeEnvironment.application).saveUser(user);
        // wired as App.onCreate wires it
        final ChatManager manager = ChatManager.getInstance(RuntimeEnvironment.application);
        // The SDK is initialized and the signature factory, event handler and message handler are
        // all set before login, so the first connection already uses them.
        AVOSCloud.initialize(RuntimeEnvironment.application, "app", "key");
        AVIMClient.setSignatureFactory(new ConversationSignatureFactory(manager));
        AVIMClient.setClientEventHandler(new ConnectionEventHandler(manager));
        // The manager's messageHandler receives every typed message the client gets.
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, manager.messageHandler);
        // Registering lets onEvent receive the messages the manager posts.
        EventBus.getDefault().register(this);

        // Signing in as "7" is expected to make the signature factory ask the backend, which is
        // the path awaited below.
        manager.login("7", null);
        await(() -> manager.connected && requests.contains("/sign/lean/cloud/conversation"));

        // A second client in the same process plays the other user.
        final AVIMClient other = AVIMClient.getInstance("9");
        final AVIMTextMessage text = new AVIMTextMessage();
        text.setText("hello");
        other.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVException e) {
                // The conversation has both members and a type attribute of 0. Errors passed to
                // these callbacks are not checked, so a failure shows up as the await below
                // running out.
                other.createConversation(Arrays.asList("7", "9"), Collections.<String, Object>singletonMap("type", 0),
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation conversation, AVException e) {
                                conversation.sendMessage(text, new AVIMConversationCallback() {
                                    @Override
                                    public void done(AVException e) {
                                    }
                                });
                            }
                        });
            }
        });
        await(() -> !posted.isEmpty());

        // The sent message carries the conversation id once it has gone out.
        String convId = text.getConversationId();
        assertEquals(convId, posted.get(0).getConversationId());
        // user 7's store may hold rooms of earlier tests (the stores are kept per user id)
        ChatRoom room = null;
        // The loop keeps the last room whose id matches, and room stays null if none does.
        for (ChatRoom r : manager.conversationStore.getRooms()) {
            room = convId.equals(r.getConvId()) ? r : room;
        }
        // Comparing against null when nothing matched gives a readable failure instead of a
        // NullPointerException on the next line.
        assertEquals(convId, room == null ? null : room.getConvId());
        assertEquals("9", room.getOtherId());
        // The message came from user 9, so it counts as one unread in user 7's room.
        assertEquals(1, room.getUnReadCount());
        // Long.MAX_VALUE as the time bound with a limit of 20 is expected to return the message
        // just stored first.
        List<AVIMTypedMessage> stored = manager.loadMessages(convId, Long.MAX_VALUE, 20);
        assertEquals("hello", ((AVIMTextMessage) stored.get(0)).getText());
        EventBus.getDefault().unregister(this);
    }
}
