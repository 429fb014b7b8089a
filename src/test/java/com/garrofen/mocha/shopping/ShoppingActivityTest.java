package com.garrofen.mocha.shopping;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {
    private final ShopServer server = new ShopServer();

    public ShoppingActivityTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheTopicWithTheDiscountFilledIntoTheTopNotice() throws Exception {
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
}
