/*
 * Robolectric test that WBShareActivity turns the status of each share reply into a toast, or into
 * none. The latest toast is checked after each reply.
 */
package com.garrofen.mocha.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.sina.weibo.sdk.api.a.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WBShareActivityTest {

    /**
     * Builds a c_2 with the given status and message assigned to its b and c fields, as each reply
     * below needs.
     */
    private static c_2 reply(int status, String message) {
        c_2 resp = new c_2();
        resp.b = status;
        resp.c = message;
        return resp;
    }

    @Test
    public void shareStatusesBecomeToastsAndUnknownOnesAreSilent() {
        WBShareActivity activity = Robolectric.buildActivity(WBShareActivity.class, new Intent()).setup().get();
        // only the replies' toasts: App's start may have shown one (a request of a kept session)
        ShadowToast.reset();
        // Status 7 leaves no toast, status 2 gives the failure text with the message appended, and
        // status 0 gives the success text.
        activity.a(reply(7, null));
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.a(reply(2, "auth"));
        assertEquals("分享失败Error Message: auth", ShadowToast.getTextOfLatestToast());
        activity.a(reply(0, null));
        assertEquals("微博分享成功", ShadowToast.getTextOfLatestToast());
    }
}
