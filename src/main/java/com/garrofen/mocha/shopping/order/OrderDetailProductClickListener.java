/*
 * Opens the target of a tapped product row on OrderDetailActivity, using the position in the
 * view's tag to index orderDetail's item list. Data type 1 opens the product details and type 2
 * opens BuyProDetails, both with dataInfo parsed as an int. Type 3 opens dataInfo as a URL in
 * Browser, and any other type is ignored.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;

import com.garrofen.mocha.danpin.gobuy.BuyProDetails;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class OrderDetailProductClickListener        implements android.view.View.OnClickListener
{

    OrderDetailProductClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Integer position = (Integer)view.getTag();
        // A non-numeric dataInfo for type 1 or 2 throws NumberFormatException, and a tag outside
        // the list throws from get.
        switch(activity.orderDetail.getItemList().get(position.intValue()).getDataType())
        {
        case 1:
            NewProductDetailsActivity.start(activity, Integer.parseInt(activity.orderDetail.getItemList().get(position.intValue()).getDataInfo()));
            break;

        case 2:
            BuyProDetails.start3(activity, Integer.parseInt(activity.orderDetail.getItemList().get(position.intValue()).getDataInfo()));
            break;

        case 3:
            Browser.openUrl(activity.orderDetail.getItemList().get(position.intValue()).getDataInfo(), activity);
            break;
        }
    }

    final OrderDetailActivity activity;
}
