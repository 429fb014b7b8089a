/*
 * Checks the JavaScript bridge client on a Robolectric WebView, using the shadow's last loaded URL
 * to see what was sent to the page. A call from Java is held until onPageFinished and then sent as
 * a javascript: URL. A message from the page goes to the registered handler, and the handler's
 * answer is sent back with the callback id. A page on another site reaches no handler.
 */
package com.garrofen.mocha.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WVJBWebViewClientTest {

    @Test
    public void callsWaitForThePageAndPageCallsReachTheirHandlerAndAnswer() throws Exception {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        WVJBWebViewClient client = new WVJBWebViewClient(webView);
        // A one-element array lets the anonymous handler record what it received.
        final Object[] received = new Object[1];
        client.registerHandler("mocha_app_close", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                received[0] = data;
                callback.callback("closed");
            }
        });

        client.callHandler("mocha_h5_close_before", new JSONObject("{}"));
        // Nothing is loaded before the page finishes, so the call waits in a queue.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        client.onPageFinished(webView, "http://h5.app.example/");
        String sent = shadowOf(webView).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromJava("));
        assertTrue(sent, sent.contains("mocha_h5_close_before"));

        // Otherwise the current URL would be the javascript: URL just sent rather than the page's
        // own site.
        webView.loadUrl("http://h5.app.example/"); // the page shown (Robolectric's getUrl is the last loadUrl, javascript: too)
        // A callbackId asks for an answer. The handler's value comes back as a response tagged
        // with that id.
        client.processMessage("{\"handlerName\":\"mocha_app_close\",\"data\":{\"a\":1},\"callbackId\":\"cb_7\"}");
        assertEquals(1, ((JSONObject) received[0]).getInt("a"));
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.contains("responseId") && answer.contains("cb_7") && answer.contains("closed"));
        // The bridge's queue URL is intercepted rather than navigated to.
        assertTrue(client.shouldOverrideUrlLoading(webView, "wvjbscheme://__WVJB_QUEUE_MESSAGE__"));
    }

    @Test
    public void aPageFromAnotherSiteReachesNoHandler() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        WVJBWebViewClient client = new WVJBWebViewClient(webView);
        final Object[] received = new Object[1];
        client.registerHandler("mocha_app_close", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                received[0] = data;
                callback.callback("closed");
            }
        });
        // Both the finished page and the current URL point at the other site.
        client.onPageFinished(webView, "https://other-site.com/");
        webView.loadUrl("https://other-site.com/");

        client.processMessage("{\"handlerName\":\"mocha_app_close\",\"data\":{\"a\":1},\"callbackId\":\"cb_7\"}");
        assertNull(received[0]);
        // The last loaded URL is still the page itself, so no answer was sent either.
        assertEquals("https://other-site.com/", shadowOf(webView).getLastLoadedUrl());
    }
}
