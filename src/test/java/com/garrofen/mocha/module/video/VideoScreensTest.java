/*
 * These tests exercise video screens under Robolectric: the player opened with a URL, the comment
 * floor page, and two video detail pages that load from a ShopServer. Detail tests set a
 * ShadowMediaPlayer media info provider before building the page and wait for its info path. They
 * then click through, show managed dialogs via ManagedDialogs, or recreate the activity and count
 * the recorded request paths. Each detail test stops its own server in finally.
 */
package com.garrofen.mocha.module.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.module.shopping.ShopServer;
import com.garrofen.mocha.module.video.widget.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoScreensTest {

    @Test
    public void playerPlaysTheUrlItIsOpenedWith() {
        // A plain caller activity records the intent, which must carry the video URL through to
        // the player's IjkVideoView.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayer.openVideoPlayerForResult(caller, null, "http://video.app.example/a.mp4", "http://app.example/v/1", 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();

        IjkVideoView ijk = ((YVideoView) player.findViewById(R.id.video_view)).getIjkVideoView();
        assertEquals("http://video.app.example/a.mp4", ijk.getPlayUrl());
        // Checks the URL through both the view's own getter and its Robolectric shadow.
        assertEquals("http://video.app.example/a.mp4", shadowOf(ijk).getVideoPath());
    }

    @Test
    public void commentPageStartsWithNoComments() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.garrofen.mocha.module.video.verticalvideo.VerticalFloorActivity.startActivity(caller, 5, 0);
        Activity floors = Robolectric.buildActivity(com.garrofen.mocha.module.video.verticalvideo.VerticalFloorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        // A freshly opened page shows a count of 0 formatted by vv_comment_count.
        assertEquals(floors.getString(R.string.vv_comment_count, 0),
                ((android.widget.TextView) floors.findViewById(R.id.floor_txt_title)).getText().toString());
    }

    @Test
    public void reloadingTheVideoAfterAnEditShowsItsRepliesOnce() throws Exception {
        ShopServer server = new ShopServer()
                .reply("/video/info", "{\"id\":3,\"replyList\":[{\"id\":7,\"floorIndex\":1,\"content\":\"Nice\"}]}");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        try {
            DanPinVideoDetails details = Robolectric.buildActivity(DanPinVideoDetails.class,
                    new Intent(RuntimeEnvironment.getApplication(), DanPinVideoDetails.class).putExtra("video_id", 3)).setup().get();
            server.await("/video/info");
            // Edit starts another screen; its recorded intent is answered with RESULT_OK and the
            // same video id, which makes the page request the info again.
            details.findViewById(R.id.edit).performClick();
            // the upload screen hands back the edited video's id
            shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("video_id", 3));
            // A second copy of the single reply would raise the row count above 2.
            server.await("/video/info");

            android.widget.ListView list = (android.widget.ListView) details.findViewById(R.id.danpin_video_listview);
            // the new-replies marker and the one reply, besides the header and footers
            assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        } finally {
            server.stop();
        }
    }

    /** The framework's own managed dialogs, as on a device: Robolectric's showDialog asks only onCreateDialog(int). */
    @org.robolectric.util.reflector.ForType(Activity.class)
    interface ManagedDialogs {
        /**
         * Direct makes the call reach the framework's own method instead of Robolectric's version
         * of it.
         */
        @org.robolectric.util.reflector.Direct
        boolean showDialog(int id, android.os.Bundle args);
    }

    @Test
    public void theCoinDialogOpenedAgainAfterTheLikeCountDialogSendsWhatIsTypedInIt() throws Exception {
        // The info reply carries no extras, and the encourage path is answered with a JSON string.
        ShopServer server = new ShopServer().reply("/video/info", "{\"id\":3}").reply("/encourage/floor/with/video", "\"ok\"");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        try {
            DanPinVideoDetails details = Robolectric.buildActivity(DanPinVideoDetails.class,
                    new Intent(RuntimeEnvironment.getApplication(), DanPinVideoDetails.class).putExtra("video_id", 3)).setup().get();
            server.await("/video/info");
            // Binds ManagedDialogs to this activity so showDialog takes the framework path.
            ManagedDialogs dialogs = org.robolectric.util.reflector.Reflector.reflector(ManagedDialogs.class, details);
            dialogs.showDialog(2021, null); // the admin's coin dialog, left with back
            org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
            dialogs.showDialog(2022, null); // the like-count dialog, left with back
            org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
            // Shown again after the other dialog, the managed coin dialog is reused instead of
            // created anew, and its fields are filled only now.
            dialogs.showDialog(2021, null);
            android.app.AlertDialog coin = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((android.widget.EditText) coin.findViewById(R.id.bill_value)).setText("5");
            ((android.widget.EditText) coin.findViewById(R.id.bill_reason)).setText("Great");
            coin.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            server.await("/encourage/floor/with/video");

            String sent = java.net.URLDecoder.decode(String.valueOf(server.bodies.get("/encourage/floor/with/video")), "UTF-8");
            // The typed amount 5 is sent as opType and the reason as text, both as JSON strings.
            org.junit.Assert.assertTrue(sent, sent.contains("\"opType\":\"5\"") && sent.contains("\"text\":\"Great\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theVideoPageShowsItsOwnAuthorTheEditButton() throws Exception {
        // authUser uid 5 matches the uid stored in preferences below.
        ShopServer server = new ShopServer().reply("/video/info", "{\"id\":3,\"authUser\":{\"uid\":5}}");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        com.garrofen.mocha.session.AppPrefs prefs = com.garrofen.mocha.session.AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUid(5); // the author, with no privilege
        try {
            DanPinVideoDetails details = Robolectric.buildActivity(DanPinVideoDetails.class,
                    new Intent(RuntimeEnvironment.getApplication(), DanPinVideoDetails.class).putExtra("video_id", 3)).setup().get();
            server.await("/video/info");

            assertEquals(android.view.View.VISIBLE, details.findViewById(R.id.edit).getVisibility());
        } finally {
            // Removed even when the test fails, so later tests do not start as this user.
            prefs.remove("uid");
            server.stop();
        }
    }

    @Test
    public void turningTheVideoPageAroundPingsItsAdImpressionOnceMore() throws Exception {
        ShopServer server = new ShopServer()
                .reply("/video/info", "{\"id\":3,\"clientIP\":\"10.0.0.1\",\"onClickAd\":{\"id\":4,\"statsImpURL\":\"http://ads.example/imp\"}}");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3"); // a device has one
        try {
            org.robolectric.android.controller.ActivityController<DanPinVideoDetails> controller = Robolectric.buildActivity(DanPinVideoDetails.class,
                    new Intent(RuntimeEnvironment.getApplication(), DanPinVideoDetails.class).putExtra("video_id", 3)).setup();
            server.await("/video/info");
            // The first impression ping comes from the first build; clearing afterwards leaves
            // only pings that follow recreate.
            server.await("/imp");
            server.paths.clear();
            // Saves the activity's state, destroys it and builds it again from that state.
            controller.recreate();
            server.await("/imp");
            // Gives a duplicate ping time to be recorded before counting.
            Thread.sleep(300);

            // the page built again from its saved state shows the ad once more, so pings once
            assertEquals(1, java.util.Collections.frequency(server.paths, "/imp"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void turningTheVideoPageAroundBeforeItsInfoCameLoadsItAgain() throws Exception {
        ShopServer server = new ShopServer(); // the first answer brings no video
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        try {
            org.robolectric.android.controller.ActivityController<DanPinVideoDetails> controller = Robolectric.buildActivity(DanPinVideoDetails.class,
                    new Intent(RuntimeEnvironment.getApplication(), DanPinVideoDetails.class).putExtra("video_id", 3)).setup();
            // The first load has no scripted reply, so the page is left without its info.
            server.await("/video/info");
            // Scripted only now, so only the load after recreate receives the title.
            server.reply("/video/info", "{\"id\":3,\"title\":\"Lips\"}");
            server.paths.clear();
            controller.recreate();
            server.await("/video/info");

            // State saved before the info arrived must lead to exactly one new load, not zero or
            // two.
            assertEquals(1, java.util.Collections.frequency(server.paths, "/video/info"));
            // controller.get() returns the recreated activity, which shows the title from the
            // second reply.
            assertEquals("Lips", ((android.widget.TextView) controller.get().findViewById(R.id.video_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void turningTheNewVideoPageAroundPingsItsAdImpressionOnceMore() throws Exception {
        // The same recreate check as above, but for the page that loads from the youpin info path.
        ShopServer server = new ShopServer()
                .reply("/youpin/video/info", "{\"id\":3,\"authUser\":{\"uid\":5},\"onClickAd\":{\"id\":4,\"statsImpURL\":\"http://ads.example/imp\"}}");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        try {
            org.robolectric.android.controller.ActivityController<com.garrofen.mocha.module.video.details.VideoDetailsActivity> controller =
                    Robolectric.buildActivity(com.garrofen.mocha.module.video.details.VideoDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                            com.garrofen.mocha.module.video.details.VideoDetailsActivity.class).putExtra("video_id", 3)).setup();
            server.await("/youpin/video/info");
            // The first ping; the paths are then cleared so only pings after recreate are counted.
            server.await("/imp");
            server.paths.clear();
            controller.recreate();
            server.await("/imp");
            Thread.sleep(300);

            // the page built again from its saved state shows the ad once more, so pings once
            assertEquals(1, java.util.Collections.frequency(server.paths, "/imp"));
        } finally {
            server.stop();
        }
    }
}
