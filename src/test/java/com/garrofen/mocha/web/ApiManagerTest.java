/*
 * Runs ApiManager against a local JDK HttpServer. The JVM proxy properties send plain HTTP traffic
 * there, so requests meant for the backend host are captured. The handler records each request's
 * URI and URL-decoded body and answers with the reply the test set. Callbacks land in a shared
 * list, and the main looper is drained until two events arrive. The tests then check the request
 * path, JSON parameter and signature field, and how success and error replies reach the callback.
 */
package com.garrofen.mocha.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.login.CodeInfoModel;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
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
public class ApiManagerTest {
    /**
     * Created fresh for each test on a free port and stopped after it.
     */
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read by the test thread once callbacks are in.
     */
    private final List<String> requests = new ArrayList<String>();
    /**
     * Set by each test before the request. The handler sends it to every request, including
     * unrelated ones.
     */
    private String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back when the proxy
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            // With the \A delimiter, next() returns the whole body as a single token.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The form body is URL-decoded so assertions can look for the raw JSON text and
            // parameter names.
            requests.add(exchange.getRequestURI() + " " + URLDecoder.decode(body, "UTF-8"));
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Clients that honour these standard properties send plain HTTP through this server with
        // the absolute URI as the request target. That is why each recorded URI includes the host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the properties keeps later tests in the same JVM from routing traffic to a
        // stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Success data, failure results and the finish marker are appended in the order the callbacks
     * run.
     */
    private final List<Object> events = new ArrayList<Object>();

    private final ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object data) {
            events.add(data);
        }

        @Override
        public void onTaskFailed(GsonModel result) {
            events.add(result);
        }

        @Override
        public void onTaskFinish() {
            events.add("finish");
        }
    };

    private void awaitCallbacks() throws InterruptedException {
        // Waits up to about five seconds, 100 rounds of 50 ms, idling the main looper each round
        // so posted callbacks run. It stops once two events are in. On timeout it returns quietly
        // and leaves the assertions to fail.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedRequestGoesToTheEndpointAndTheDataComesBackAsTheCallersType() throws Exception {
        reply = "{\"code\":0,\"data\":{\"seconds\":60}}";
        ApiManager.getInstance(RuntimeEnvironment.application).getVerifyCode(callBack, "13800000000");
        awaitCallbacks();

        // App's start may send requests of its own through the same proxy
        List<String> seen = new ArrayList<String>(requests);
        // Defaults to the whole list, so a failed assertion prints every request that was seen.
        String request = seen.toString();
        for (String r : seen) {
            // A space separates URI from body in each entry, so the trailing space matches this
            // exact path and not a longer one.
            if (r.startsWith("http://api.app.example/user/phone/code ")) {
                request = r;
            }
        }
        assertTrue(request, request.startsWith("http://api.app.example/user/phone/code "));
        assertTrue(request, request.contains("\"phone\":\"13800000000\""));
        // Requires an s parameter with a non-empty word value, at the body's start or after an
        // ampersand.
        assertTrue(request, request.matches("(?s).*[ &]s=\\w+.*"));
        // The finish callback runs before the data callback.
        assertEquals("finish", events.get(0));
        // The reply's data arrives already converted to the type the called method works with: 60
        // seconds as a CodeInfoModel field.
        assertEquals(60, ((CodeInfoModel) events.get(1)).seconds);
    }

    @Test
    public void errorReplyReachesOnTaskFailedWithItsCodeAndMessage() throws Exception {
        // A nonzero code with a string data field takes the failure path.
        reply = "{\"code\":33,\"data\":\"already bound\"}";
        ApiManager.getInstance(RuntimeEnvironment.application).bindPhone(callBack, "13800000000", "1234", false);
        awaitCallbacks();

        assertEquals("finish", events.get(0));
        GsonModel error = (GsonModel) events.get(1);
        // The whole reply model is handed over, so both the code and the raw data element are
        // kept.
        assertEquals(33, error.code);
        assertEquals("already bound", error.data.getAsString());
    }
}
