/*
 * Opens the target of a tapped product row in OrderActivity. The position in the view's tag
 * indexes orderInfo's item list. The item's data type picks what to open, and its dataInfo string
 * serves as either an id or a URL.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;

import com.garrofen.mocha.danpin.gobuy.BuyProDetails;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class OrderProductClickListener        implements android.view.View.OnClickListener
{

    OrderProductClickListener(OrderActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Integer position = (Integer)view.getTag();
        // Types 1 and 2 parse dataInfo as an int, so a non-numeric value throws
        // NumberFormatException. Type 3 passes dataInfo to Browser as a URL. Any other type does
        // nothing.
        switch(activity.orderInfo.getOrderItemList().get(position.intValue()).getDataType())
        {
        case 1:
            NewProductDetailsActivity.start(activity, Integer.parseInt(activity.orderInfo.getOrderItemList().get(position.intValue()).getDataInfo()));
            break;

        case 2:
            BuyProDetails.start3(activity, Integer.parseInt(activity.orderInfo.getOrderItemList().get(position.intValue()).getDataInfo()));
            break;

        case 3:
            Browser.openUrl(activity.orderInfo.getOrderItemList().get(position.intValue()).getDataInfo(), activity);
            break;
        }
    }

    final OrderActivity activity;
}
