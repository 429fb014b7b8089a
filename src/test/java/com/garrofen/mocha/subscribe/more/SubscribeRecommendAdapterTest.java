/*
 * Checks one row of SubscribeRecommendAdapter: a subscribed model shows the already-subscribed
 * label on its button, and a click on that button hands the row position to the callback passed to
 * the adapter.
 */
package com.garrofen.mocha.subscribe.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscribeRecommendAdapterTest {

    @Test
    public void rowShowsSubscribeStateAndItsButtonReportsThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The row's head view holds a drawee; no image is loaded, so it needs no builder.
        SimpleDraweeView.initialize(() -> null);
        SubscribeRecommendModel followed = new SubscribeRecommendModel();
        followed.isSubscribed = true;
        final List<Integer> clicked = new ArrayList<>();
        // The callback adds each position it gets to the list, so the test sees exactly what was
        // reported.
        SubscribeRecommendAdapter adapter = new SubscribeRecommendAdapter(activity,
                Arrays.asList(new SubscribeRecommendModel(), followed), clicked::add);

        // Row 1 is the subscribed model. A fresh view is built because convertView is null.
        View row = adapter.getView(1, null, new FrameLayout(activity));
        TextView button = (TextView) row.findViewById(R.id.subscribe);
        assertEquals(activity.getString(R.string.already_subscribed), button.getText().toString());
        button.performClick();
        // Exactly one report, with the row's own position 1.
        assertEquals(Arrays.asList(1), clicked);
    }
}
