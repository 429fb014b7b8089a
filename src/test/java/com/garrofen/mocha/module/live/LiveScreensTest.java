/*
 * Robolectric tests that drive the live-streaming screens through their real start paths: a static
 * start method fires an intent from a plain caller activity, and that intent is then used to build
 * the target screen. Several tests answer the screens' network requests from a ShopServer
 * registered per path, wait on that path, and then check the views or the adapter. The state they
 * share lives in PreferenceStore and in ShopServer. Any test that logs in or starts a server
 * undoes it in a finally block, so later tests start as a guest with no server running.
 */
package com.garrofen.mocha.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.live.LiveEndModel;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.live.holder.LiveAdvanceHolder;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.widget.dialog.UserInfoDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveScreensTest {
    /**
     * Every start method below is called on this activity, so
     * shadowOf(caller).getNextStartedActivity() yields the intent each screen was asked to open.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void finishScreenShowsTheHostAndTheTotalsItIsGiven() {
        LiveInfoModel live = new LiveInfoModel();
        live.liveUserInfo = new AuthorUser();
        live.liveUserInfo.name = "Mia";
        live.endInfo = new LiveEndModel();
        live.endInfo.duration = 75;
        live.endInfo.viewCount = 12000;
        // Going through startActivity and the captured intent checks how the model travels in the
        // extras, not just how the screen renders a model it was handed.
        FinishLiveActivity.startActivity(caller, live);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FinishLiveActivity screen = Robolectric.buildActivity(FinishLiveActivity.class, intent).setup().get();

        assertEquals("Mia", ((TextView) screen.findViewById(R.id.live_finish_txt_name)).getText().toString());
        // 75 seconds is 1 minute and 15 seconds, so the duration shows as two-digit minutes and
        // seconds.
        assertEquals("01:15", ((TextView) screen.findViewById(R.id.live_finish_txt_time)).getText().toString());
        // 12000 views divided by 10000 is 1.2, so the count shows with one decimal and the
        // ten-thousand unit.
        assertEquals("1.2万", ((TextView) screen.findViewById(R.id.live_finish_txt_watch)).getText().toString());
    }

    @Test
    public void praiseBoardsShowTheMonthAndTotalTabsOfAGroup() {
        // The contribution status and group id 7 choose the month and total tabs; the no-argument
        // start in the next test gives the live boards instead.
        TotalPraiseActivity.startActivity(caller, TotalPraiseActivity.PAGE_STATUS_CONTRIBUTION, 7);
        TotalPraiseActivity screen = Robolectric.buildActivity(TotalPraiseActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        android.support.v4.view.PagerAdapter pages = ((android.support.v4.view.ViewPager) screen.findViewById(R.id.profile_post_pager)).getAdapter();
        assertEquals(screen.getString(R.string.month_rank), pages.getPageTitle(0));
        assertEquals(screen.getString(R.string.total_rank), pages.getPageTitle(1));
    }

    @Test
    public void theLiveListsMoreOpensTheLivePraiseBoards() {
        // With no arguments the screen falls back to the live support and fans boards, as the
        // titles asserted below show.
        TotalPraiseActivity.startActivity(caller);
        TotalPraiseActivity screen = Robolectric.buildActivity(TotalPraiseActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        android.support.v4.view.PagerAdapter pages = ((android.support.v4.view.ViewPager) screen.findViewById(R.id.profile_post_pager)).getAdapter();
        assertEquals(screen.getString(R.string.live_month_support_list), pages.getPageTitle(0));
        assertEquals(screen.getString(R.string.live_fans_rank), pages.getPageTitle(1));
    }

    @Test
    public void roomActionsAskAGuestToLogInAndComeBack() {
        // No one is logged in here, so the check refuses and sends the caller to Login, carrying
        // live id 42 under "extra_live_id" so the user can return to that room afterwards.
        assertFalse(LiveAuthChecker.checkLiveAuth(caller, 42));
        Intent login = shadowOf(caller).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals(42, login.getIntExtra("extra_live_id", 0));
    }

    @Test
    public void theUserCardShowsTheUserItIsMadeFor() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserModel user = new UserModel();
        user.userName = "Yan";
        // The dialog is shown as a fragment, so it needs a FragmentActivity and its support
        // fragment manager rather than the plain caller.
        new UserInfoDialogHelper(room).createUserInfoDialog(null, null, user, 2, 3).show(room.getSupportFragmentManager(), "live_card");
        // Runs the pending fragment transaction so the dialog exists before ShadowDialog is asked
        // for it.
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Yan", ((TextView) card.findViewById(R.id.live_dialog_user_name)).getText().toString());
    }

    @Test
    public void anAdvanceIsCheckedFromTheTitleBarsButton() {
        LivePublishAdvanceActivity.start(caller, 1);
        LivePublishAdvanceActivity screen = Robolectric.buildActivity(LivePublishAdvanceActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.live_publish_advance_theme)).setText("Lips");

        // "Lips" is four characters, one fewer than the theme needs, so tapping the title bar's
        // right text ends in the toast checked below.
        screen.findViewById(R.id.title_bar_right_text).performClick();
        assertEquals("预告主题字数不能少于5个字哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdvanceListTurnedAroundStillShowsTheAdvancesItHadLoaded() throws Exception {
        // Both pages get the same two-item reply, so the list ends up with 2 + 2 = 4 items.
        com.garrofen.mocha.module.shopping.ShopServer server = new com.garrofen.mocha.module.shopping.ShopServer()
                .reply("/v6/live/advance/list", "[{\"id\":1,\"subject\":\"Lip care live\",\"user\":{\"id\":5}},"
                        + "{\"id\":2,\"subject\":\"Toner talk\",\"user\":{\"id\":6}}]");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        try {
            org.robolectric.android.controller.ActivityController<LiveAdvanceActivity> controller =
                    Robolectric.buildActivity(LiveAdvanceActivity.class).setup();
            server.await("/v6/live/advance/list");
            // a second page, as scrolling to the last row asks for it
            java.lang.reflect.Method loadMore = com.garrofen.mocha.widget.recyclerview.CZRecyclerView.class.getDeclaredMethod("startLoadMore");
            loadMore.setAccessible(true);
            // Emptied so the await below cannot be satisfied by the first page's request and waits
            // for the load-more one.
            server.paths.clear();
            loadMore.invoke(((com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView)
                    controller.get().findViewById(R.id.live_advance_recycler)).getRecyclerView());
            server.await("/v6/live/advance/list");
            // Recreating the activity rebuilds its views, and the count below proves the rebuilt
            // adapter still holds both loaded pages rather than only a fresh first page.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            android.support.v7.widget.RecyclerView list = ((com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView)
                    controller.get().findViewById(R.id.live_advance_recycler)).getRecyclerView();
            assertEquals(4, ((com.garrofen.mocha.module.live.adapter.LiveAdvanceAdapter) list.getAdapter()).getAdapterItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void followingAnAdvancesHostFromTheListMarksThemFollowed() throws Exception {
        com.garrofen.mocha.module.shopping.ShopServer server = new com.garrofen.mocha.module.shopping.ShopServer()
                .reply("/v6/live/advance/list", "[{\"id\":1,\"subject\":\"Lip care live\",\"user\":{\"id\":5,\"followType\":0}}]")
                .reply("/follow/user", "{\"status\":true,\"info\":\"Followed\",\"followType\":1}");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        // Following is only attempted for a logged-in user, so the login flag is set before the
        // screen is built.
        com.garrofen.mocha.manager.PreferenceStore.getInstance(caller).setLoggedIn(true);
        try {
            LiveAdvanceActivity screen = Robolectric.buildActivity(LiveAdvanceActivity.class).setup().get();
            server.await("/v6/live/advance/list");
            android.support.v7.widget.RecyclerView list = ((com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView)
                    screen.findViewById(R.id.live_advance_recycler)).getRecyclerView();
            // Row 0 is the only row, the advance whose host has followType 0.
            list.getChildAt(0).findViewById(R.id.live_advance_item_follow).performClick();
            server.await("/follow/user");

            // The followType of 1 from the follow reply is written back into the adapter's item,
            // and the reply's info text is shown as a toast.
            assertEquals(com.garrofen.mocha.model.profile.FollowType.FOLLOWED,
                    ((com.garrofen.mocha.module.live.adapter.LiveAdvanceAdapter) list.getAdapter()).getItem(0).user.followType);
            assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        } finally {
            // Logs out again so the tests that follow run as a guest.
            com.garrofen.mocha.manager.PreferenceStore.getInstance(caller).clearAll();
            server.stop();
        }
    }

    @Test
    public void anAnchorTurningTheAdvanceListAroundKeepsThePublishButton() throws Exception {
        // An empty list and isLiveUser true isolate the publish button: it appears only because
        // the want request marks the user as an anchor.
        com.garrofen.mocha.module.shopping.ShopServer server = new com.garrofen.mocha.module.shopping.ShopServer()
                .reply("/v6/live/advance/list", "[]")
                .reply("/v6/live/want", "{\"isLiveUser\":true}");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // the coin view's sound
        com.garrofen.mocha.manager.PreferenceStore.getInstance(caller).setLoggedIn(true);
        try {
            org.robolectric.android.controller.ActivityController<LiveAdvanceActivity> controller =
                    Robolectric.buildActivity(LiveAdvanceActivity.class).setup();
            server.await("/v6/live/want");
            assertEquals(android.view.View.VISIBLE, controller.get().findViewById(R.id.title_bar_right_text).getVisibility());
            // After recreation the button must still be visible, although the want reply has
            // already been consumed.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(android.view.View.VISIBLE, controller.get().findViewById(R.id.title_bar_right_text).getVisibility());
        } finally {
            com.garrofen.mocha.manager.PreferenceStore.getInstance(caller).clearAll();
            server.stop();
        }
    }

    @Test
    public void anAdvanceForTomorrowIsLabelledTomorrowInAZoneAwayFromUtc() throws Exception {
        // in a zone 12 h from UTC, a start on tomorrow's local date lies on today's UTC day or
        // on the one after tomorrow's, so counting UTC days reads 今天 or 后天
        long now = new Date().getTime();
        // Epoch milliseconds count from UTC, so this is the current UTC hour. In the zone picked
        // next, the local date always equals today's UTC date: UTC hour h below 12 becomes h + 12
        // local, and h of 12 or more becomes h - 12.
        boolean morningInUtc = now / 3600000 % 24 < 12;
        TimeZone zone = TimeZone.getTimeZone(morningInUtc ? "GMT+12:00" : "GMT-12:00");
        Calendar start = Calendar.getInstance(zone);
        start.setTimeInMillis(now);
        start.add(Calendar.DAY_OF_MONTH, 1);
        // Example for a UTC morning (zone GMT+12): tomorrow at 11:00 local is 23:00 UTC today. For
        // a UTC afternoon (zone GMT-12): tomorrow at 13:00 local is 01:00 UTC the day after
        // tomorrow. Either way only counting in the local zone gives tomorrow.
        start.set(Calendar.HOUR_OF_DAY, morningInUtc ? 11 : 13);
        start.set(Calendar.MINUTE, 0);
        final Date date = start.getTime();
        final String[] label = new String[1];
        // The default zone is process-wide, so it is restored in finally to keep it from leaking
        // into other tests.
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(zone);
        try {
            // a thread of its own, as the holder keeps a date format per thread in the zone it met
            Thread list = new Thread(() -> label[0] = LiveAdvanceHolder.getTime(date));
            list.start();
            list.join();
        } finally {
            TimeZone.setDefault(before);
        }
        // The label joins the day word, the local start time and a suffix.
        assertEquals("明天" + (morningInUtc ? "11:00" : "13:00") + "开始", label[0]);
    }

    @Test
    public void aReplayWhoseInfoHasNoHostStillOpens() {
        // The live id extra lets the replay screen start; the info delivered below then comes with
        // no liveUserInfo.
        Intent intent = new Intent(caller, LivePlayBackActivity.class).putExtra("live_id", 3);
        LivePlayBackActivity screen = Robolectric.buildActivity(LivePlayBackActivity.class, intent).setup().get();
        LiveInfoModel live = new LiveInfoModel();
        live.liveID = 3;

        // Calls the success callback directly with a model that has only an id, so no request is
        // needed to reach the no-host case.
        screen.onTaskSuccess(live);

        assertFalse(screen.isFinishing());
        // The host name is left empty instead of the screen closing or failing.
        assertEquals("", ((TextView) screen.findViewById(R.id.host_txt_name)).getText().toString());
    }
}
