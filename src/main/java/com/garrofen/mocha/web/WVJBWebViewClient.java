/*
 * Runs a two-way JSON message bridge between Java and the page shown in one WebView. callHandler
 * builds a message that queueMessage either holds in startupMessageQueue or hands to
 * dispatchMessage, which runs it in the page through loadUrl. The page calls back through the
 * interface object registered in the constructor, and BridgeInterface moves each call onto the
 * main thread for processMessage. startupMessageQueue is the shared state that orders this:
 * onPageStarted makes it non-null so messages wait, and onPageFinished injects the script, sets it
 * to null and sends what waited.
 */
package com.garrofen.mocha.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrofen.mocha.app.BaseBrowserFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JavaScript bridge between the app and its H5 pages. After each page has loaded it installs
 * window.WebViewJavascriptBridge in the page; the page and the app then call each other's named
 * handlers with a JSON message, and a handler may answer through its response callback.
 * Messages sent before the bridge is in the page wait until it is.
 */
public class WVJBWebViewClient extends WebViewClient {
    private static final String TAG = "WVJBWebViewClient";
    private static final String INTERFACE_NAME = "_WVJBInterface";
    private static final String SCHEME = "wvjbscheme://";
    /**
     * The script returns early if the bridge already exists, so injecting it again is harmless. It
     * numbers its own callbacks 'cb_0', 'cb_1' and so on, routes a message with no handlerName to
     * _messageHandler, and then fires a WebViewJavascriptBridgeReady event on the document.
     */
    private static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},uid=0;"
            + "function send(m,cb){if(cb){var id='cb_'+(uid++);cbs[id]=cb;m.callbackId=id;}"
            + INTERFACE_NAME + ".send(JSON.stringify(m));}"
            + "var b=window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){hs[n]=h;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "send:function(d,cb){send({data:d},cb);},"
            + "_handleMessageFromJava:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=cbs[m.responseId];if(cb){delete cbs[m.responseId];cb(m.responseData);}return;}"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?hs[m.handlerName]:b._messageHandler;if(h)h(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=b;document.dispatchEvent(e);})();";

    protected WebView webView;
    private WVJBHandler messageHandler;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Non-null from construction until onPageFinished, and again from each onPageStarted; while it
     * is non-null, outgoing messages are held here.
     */
    private List<JSONObject> startupMessageQueue = new ArrayList<>();
    /**
     * Pre-incremented in callHandler, so the first id is java_cb_1. The id stays a key in
     * responseCallbacks until a reply with that responseId arrives.
     */
    private long uniqueId = 0;
    private boolean logging = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public WVJBWebViewClient(WebView webView) {
        this(webView, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        // Only the page's script calls this object, through the name INTERFACE_NAME.
        webView.addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    public void enableLogging() {
        logging = true;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A null or empty name or a null handler is ignored without a message. A repeated name
        // replaces the earlier handler.
        if (handlerName == null || handlerName.length() == 0 || handler == null) {
            return;
        }
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            if (data != null) {
                // With null data the key is left out, and the page's handler receives undefined.
                message.put("data", data);
            }
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            // With org.json, putting a null value removes the key, so callHandler(null) sends a
            // message the page routes to its default _messageHandler.
            message.put("handlerName", handlerName);
        } catch (JSONException e) {
            Log.e(TAG, "callHandler", e);
            // A message that cannot be built is logged and never sent.
            return;
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        if (logging) {
            Log.d(TAG, "send: " + message);
        }
        // JSONObject.quote turns the JSON text into a quoted JavaScript string literal, which the
        // script reads back with JSON.parse. For example, {"a":1} is passed as "{\"a\":1}".
        webView.loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromJava("
                + JSONObject.quote(message.toString()) + ");");
    }

    /** Handles one message from the app's own page: a response to an earlier call, or a call of a handler. */
    void processMessage(String json) {
        // The check reads the WebView's current URL, which is one reason this runs on the main
        // thread. Messages from any page that isOwnPage rejects are dropped.
        if (!BaseBrowserFragment.isOwnPage(webView.getUrl())) {
            return;
        }
        if (logging) {
            Log.d(TAG, "receive: " + json);
        }
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                // Removing the entry before use means each Java callback runs at most once. A
                // reply with an unknown or repeated id does nothing.
                WVJBResponseCallback callback = responseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.callback(message.opt("responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    // When the page asked for no reply, the callback is a no-op, so a handler may
                    // always call it.
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        return;
                    }
                    // Replies go through the same queue, so a reply made while a new page is
                    // loading waits for that page's bridge.
                    queueMessage(response);
                }
            };
            String handlerName = message.optString("handlerName", null);
            // A message with no handlerName goes to the default handler from the constructor,
            // which may be null.
            WVJBHandler handler = handlerName != null ? messageHandlers.get(handlerName) : messageHandler;
            if (handler == null) {
                Log.w(TAG, "no handler for message from JS: " + handlerName);
                return;
            }
            handler.request(message.opt("data"), responseCallback);
        } catch (JSONException e) {
            Log.e(TAG, "bad message from JS: " + json, e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (startupMessageQueue == null) {
            // Calls made during the load must wait for the new page's bridge. Messages still
            // waiting from an earlier load are kept.
            startupMessageQueue = new ArrayList<>();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The script is loaded before the queued messages so that _handleMessageFromJava exists
        // when they run.
        view.loadUrl("javascript:" + BRIDGE_SCRIPT);
        if (startupMessageQueue != null) {
            List<JSONObject> queue = startupMessageQueue;
            // Set to null before the queue is sent, so later calls go straight to dispatchMessage
            // until the next onPageStarted.
            startupMessageQueue = null;
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Bridge URLs are not pages: they are swallowed here.
        return url != null && url.startsWith(SCHEME);
    }

    /**
     * Only the annotated send method can be called from the page.
     */
    class BridgeInterface {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    processMessage(json);
                }
            });
        }
    }
}
