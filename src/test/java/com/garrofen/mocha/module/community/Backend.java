package com.garrofen.mocha.module.community;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

/**
 * Test backend: a server on 127.0.0.1 that the JVM's proxy setting puts in front of the app's
 * hosts. It records each request ("path body") and answers {"code":0,"data":D}, where D is the
 * data set for the first path part found in the request path, or {}.
 */
public class Backend extends ExternalResource {
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    private HttpServer server;
    private final CountDownLatch released = new CountDownLatch(1);
    private volatile boolean held;

    public Backend reply(String pathPart, String data) {
        replies.put(pathPart, data);
        return this;
    }

    /** Holds every answer back until the first await, so a test sees the screen before its data. */
    public Backend hold() {
        held = true;
        return this;
    }

    @Override
    protected void before() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            requests.add(path + " " + URLDecoder.decode(in.hasNext() ? in.next() : "", "UTF-8"));
            try {
                if (held) released.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String data = "{}";
            for (Map.Entry<String, String> e : replies.entrySet()) {
                if (path.contains(e.getKey())) data = e.getValue();
            }
            byte[] out = ("{\"code\":0,\"data\":" + data + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until a request containing part has come and been answered. */
    public String await(String part) {
        released.countDown();
        for (int i = 0; i < 100; i++) {
            for (String r : requests) {
                if (r.contains(part)) {
                    settle();
                    return r;
                }
            }
            settle();
        }
        fail("no request with " + part + " in " + requests);
        return null;
    }

    public static void settle() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
