/*
 * A loopback HTTP server that the app's plain-HTTP traffic reaches through the JVM proxy
 * properties. It records each request's path and body and answers with the JSON registered for
 * that path inside a code-0 envelope. Requests are handled on the server's own thread while tests
 * read the records on the test thread. Tests register replies, drive a screen, then call await,
 * which pumps the Robolectric main looper until the answer has been delivered.
 */
package com.garrofen.mocha.module.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The backend for shop screens under test: answers each path with the JSON set for it, through the JVM proxy setting. */
public class ShopServer {
    /**
     * Every requested path in arrival order, with duplicates kept; tests clear it so await only
     * sees requests made after that point.
     */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    /** The last request body of each path, as sent. */
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Filled by reply(); a path with no entry is answered with null data.
     */
    private final Map<String, String> replies = new HashMap<>();
    private final HttpServer server;

    public ShopServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the proxy setting; a
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every request path.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The \A delimiter makes next() return the whole stream in one token; an empty body
            // has no token, so "" is stored.
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            bodies.put(path, body.hasNext() ? body.next() : "");
            paths.add(path);
            String data = replies.containsKey(path) ? replies.get(path) : "null";
            // For example, reply "[1]" is sent as {"code":0,"data":[1]}.
            byte[] out = ("{\"code\":0,\"data\":" + data + "}").getBytes("UTF-8");
            // The exact byte length is declared before the body is written.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // A proxied request carries the full URL, and getPath() keeps only its path, so any host
        // name the app uses is answered here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public ShopServer reply(String path, String data) {
        replies.put(path, data);
        return this;
    }

    /** Runs the main looper until a request for the path has been answered and handled. */
    public void await(String path) throws InterruptedException {
        // Polls for up to 100 rounds of 30 ms (about 3 s), idling the looper each round; on
        // timeout it returns without error, leaving the test's asserts to fail.
        for (int i = 0; i < 100 && !paths.contains(path); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Ten more rounds (about 300 ms) always run, giving the response, read off the main
        // thread, time to be posted to the main looper and handled.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void stop() {
        // A delay of 0 stops the server at once; the properties are cleared so later code does not
        // try to reach a closed port.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
