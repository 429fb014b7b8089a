/*
 * Robolectric tests for the main screen's tab host and its start-up work. They cover which
 * fragment each tab or deep-link id shows, how the community pager's page is kept, a profile entry
 * tapped before the profile has loaded, update and patch downloads, and the double-click helper.
 * The shown helper idles the main looper before every fragment lookup so pending transactions have
 * been committed. Tests that log in or write preferences clear PreferenceStore in finally.
 */
package com.garrofen.mocha.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.message.MessageCenterFragment;
import com.garrofen.mocha.module.community.CommunityFragment;
import com.garrofen.mocha.module.profile.ProfileFragment;
import com.garrofen.mocha.module.shopping.ShoppingFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainActivityTest {

    /**
     * Runs before every test, because each builds a MainActivity whose coin view creates a media
     * player.
     */
    @Before
    public void coinSound() {
        // the coin view loads its sound on creation; the player stand-in needs to know the media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Fails with the tag as the message when the fragment is missing or not visible, and returns
     * it for further checks.
     */
    private static Fragment shown(MainActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, fragment != null && fragment.isVisible());
        return fragment;
    }

    @Test
    public void opensHomeAndShowsEachTabsFragmentOnItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = shown(activity, "home");
        assertTrue(home instanceof HomeFragment);

        // tabs, tags and types are parallel arrays: the click on tabs[i] must show the fragment
        // tagged tags[i], of class types[i].
        int[] tabs = {R.id.tab_community, R.id.tab_shop, R.id.tab_message, R.id.tab_profile};
        String[] tags = {"community", "shop", "message", "profile"};
        Class<?>[] types = {CommunityFragment.class, ShoppingFragment.class, MessageCenterFragment.class,
                ProfileFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertTrue(tags[i], types[i].isInstance(shown(activity, tags[i])));
            // Tabs are switched by hiding fragments rather than removing them, so home stays
            // attached but hidden.
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        }
        // back from another tab returns to home, keeping the fragments made so far
        activity.onBackPressed();
        assertSame(home, shown(activity, "home"));
    }

    @Test
    public void communityOpensOnTheQuestionPageOnlyWhenAskedFor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectedCommunity(); // as a home list row of source type 26 does
        ViewPager pager = shown(activity, "community").getView().findViewById(R.id.community_pager);
        // Page 1 of the community pager is the question page that selectedCommunity asks for.
        assertEquals(1, pager.getCurrentItem());

        // Moves away from page 1 so the check below tells "kept the last page" apart from "reset
        // to the question page".
        pager.setCurrentItem(2);
        activity.findViewById(R.id.tab_home).performClick();
        shown(activity, "home");
        activity.findViewById(R.id.tab_community).performClick();
        shown(activity, "community");
        // A plain tab click brings community back on the page it was left on, not on page 1 again.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void profileEntriesWaitForTheProfileToLoad() {
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        store.setLoggedIn(true);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.tab_profile).performClick();
            shown(activity, "profile");
            // The profile request has not been answered here, so this tap must not start any
            // activity.
            activity.findViewById(R.id.collect_view).performClick(); // before the profile has come back
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            store.clearAll(); // a later test expects a guest
        }
    }

    /** The app targets API 28, whose downloads may go to a folder of their own on the external storage. */
    @Implements(DownloadManager.Request.class)
    public static class ShadowLegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * Robolectric injects the real request, so the override below can return it for chained
         * builder calls.
         */
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            return request;
        }
    }

    @Test
    @Config(shadows = ShadowLegacyStorageRequest.class)
    public void aNewAppVersionAndANewPatchBothDownload() {
        Context context = RuntimeEnvironment.getApplication();
        // Installed version 75: the stored new version 76 is higher, and the patch's app_version
        // 75 matches, so both an app download and a patch download are expected.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 75;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("newVersion", "{\"version\":76,\"md5\":\"\"}")
                .putString("tinkerPatch", "{\"app_version\":75,\"md5\":\"\",\"patch_version\":2}").commit();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://other.example/"))); // takes id 0: a device's ids start at 1
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Cursor downloads = manager.query(new DownloadManager.Query());
            List<String> apks = new ArrayList<>();
            while (downloads.moveToNext()) {
                String uri = downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI));
                // Only the app's downloads are collected; the dummy request made above uses
                // another host and is skipped.
                if (uri.startsWith("http://apk.example/")) apks.add(uri);
            }
            // Sorted because the order in which the two downloads are enqueued is not what is
            // tested.
            Collections.sort(apks);
            // Patch version 2 for app version 75 gives the patch file name; version 76 gives the
            // app file name.
            assertEquals(Arrays.asList("http://apk.example/MochaPatch_V75_2.apk", "http://apk.example/Mocha_V76.apk"), apks);
        } finally {
            PreferenceStore.getInstance(context).clearAll();
        }
    }

    @Test
    public void deepLinkIdPicksTheTabAndAnUnknownIdFallsBackToHome() {
        // Id 2 selects the shop tab; id 9 matches no tab, so the screen opens on home.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mocha://open_app?id=2"));
        MainActivity shop = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertTrue(shown(shop, "shop") instanceof ShoppingFragment);

        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("mocha://open_app?id=9"));
        MainActivity other = Robolectric.buildActivity(MainActivity.class, unknown).setup().get();
        assertTrue(shown(other, "home") instanceof HomeFragment);
    }

    @Test
    public void aNewIntentWhoseIdIsNoNumberKeepsTheTabShown() {
        // as a link routed from another screen brings its id back to the running main screen
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shown(main.get(), "home");
        // The "id" extra is a string, not a number, so the running screen stays on the tab it was
        // showing.
        main.newIntent(new Intent().putExtra("id", "shop"));
        assertTrue(shown(main.get(), "home") instanceof HomeFragment);
    }

    @Test
    public void aClickLongAfterADoubleClickIsAFirstClickAgain() {
        final List<String> clicks = new ArrayList<>();
        DoubleClick doubleClick = new DoubleClick(new DoubleClick.DoubleClickListener() {
            @Override
            public void onFirstClick() {
                clicks.add("first");
            }

            @Override
            public void onSecondClick() {
                clicks.add("second");
            }
        });
        doubleClick.handleClick();
        doubleClick.handleClick();
        // Advances the main looper's clock by 5 seconds, so the third click arrives well after the
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        doubleClick.handleClick();
        // The first two clicks count as a first and a second click; after the pause the third
        // counts as a first click again.
        assertEquals(Arrays.asList("first", "second", "first"), clicks);
    }
}
