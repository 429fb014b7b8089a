/*
 * Runs when the user confirms the delete dialog and asks MyOrderActivity to delete the order at
 * the captured position in the captured list.
 */
package com.garrofen.mocha.shopping.order;

import android.content.DialogInterface;

import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;

import java.util.List;

final class DeleteOrderConfirmListener        implements android.content.DialogInterface.OnClickListener
{
    DeleteOrderConfirmListener(MyOrderItemClickListener2 parent, List orders, Integer position)
    {
        this.parent = parent;
        this.orders = orders;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The list and position are the ones captured when the dialog opened.
        MyOrderActivity.requestOrderStatus(parent.activity, ((MyOrderItemModel)orders.get(position.intValue())).getId());
    }

    final MyOrderItemClickListener2 parent;
    final List orders;
    final Integer position;
}
