package com.garrofen.mocha.module.freetry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.freetry.details.TryDetailActivity;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FreeTryScreensTest {
    private final ShopServer server = new ShopServer();

    public FreeTryScreensTest() throws Exception {
    }

    @Before
    public void coinSound() {
        // the coin view loads its sound on creation; the player stand-in needs to know the media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void trialDetailShowsTheTrialProductInItsHeader() throws Exception {
        server.reply("/v6/freetry/info", "{\"isEnd\":false,\"freeTry\":{\"title\":\"Rose toner\",\"tryCount\":20,"
                + "\"applyCount\":8,\"tryStatus\":1},\"applyReason\":[]}");
        Application app = RuntimeEnvironment.application;
        TryDetailActivity.showTryDetailActivity(app, 7);
        TryDetailActivity activity = Robolectric.buildActivity(TryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v6/freetry/info");

        ListView list = (ListView) activity.findViewById(R.id.try_detail_listview);
        View header = list.getAdapter().getView(1, null, list);
        assertEquals("Rose toner", ((TextView) header.findViewById(R.id.product_name)).getText().toString());
    }
}
