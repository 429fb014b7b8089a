/*
 * Posted after an order list load ends: shows or hides the activity's empty view for the loaded
 * orders.
 */
package com.garrofen.mocha.shopping.order;

final class MyOrderRefreshRunnable        implements Runnable
{
    MyOrderRefreshRunnable(MyOrderActivity activity) {
        this.activity = activity;
    }

    public final void run()
    {
        MyOrderActivity.updateEmptyView(activity);
    }

    final MyOrderActivity activity;
}
