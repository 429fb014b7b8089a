/*
 * Runs selfie, skin test, subscription, vote and app wall screens end to end under Robolectric
 * against the stub Server. The class starts that server once through ServerTest, which routes the
 * JVM's proxy to it. Each test signs in through the real login screen and starts its screen the
 * way its caller does. It then polls the main looper until the expected text appears. The shows
 * and listShows helpers search visible TextViews recursively. started rebuilds an activity from
 * the last intent the application was asked to start.
 */
package com.garrofen.mocha.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.quarevan.selectimages.bean.Photo;
import com.garrofen.mocha.R;
import com.garrofen.mocha.bd.apppromotion.AppPromotionActivity;
import com.garrofen.mocha.bd.jiaren.JiarenActivity;
import com.garrofen.mocha.bd.vote.VotePageActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.selfie.upload.UploadSelfiePhoto;
import com.garrofen.mocha.server.ServerTest;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.skintest.SkinTest;
import com.garrofen.mocha.subscribe.SubscribeMainActivity;
import com.garrofen.mocha.subscribe.details.SubscribeDetails;
import com.garrofen.mocha.subscribe.more.SubscribeMoreActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stub.server.Server;

/**
 * Selfie, skin test, subscription and bd screens, each started as its caller starts it, signed in
 * through the login screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Static so that one server serves every test in the class. It is set in startServer and
     * stopped in stopServer.
     */
    private static Server server;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerTest.startStandIn();
    }

    @AfterClass
    public static void stopServer() {
        ServerTest.stopStandIn(server);
    }

    /** ServerTest's trust of the stand-in's HTTPS and its sign-out. */
    private final ServerTest standIn = new ServerTest();

    /** The coin view of the bd screens loads its sound as it is made; the player stand-in needs its media. */
    @Before
    public void setUp() throws Exception {
        // ServerTest's own @Before and @After do not run for this class, so they are called by
        // hand. They swap the JVM's default HTTPS socket factory here and restore it in logOut.
        standIn.trustTheStandIn();
        // Every data source gets an empty MediaInfo, so the shadow player accepts whatever sound
        // source the coin view sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void logOut() {
        standIn.logOut();
    }

    /** Runs the main looper until the condition holds (about 10 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of a 25 ms sleep plus an idle bound the wait. On timeout it returns quietly
        // and leaves the caller's next assertion to fail.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs work that was posted between the last check and the condition turning
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        // A hidden view is rejected before its children are visited, so text inside a GONE or
        // INVISIBLE container never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text has to equal the wanted string; a substring does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** Whether a row of the list, bound as the list binds it, shows the text. */
    private static boolean listShows(ListView list, String text) {
        ListAdapter rows = list.getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Each row is bound fresh with a null convertView, so rows outside the visible part of
            // the list are checked too.
            if (shows(rows.getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /** Signs in by phone on the login screen, with the code the stand-in sent. */
    private void signIn(String phone) throws InterruptedException {
        // setup() runs create through resume, so the fields and buttons are ready for input.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number_edit)).setText(phone);
        login.findViewById(R.id.verify_code_button).performClick();
        // The server records the code it sent for each phone. sentCode stays null until the verify
        // request arrives.
        waitFor(() -> server.sentCode(phone) != null);
        ((EditText) login.findViewById(R.id.verify_code_edit)).setText(server.sentCode(phone));
        login.findViewById(R.id.login_button).performClick();
        // Sign-in counts as done once the stored prefs hold an account.
        waitFor(() -> AppPrefs.getInstance(context).hasAccount());
    }

    /** The screen that the last start asked for. */
    private <T extends Activity> T started(Class<T> type) {
        // The application's queue is read because these screens are started from the application
        // context. Each read removes the intent it returns.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checking the class first gives a clear failure when a different screen was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void theOwnCellOpensTheListOfWhoScoredTheSelfie() throws Exception {
        signIn("13800000001");
        SelfieActivity topic = Robolectric.buildActivity(SelfieActivity.class,
                new Intent(context, SelfieActivity.class).putExtra("target_id", 1)).setup().get();
        // The score view exists only once the topic's list has been bound from the server's reply.
        waitFor(() -> topic.findViewById(R.id.selfie_columlist_item_view_score) != null);

        topic.findViewById(R.id.selfie_columlist_item_view_score).performClick();
        Intent next = shadowOf(topic).getNextStartedActivity();
        SelfieGradeActivity scores = Robolectric.buildActivity(SelfieGradeActivity.class, next).setup().get();
        waitFor(() -> shows(scores, "Mei"));

        assertTrue(shows(scores, "Mei"));
        assertTrue(shows(scores, "80分"));
    }

    @Test
    public void thePublishButtonWaitsForAPhotoThenPublishesTheUploadedOne() throws Exception {
        signIn("13800138001");
        // A bare FragmentActivity acts as the caller, so launchForPublish's start can be read from
        // its shadow.
        Activity topic = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadSelfiePhoto.launchForPublish(topic, 1);
        UploadSelfiePhoto upload = Robolectric.buildActivity(UploadSelfiePhoto.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();

        upload.findViewById(R.id.title_bar_right_text_button).performClick();
        // Pressed before any photo is chosen, the publish button shows a toast. The same button
        // publishes later in the test.
        assertEquals("请上传照片~", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("selfie", ".jpg");
        // A real 16x16 JPEG is written so the upload has a file it can decode.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        upload.findViewById(R.id.chose_photo).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking the first source starts a picker for result. That result is then delivered by
        // hand, with the photo list under the picker's extra key.
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(photo.getPath()));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST", photos));
        TextView status = upload.findViewById(R.id.upload_status);
        waitFor(() -> status.getText().toString().startsWith("上传成功"));
        upload.findViewById(R.id.title_bar_right_text_button).performClick();
        waitFor(upload::isFinishing);

        // RESULT_OK tells the caller the publish went through. Reopening the same topic then shows
        // the link to the scores of the user's own entry.
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        SelfieActivity again = Robolectric.buildActivity(SelfieActivity.class,
                new Intent(context, SelfieActivity.class).putExtra("target_id", 1)).setup().get();
        waitFor(() -> shows(again, "查看打分"));
        assertTrue(shows(again, "查看打分"));
    }

    @Test
    public void theSkinTestGoesOnToTheFacialStepsAndShowsItsOptions() throws Exception {
        signIn("13800138002");
        FragmentActivity test = Robolectric.buildActivity(SkinTest.class).setup().get();
        // Six steps in order. On each one key_2 is chosen and next pressed. The idle lets the
        // fragment change finish before the next step is looked up.
        int[] steps = {R.id.age, R.id.oil, R.id.sens, R.id.acne, R.id.eye, R.id.skin};
        assertEquals("18岁以下", ((TextView) test.getSupportFragmentManager().findFragmentById(R.id.age)
                .getView().findViewById(R.id.key_1)).getText().toString());
        for (int step : steps) {
            View page = test.getSupportFragmentManager().findFragmentById(step).getView();
            page.findViewById(R.id.key_2).performClick();
            page.findViewById(R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View facial = test.getSupportFragmentManager().findFragmentById(R.id.facial).getView();
        assertEquals(View.VISIBLE, facial.getVisibility());
        // After six steps the facial step shows itself as the seventh of eleven.
        assertEquals("7/11", ((TextView) facial.findViewById(R.id.skin_test_number)).getText().toString());
        assertEquals("皱纹", ((TextView) facial.findViewById(R.id.key_1)).getText().toString());
    }

    @Test
    public void aPublishersPageUnsubscribesAndTheNextVisitShowsIt() throws Exception {
        signIn("13800000001");
        // start is given the application context, which is why started reads the application's
        // queue.
        SubscribeDetails.start(context, "2");
        SubscribeDetails page = started(SubscribeDetails.class);
        waitFor(() -> shows(page, "已订阅"));

        page.findViewById(R.id.subscribe_text).performClick();
        waitFor(() -> shows(page, "+ 订阅"));
        // A short pause lets requests begun by the tap finish before the page is opened again.
        Thread.sleep(300);
        SubscribeDetails.start(context, "2");
        SubscribeDetails again = started(SubscribeDetails.class);
        ListView videos = again.findViewById(R.id.listview);
        // The wait ends once the adapter holds more than two rows, meaning the video rows have
        // been bound.
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() > 2);

        assertTrue(listShows(videos, "Five-minute everyday makeup"));
        assertTrue(shows(again, "+ 订阅"));
        again.findViewById(R.id.subscribe_text).performClick();
        waitFor(() -> shows(again, "已订阅"));
    }

    @Test
    public void morePublishersListsTheRecommendedAndOnItsOtherTabTheHotOnes() throws Exception {
        signIn("13800000001");
        SubscribeMainActivity subscriptions = Robolectric.buildActivity(SubscribeMainActivity.class).setup().get();
        // the header is there at once; its more button works once the recommendations have come
        waitFor(() -> subscriptions.findViewById(R.id.more_img) != null
                && subscriptions.findViewById(R.id.more_img).hasOnClickListeners());
        subscriptions.findViewById(R.id.more_img).performClick();
        SubscribeMoreActivity more = started(SubscribeMoreActivity.class);
        ListView publishers = more.findViewById(R.id.listview);
        waitFor(() -> listShows(publishers, "Yan"));

        assertTrue(listShows(publishers, "Yan"));
        // The recommended tab must not list the hot tab's publisher, which shows that the two
        // lists differ.
        assertFalse(listShows(publishers, "Mei"));
        more.findViewById(R.id.right_text).performClick();
        waitFor(() -> listShows(publishers, "Mei"));
        assertTrue(listShows(publishers, "Mei"));
    }

    @Test
    public void aJiarenVoteIsSeenOnTheNextVisit() throws Exception {
        signIn("13800138003");
        JiarenActivity.startActivity(context, false);
        JiarenActivity jiaren = started(JiarenActivity.class);
        waitFor(() -> jiaren.findViewById(R.id.vote) != null);

        jiaren.findViewById(R.id.vote).performClick();
        // R.string.voted is the label the vote button shows once the vote has been counted.
        waitFor(() -> shows(jiaren, context.getString(R.string.voted)));
        Thread.sleep(300);
        JiarenActivity.startActivity(context, false);
        JiarenActivity again = started(JiarenActivity.class);
        waitFor(() -> again.findViewById(R.id.vote) != null);

        assertEquals(context.getString(R.string.voted), ((TextView) again.findViewById(R.id.vote)).getText().toString());
    }

    @Test
    public void theVotePageCountsAVote() throws Exception {
        signIn("13800138004");
        VotePageActivity.showVotePageActivity(context, 1, false);
        VotePageActivity page = started(VotePageActivity.class);
        waitFor(() -> page.findViewById(R.id.vote) != null);

        String before = ((TextView) page.findViewById(R.id.vote_num)).getText().toString();

        page.findViewById(R.id.vote).performClick();
        waitFor(() -> shows(page, context.getString(R.string.voted)));

        assertEquals(context.getString(R.string.voted), ((TextView) page.findViewById(R.id.vote)).getText().toString());
        // Non-digits are stripped from both labels before parsing, so text around the number is
        // ignored. A count of 12 before the vote must read 13 after.
        assertEquals(Integer.parseInt(before.replaceAll("\\D", "")) + 1,
                Integer.parseInt(((TextView) page.findViewById(R.id.vote_num)).getText().toString().replaceAll("\\D", "")));
    }

    @Test
    public void theAppWallListsItsApps() throws Exception {
        signIn("13800138005");
        AppPromotionActivity.startActivity(context);
        AppPromotionActivity wall = started(AppPromotionActivity.class);
        waitFor(() -> shows(wall, "Skin Diary"));

        assertTrue(shows(wall, "Skin Diary"));
        // The reward text joins "+20" with the coin unit string from resources.
        assertTrue(shows(wall, "+20" + context.getString(R.string.coin_value)));
    }
}
