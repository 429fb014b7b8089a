package com.garrofen.mocha.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashListModelTest {

    @Test
    public void isUsefulOnlyBetweenStartAndExpireWhileIsExpireLooksAtExpireAlone() {
        SplashListModel splash = new SplashListModel();
        // The start lies far in the past and the expiry far in the future, so the splash is
        // usable.
        splash.startTime = "2000-01-01 00:00:00";
        splash.expireTime = "2999-01-01 00:00:00";
        assertTrue(splash.isUseful());
        assertFalse(splash.isExpire());

        // An expiry written as a date alone is still read, since isExpire turns true.
        splash.expireTime = "2001-01-01";
        assertFalse(splash.isUseful());
        assertTrue(splash.isExpire());

        // a missing start time makes the splash unusable, even though it is not expired
        splash.startTime = null;
        splash.expireTime = "2999-01-01 00:00:00";
        assertFalse(splash.isUseful());
        assertFalse(splash.isExpire());
    }
}
