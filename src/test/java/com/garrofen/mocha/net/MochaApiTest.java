/*
 * Exercises MochaApi's signed calls, its response-code and parse helpers, and ResultRequestTask's
 * background step. They run against a JDK HttpServer on an ephemeral port. Each test sets reply
 * before it calls. The handler answers every path with that text and stores the request URI plus
 * the URL-decoded body in request, so the assertions can check what the client sent.
 */
package com.garrofen.mocha.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garrofen.mocha.web.WebServiceHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Talks to a server on 127.0.0.1 that the JVM's proxy setting puts in front of the backend. */
@RunWith(RobolectricTestRunner.class)
public class MochaApiTest {
    private HttpServer server;
    private String request;
    private String reply;

    @Before
    public void startServer() throws Exception {
        WebServiceHelper.setAppContext(RuntimeEnvironment.application);
        // Port 0 asks the system for a free port. The real port is read back through getAddress()
        // when http.proxyPort is set below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes Scanner return the whole body as a single token. On an empty
            // body, next() throws NoSuchElementException inside the handler.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            request = exchange.getRequestURI() + " " + URLDecoder.decode(body, "UTF-8");
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // A client going through an HTTP proxy sends the absolute URI in its request line. That is
        // why request starts with the full backend URL and not just a path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // The proxy properties are cleared so that later test classes in the same JVM do not send
        // through a server that is stopped.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void signedCallReturnsTheReplyAndParsedCallsItsData() {
        reply = "{\"code\":0,\"data\":{\"count\":3}}";
        assertEquals(3, MochaApi.getMessageCount(7, "acc-7").getCount());
        assertTrue(request, request.startsWith("http://api.app.example/message/count "));
        assertTrue(request, request.contains("\"uid\":7") && request.contains("\"accountId\":\"acc-7\""));

        String raw = MochaApi.getUnreadCount(7, "acc-7");
        assertEquals(0, MochaApi.getResponseCode(raw));
    }

    @Test
    public void errorReplyGivesItsCodeAndMessageAndNoParsedData() {
        reply = "{\"code\":5,\"data\":\"not logged in\"}";
        // An error code makes the parsed call return null. parseResponse still keeps the code, and
        // it keeps the string data as message, here code 5.
        assertNull(MochaApi.getMessageCount(7, "acc-7"));

        ApiResult result = MochaApi.parseResponse(MochaApi.getUnreadCount(7, "acc-7"));
        assertEquals(5, result.code);
        assertEquals("not logged in", result.message);
        // Text that is not JSON gives -1 rather than an exception.
        assertEquals(-1, MochaApi.getResponseCode("<html>"));
    }

    @Test
    public void aResultTaskStartedWithNoArgumentsRunsItsRequest() {
        final List<Integer> asked = new ArrayList<>();
        // Only parseResponse is overridden. The test checks that doInBackground hands on its empty
        // argument array unchanged, here as a length of 0.
        ResultRequestTask task = new ResultRequestTask(RuntimeEnvironment.application, new Dialog(RuntimeEnvironment.application)) {
            @Override
            protected void onSuccess() {
            }

            @Override
            protected ApiResult parseResponse(Object[] params) {
                asked.add(params.length);
                return null;
            }
        };
        task.doInBackground(new Object[0]); // what execute() passes, as ShareManager starts its tasks
        assertEquals("[0]", asked.toString());
    }
}
