/*
 * Subclassing TypeToken captures the generic type List<MyOrderItemModel>, so Gson can deserialize
 * an order list with its element type intact.
 */
package com.garrofen.mocha.shopping.order;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;

import java.util.List;

final class MyOrderListTypeToken extends TypeToken<List<MyOrderItemModel>>
{

    MyOrderListTypeToken(MyOrderActivity.OrderListTask loader)
    {
        this.loader = loader;
    }

    final MyOrderActivity.OrderListTask loader;
}
