/*
 * Builds the single swipe-menu button on each subscribed row, which UnsubscribeMenuItemListener
 * handles as menu index 0.
 */
package com.garrofen.mocha.subscribe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.garrofen.mocha.R;
import com.garrofen.mocha.subscribe.swipe.SwipeMenu;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuCreator;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuItem;

final class UnsubscribeMenuCreator implements SwipeMenuCreator {
    final SubscribeMainActivity activity;

    UnsubscribeMenuCreator(SubscribeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(activity
                .getApplicationContext());
        // An opaque red background built from RGB 255, 59, 48.
        item.background = new ColorDrawable(Color.rgb(255, 59, 48));
        // 90 dp is converted to pixels using the screen density, so at density 2.0 the button is
        // 180 px wide.
        item.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        90F, activity.getResources().getDisplayMetrics());
        item.title = activity.context.getResources().getString(
                R.string.subscribe_cancle);
        item.titleSize = 16;
        // ARGB 0xffffffff is opaque white. titleSize is set to 16 with no unit conversion in this
        // method.
        item.titleColor = 0xffffffff;
        menu.addMenuItem(item);
    }
}
