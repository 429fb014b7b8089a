/*
 * Reloads the order list by calling loadOrders on the activity reached through the OrderListTask
 * it was built with.
 */
package com.garrofen.mocha.shopping.order;

final class MyOrderRefreshRunnable        implements Runnable
{
    MyOrderRefreshRunnable(MyOrderActivity.OrderListTask orderlisttask) {
        loader = orderlisttask;
    }

    public final void run()
    {
        loader.activity.loadOrders();
    }

    final MyOrderActivity.OrderListTask loader;
}
