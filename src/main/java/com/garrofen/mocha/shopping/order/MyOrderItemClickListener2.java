/*
 * Handles taps on the operation label of a row in MyOrderActivity's order list. The row position
 * comes from the view's tag, which the list adapter sets. Rows with status 99 or 100 get a
 * confirmation dialog whose positive button deletes the order through DeleteOrderConfirmListener.
 * Every other row opens OrderDetailActivity for that order's id.
 */
package com.garrofen.mocha.shopping.order;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;

import java.util.List;

final class MyOrderItemClickListener2        implements View.OnClickListener
{
    MyOrderItemClickListener2(MyOrderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Integer position = (Integer)view.getTag();
        List list;
        // Does nothing when the model or its list is missing, or when the tagged position is out
        // of range, so a tag left over from a longer list cannot index past the end.
        if(activity.orderModel != null && (list = activity.orderModel.getMyOrderList()) != null && position.intValue() >= 0 && position.intValue() < list.size())
            if(((MyOrderItemModel)list.get(position.intValue())).getOrderStatus() == 99 || ((MyOrderItemModel)list.get(position.intValue())).getOrderStatus() == 100)
            {
                AlertDialog.Builder builder;
                // The Builder constructor that takes a theme exists only above API 10, so older
                // devices get the default dialog style.
                if(Build.VERSION.SDK_INT > 10)
                    builder = new AlertDialog.Builder(activity, R.style.dialog);
                else
                    builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.hint)).setMessage(activity.getString(R.string.delete_order_alert)).setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(activity.getString(R.string.confirm), new DeleteOrderConfirmListener(this, list, position)).setNegativeButton(activity.getString(R.string.cancel), null).create().show();
            } else
            {
                OrderDetailActivity.launch((Context) activity, ((MyOrderItemModel)list.get(position.intValue())).getId());
            }
    }

    final MyOrderActivity activity;

}
