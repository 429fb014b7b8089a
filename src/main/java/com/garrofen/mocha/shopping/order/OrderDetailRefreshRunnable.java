/*
 * Posted by OrderDetailRefreshCallback; it follows the chain of callbacks back to the detail
 * activity and reloads its order detail.
 */
package com.garrofen.mocha.shopping.order;

final class OrderDetailRefreshRunnable        implements Runnable
{

    OrderDetailRefreshRunnable(OrderDetailRefreshCallback callback)
    {
        this.callback = callback;
    }

    public final void run()
    {
        callback.runnable.callback.activity.loadOrderDetail();
    }

    final OrderDetailRefreshCallback callback;
}
