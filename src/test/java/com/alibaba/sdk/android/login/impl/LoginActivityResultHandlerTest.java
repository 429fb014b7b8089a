/*
 * Robolectric tests that hand login activity results to LoginActivityResultHandler. Each test puts
 * its own RpcService, SessionListener and LoginCallback into static fields, and every one of them
 * appends to events. The assertions therefore check the order of the RPC, the session state change
 * and the callback. Answers may arrive on other threads, so deliver idles the main looper and
 * sleeps until the callback has answered.
 */
package com.alibaba.sdk.android.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.session.LoginSessionHolder;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityResultHandlerTest {

    /**
     * Callbacks may run off the test thread, so additions go through the synchronized record
     * method. answered is volatile so the polling loops see its change.
     */
    private final List<String> events = new ArrayList<>();
    private volatile boolean answered;

    @Before
    public void waitForTheAppsSdkStart() throws InterruptedException {
        // App.onCreate starts the SDK on its own thread, which sets ServiceHolder: the test's own
        // services go in after that
        String tag = RuntimeEnvironment.getApplication().getPackageName();
        boolean started = false;
        // Runs up to 250 rounds of 20 ms, about five seconds, idling the main looper until a log
        // line for the app's package starts with AlibabaSDK init. If no such line appears, the
        // loop ends without failing.
        for (int i = 0; i < 250 && !started; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                started |= item.msg.startsWith("AlibabaSDK init");
            }
        }
    }

    private synchronized void record(String event) {
        events.add(event);
    }

    private void deliver(int resultCode, Intent data) throws InterruptedException {
        // The static callback is set before the handler is called, and each branch sets answered
        // to end the wait.
        CallbackContext.loginCallback = new LoginCallback() {
            @Override
            public void onSuccess(Session session) {
                record("success:" + session.getUserId() + ":" + session.getUser().nick);
                answered = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                record("failure:" + code);
                answered = true;
            }
        };
        // Reset first, so an answer from an earlier delivery does not end this wait.
        answered = false;
        new LoginActivityResultHandler().onActivityResult(ActivityResultHandler.TYPE_TAE_SDK_ACTIVITY, 2,
                resultCode, data, null, null, null);
        // Waits up to about five seconds. If no callback comes, it returns anyway and the
        // assertions fail.
        for (int i = 0; i < 250 && !answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void tokenIsExchangedForASessionThatIsStoredAndAnnounced() throws Exception {
        ServiceHolder.appContext = new AppContext(RuntimeEnvironment.application);
        ServiceHolder.rpcService = new RpcService() {
            @Override
            public String invoke(RpcRequest request) {
                record("rpc:" + request.target);
                // This RPC answer supplies the session's user id, nick and login time.
                return "{\"code\":2,\"data\":{\"userId\":\"u1\",\"nick\":\"nick\",\"loginTime\":5}}";
            }
        };
        LoginSessionHolder.sessionListener = new SessionListener() {
            @Override
            public void onStateChanged(Session session) {
                record("state:" + session.isLogin());
            }
        };

        deliver(Activity.RESULT_OK, new Intent().putExtra("result", "token"));

        // The expected order is the token RPC, then the session state change, then the success
        // callback.
        assertEquals("rpc:thirdpartloginbytoken", events.get(0));
        assertEquals("state:true", events.get(1));
        assertEquals("success:u1:nick", events.get(2));
        // The session read back through a new LoginServiceImpl is logged in, so the session was
        // stored and not only passed to the callback.
        assertTrue(new LoginServiceImpl().getSession().isLogin());
        assertEquals(Long.valueOf(5), new LoginServiceImpl().getSession().getLoginTime());
    }

    @Test
    public void cancelledScreenAndRejectedTokenReportFailures() throws Exception {
        deliver(Activity.RESULT_CANCELED, null);
        assertEquals("failure:" + ResultCode.USER_CANCEL.code, events.get(0));

        events.clear();
        ServiceHolder.appContext = new AppContext(RuntimeEnvironment.application);
        // With a plain RpcService whose invoke is not overridden, the token exchange ends in
        // SDK_UNAVAILABLE.
        ServiceHolder.rpcService = new RpcService();
        deliver(Activity.RESULT_OK, new Intent().putExtra("result", "token"));
        assertEquals("failure:" + ResultCode.SDK_UNAVAILABLE.code, events.get(0));
    }
}
