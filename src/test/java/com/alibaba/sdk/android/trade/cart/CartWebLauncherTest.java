/*
 * One Robolectric test of CartWebLauncher.addItemToCart. With a plain SecurityGuardService, it
 * starts an activity for result whose intent carries the callback URL as callbackUrl and no title.
 */
package com.alibaba.sdk.android.trade.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.security.SecurityGuardService;
import com.alibaba.sdk.android.trade.impl.TradeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// without App, so that its SDK init thread doesn't set the security service back to none
@Config(application = Application.class)
public class CartWebLauncherTest {

    @Test
    public void addingAnItemPassesTheCallbackUrlOnAndNotAsTheTitle() {
        // The security service is a static field, so it is set before the launcher reads it.
        TradeConfig.securityGuardService = new SecurityGuardService();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CartWebLauncher.addItemToCart(activity, null, "http://shop.test/done", "123", null, null);

        // The page is started for result, so it is taken from the for-result queue.
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(page.getStringExtra("title"));
        assertEquals("http://shop.test/done", page.getStringExtra("callbackUrl"));
    }
}
