/*
 * Title bar listener for OrderActivity: the left button finishes the activity, and the right
 * button does nothing.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class OrderTitleBarListener        implements TitleBar.TitleBarListener
{

    OrderTitleBarListener(OrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick()
    {
        activity.finish();
    }

    public final void onRightBtnClick(View view)
    {
    }

    final OrderActivity activity;
}
