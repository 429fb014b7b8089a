/*
 * Delivers hand-built replies to WXPayEntryActivity under Robolectric and checks what the
 * application broadcasts afterwards. replyTo sets the activity up, clears earlier broadcasts,
 * passes the reply to a(resp), asserts the activity is finishing and returns what was broadcast. A
 * reply of type 5 must yield one in-package "wx_pay" broadcast, and a reply of type 1 none.
 */
package com.garrofen.mocha.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * The type given here is what the overridden a() returns. The error code goes into the
     * inherited field a; with -2 the first test expects -2 back under the errorCode extra.
     */
    static class Resp extends com.tencent.mm.sdk.d.b_2 {
        final int type;

        Resp(int type, int errorCode) {
            this.type = type;
            this.a = errorCode;
        }

        @Override
        public int a() {
            return type;
        }
    }

    private List<Intent> replyTo(Resp resp) {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        // only what the reply sends: App's start has sent broadcasts of its own (push results)
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        activity.a(resp);
        assertTrue(activity.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void payReplyIsRebroadcastInsideTheAppWithItsErrorCode() {
        List<Intent> sent = replyTo(new Resp(5, -2));
        assertEquals(1, sent.size());
        assertEquals("wx_pay", sent.get(0).getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.get(0).getPackage());
        assertEquals(-2, sent.get(0).getIntExtra("errorCode", 0));
    }

    @Test
    public void otherRepliesOnlyCloseTheScreen() {
        assertTrue(replyTo(new Resp(1, 0)).isEmpty());
    }
}
