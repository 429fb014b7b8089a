/*
 * Drives WeiboSSO under Robolectric, where no Weibo client is installed, counting listener
 * outcomes in fields. JUnit makes a new instance per test, so the counters start at zero.
 * authorize fails with a toast and stores nothing. The inner AuthListener stores the token from a
 * valid reply before onComplete runs, and shows the reply's code when no token comes.
 */
package com.garrofen.mocha.weiboopenapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.garrofen.mocha.weiboopenapi.auth.WeiboTokenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiboSSOTest {
    private Activity activity;
    private WeiboSSO sso;
    private int completed;
    private int failed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sso = new WeiboSSO(activity, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example/", "all");
        sso.setListener(new WeiboSSO.SSOListener() {
            @Override
            public void onComplete() {
                // the token is already stored when the listener runs
                assertTrue(WeiboTokenStore.isAuthorized(activity));
                completed++;
            }

            @Override
            public void onFailed() {
                failed++;
            }
        });
    }

    @Test
    public void authorizeWithoutTheWeiboClientFails() {
        sso.authorize();
        // Drains the main looper so a failure callback or toast posted there has run before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed);
        assertEquals("Auth exception : Weibo is not installed", ShadowToast.getTextOfLatestToast());
        // A failed authorize leaves no stored token.
        assertFalse(WeiboTokenStore.isAuthorized(activity));
    }

    @Test
    public void aValidTokenIsStoredAndAReplyWithoutOneShowsItsCode() {
        Bundle values = new Bundle();
        values.putString("uid", "42");
        values.putString("access_token", "token-1");
        values.putString("expires_in", "3600");
        // AuthListener is an inner class, so it is created against this sso and reports to the
        // listener set on it.
        sso.new AuthListener().onComplete(values);
        assertEquals(1, completed);
        assertEquals("token-1", WeiboTokenStore.getToken(activity).c());
        assertEquals("42", WeiboTokenStore.getToken(activity).b());

        Bundle denied = new Bundle();
        denied.putString("code", "21330");
        // A reply without access_token counts as a failure, and its code is put into the toast
        // text.
        sso.new AuthListener().onComplete(denied);
        assertEquals(1, failed);
        // The shown message puts the reply's code after a line break.
        assertEquals("微博授权失败\nObtained the code: 21330", ShadowToast.getTextOfLatestToast());
    }
}
