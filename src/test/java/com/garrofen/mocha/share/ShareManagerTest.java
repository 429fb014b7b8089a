/*
 * Robolectric test that ShareManager's share chooser lists five platforms. Picking one whose app
 * is not installed shows a toast saying so instead of sharing.
 */
package com.garrofen.mocha.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void thePlatformChooserNeedsTheTargetAppInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager manager = new ShareManager(activity);
        manager.showShareDialog("分享主题活动");
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertEquals(5, chooser.getListView().getAdapter().getCount());

        // Item 1 sets platform to 1. Idling the main looper runs the work posted by the click
        // before the toast is read.
        shadowOf(chooser).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.platform);
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());

        // Reopening the chooser and picking item 4 gives the not-installed toast for the other
        // app.
        manager.showShareDialog("分享主题活动");
        shadowOf(chooser).clickOnItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您没有安装微博", ShadowToast.getTextOfLatestToast());
    }
}
