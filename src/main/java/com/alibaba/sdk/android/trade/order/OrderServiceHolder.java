/*
 * Lazy singleton holder: the private constructor allows only the instance held by the nested
 * InstanceHolder.
 */
package com.alibaba.sdk.android.trade.order;

public final class OrderServiceHolder {

    private OrderServiceHolder() {}

    static final class InstanceHolder {
        static final OrderServiceHolder INSTANCE = new OrderServiceHolder();
    }

}
