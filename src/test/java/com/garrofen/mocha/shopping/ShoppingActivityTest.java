/*
 * Robolectric tests of the shopping topic page, its item detail page and the discovery page, each
 * fed canned JSON by a ShopServer. Each test registers replies for API paths and starts the
 * activity. It then waits on the path with server.await and checks the views filled from the
 * reply. Each test instance gets a fresh server, which is stopped after the test.
 */
package com.garrofen.mocha.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.danpin.gobuy.BuyProDetails;
import com.garrofen.mocha.module.shopping.ShopServer;
import com.garrofen.mocha.vtao.DiscoveryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {
    /**
     * There is one server per test instance, and JUnit builds a new instance for each test method.
     */
    private final ShopServer server = new ShopServer();

    /**
     * The field initializer creates the server, so any checked exception its constructor declares
     * must also be declared here.
     */
    public ShoppingActivityTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheTopicWithTheDiscountFilledIntoTheTopNotice() throws Exception {
        // The top notice holds the placeholder XX, which the page replaces with the discount 8.
        // The item list is empty, so only the bars are checked.
        server.reply("/gobuy/info", "{\"currentTopic\":{\"id\":3},\"discount\":8,\"topNotice\":\"\u5168\u573aXX\u6298\","
                + "\"bottomNotice\":\"bottom\",\"topicItemList\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class);
        intent.putExtra("topic_id", 3); // as ShoppingActivity's launchers pass it
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        server.await("/gobuy/info");

        assertEquals("bottom", ((TextView) activity.findViewById(R.id.bottom_bar_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopping_top_bar).getVisibility());
        // XX becomes the discount; with no end time the notice stays without a countdown
        assertEquals("\u5168\u573a8\u6298",
                ((TextView) activity.findViewById(R.id.shopping_top_bar_text)).getText().toString());
    }

    @Test
    public void aTopNoticeOfUnderFourCharactersShowsAsItIsOnTheTopicAndOnItsItem() throws Exception {
        // The top notice here has two characters, under four, with the same discount. The detail
        // reply marks its item as belonging to the current topic.
        server.reply("/gobuy/info", "{\"currentTopic\":{\"id\":3},\"discount\":8,\"topNotice\":\"\u9650\u65f6\",\"topicItemList\":[]}");
        server.reply("/gobuy/item/detail", "{\"topicItem\":{\"id\":1,\"discount\":8},\"topNotice\":\"\u9650\u65f6\",\"currentTopic\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class);
        intent.putExtra("topic_id", 3);
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        server.await("/gobuy/info");
        assertEquals("\u9650\u65f6", ((TextView) activity.findViewById(R.id.shopping_top_bar_text)).getText().toString());

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the item page's coin sound
        Intent item = new Intent(RuntimeEnvironment.getApplication(), BuyProDetails.class);
        item.putExtra("pro_id", 1); // as BuyProDetails.start3 passes it
        BuyProDetails details = Robolectric.buildActivity(BuyProDetails.class, item).setup().get();
        server.await("/gobuy/item/detail");
        // The item page also shows the top bar for an item of the current topic.
        assertEquals(View.VISIBLE, details.findViewById(R.id.shopping_top_bar).getVisibility());
    }

    @Test
    public void aTopicInfoWithoutACurrentTopicStillShows() throws Exception {
        // The reply has no currentTopic key at all, and the page must still fill the bottom bar.
        server.reply("/gobuy/info", "{\"discount\":8,\"bottomNotice\":\"bottom\",\"topicItemList\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class);
        intent.putExtra("topic_id", 3);
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        server.await("/gobuy/info");

        assertEquals("bottom", ((TextView) activity.findViewById(R.id.bottom_bar_text)).getText().toString());
    }

    /**
     * Collects, depth-first, the text of every TextView under view, the view itself included, into
     * out in child order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void showsEachItemOfTheTopicWithItsPricesAndStock() throws Exception {
        // The reply holds one item with price 159, discount price 119 and stock 30. The test
        // checks its name and its stock line.
        server.reply("/gobuy/info", "{\"currentTopic\":{\"id\":3},\"discount\":8,\"topicItemList\":[{\"id\":1,\"entityName\":\"Serum\","
                + "\"itemPrice\":159,\"itemDiscountPrice\":119,\"itemStock\":30,\"userDes\":\"Worth it\",\"user\":{\"name\":\"Mei\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class);
        intent.putExtra("topic_id", 3); // as FoundItemClickListener passes it
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        server.await("/gobuy/info");

        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the window at 480 by 1600 pixels makes the list view create its
        // row views, which exist only after layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.list_view), shown);
        assertTrue(shown.toString(), shown.contains("Serum"));
        // rest_count is formatted with the stock 30, so a row text must equal the resource string
        // with that value filled in.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.rest_count, 30)));
    }

    @Test
    public void discoveryHeaderShowsAPageForEachBannerAndATapOpensItsPost() throws Exception {
        // Two banners point to posts 12 and 13, and there are no discovery entries.
        server.reply("/vtao/discovery", "{\"bannerList\":[{\"picUrl\":\"http://api.app.example/pic/b1.jpg\",\"postID\":12},"
                + "{\"picUrl\":\"http://api.app.example/pic/b2.jpg\",\"postID\":13}],\"discoveryList\":[]}");
        DiscoveryActivity activity = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        server.await("/vtao/discovery");

        ViewPager banners = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, banners.getAdapter().getCount());
        // Banner pages are found with their position as tag. Tag 0 is the first banner, whose post
        // id is 12.
        banners.findViewWithTag(0).performClick(); // the first banner's page
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(12, post.getIntExtra("postID", 0));
    }
}
