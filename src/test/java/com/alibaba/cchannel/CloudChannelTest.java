/*
 * Robolectric tests of the push path from gateway to notification. The first test starts a stub
 * gateway and connects to it through PushStart. It pushes two notifications and waits for each to
 * be acknowledged with the byte 3. It then taps the reply notification and expects the post screen
 * to open and the same push to be acknowledged again with the byte 4. The second test skips the
 * gateway and hands an encoded notification straight to CPushMessageReceiver.
 */
package com.alibaba.cchannel;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Intent;

import com.alibaba.cchannel.core.ServiceContainer;
import com.alibaba.cchannel.push.receiver.CPushMessageCodec;
import com.alibaba.cchannel.push.receiver.CPushMessageReceiver;
import com.garrofen.mocha.PushStart;
import com.garrofen.mocha.module.community.PostDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class CloudChannelTest {

    @Test
    public void gatewayPushIsAckedNotifiedAndItsTapOpensItsTarget() throws Exception {
        Gateway gateway = Gateway.start();
        // The finally block stops the gateway even when an assertion fails.
        try {
            ServiceController<ServiceContainer> container = PushStart.connect(gateway);
            Gateway.Session session = gateway.sessions().get(0);
            assertEquals("com.garrofen.mocha", session.packageName);

            long reply = gateway.push(PushStart.MESSAGE);
            // awaitAck waits for the acknowledgement of the given push id carrying the given byte.
            // The appID it returns must match the one the session registered with.
            assertEquals(session.appId, PushStart.awaitAck(gateway, reply, (byte) 3).appID);
            // a second notification keeps the first one's target its own
            long sale = gateway.push("{\"title\":\"Sale\",\"summary\":\"Serums 20% off\",\"openType\":3,\"openUrl\":\"mocha://product_details?id=2\"}");
            PushStart.awaitAck(gateway, sale, (byte) 3);

            // Of all the posted notifications, the one titled New reply is kept, so the Sale
            // notification is passed over.
            Notification posted = null;
            for (Notification notification : PushStart.notifications()) {
                if ("New reply".equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                    posted = notification;
                }
            }
            assertEquals("Mei replied to your post", posted.extras.getString(Notification.EXTRA_TEXT));

            Intent opened = PushStart.tap(container, posted);
            assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("{\"id\":\"1\"}", opened.getStringExtra("extraMap"));
            // After the tap, the same push id is acknowledged again, this time with the byte 4.
            PushStart.awaitAck(gateway, reply, (byte) 4);
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void pushThatOpensAnAppNotInstalledIsStillNotified() throws Exception {
        String json = "{\"title\":\"Try the new app\",\"summary\":\"Skin diary\",\"openType\":1,\"openUrl\":\"com.example.skindiary\"}";
        // The broadcast intent carries the message id, the app id and the JSON, encoded by
        // CPushMessageCodec, as message_data.
        Intent pushed = new Intent("com.alibaba.cchannel.action.NOTIFICATION").putExtra("messageId", 9L).putExtra("appID", 1)
                .putExtra("message_data", CPushMessageCodec.encodeNotication(json.getBytes("utf-8"), CPushMessageCodec.CHAR_SET_UTF8));
        new CPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), pushed);

        assertEquals("Try the new app", PushStart.notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
