/*
 * Binds MyOrderItemModel entries to rows of the my_order_item layout. Each row shows the order
 * type and number, a status label with matching operation text, thumbnails of the bought items,
 * the creation time, and a total price with an optional shipping line. Child views are cached in
 * an OrderItemHolder stored as the row's tag. The row position is written onto the operation
 * label's tag, so the one shared click listener passed in can find the order. The list is held by
 * reference, so later changes to it appear after notifyDataSetChanged.
 */
package com.garrofen.mocha.shopping.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.shopping.BoughtItemModel;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public final class OrderListAdapter extends BaseAdapter
{

    public OrderListAdapter(Context context, List<MyOrderItemModel> list, android.view.View.OnClickListener onclicklistener)
    {
        this.context = context;
        orders = list;
        clickListener = onclicklistener;
    }

    /**
     * A null list counts as empty, so the adapter can exist before any orders arrive.
     */
    public final int getCount()
    {
        int i;
        if(orders != null)
            i = orders.size();
        else
            i = 0;
        return i;
    }

    /**
     * Returns null when there is no list; with a list, an index out of range still throws from
     * List.get.
     */
    public final Object getItem(int i)
    {
        Object obj;
        if(orders != null)
            obj = orders.get(i);
        else
            obj = null;
        return obj;
    }

    /**
     * The position doubles as the id, so ids change whenever the list order changes.
     */
    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        OrderItemHolder holder;
        android.widget.LinearLayout.LayoutParams layoutparams;
        // Only a new row is inflated and searched for child views; a recycled row takes its holder
        // back from its tag.
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.my_order_item, null);
            holder = new OrderItemHolder();
            holder.orderIdText = (TextView)view.findViewById(R.id.order_id);
            holder.payHintText = (TextView)view.findViewById(R.id.order_pay_hint);
            holder.statusText = (TextView)view.findViewById(R.id.order_status_t);
            holder.productImageContainer = (LinearLayout)view.findViewById(R.id.product_img);
            holder.timeText = (TextView)view.findViewById(R.id.order_time);
            holder.priceText = (TextView)view.findViewById(R.id.order_price);
            holder.operationText = (TextView)view.findViewById(R.id.order_op);
            holder.shippingText = (TextView)view.findViewById(R.id.shipping_price);
            view.setTag(holder);
            // The listener is attached once per inflated row. Only the position tag changes on
            // reuse, which is why that tag is set outside this branch.
            holder.operationText.setOnClickListener(clickListener);
        } else
        {
            holder = (OrderItemHolder)view.getTag();
        }
        // The click listener reads this boxed position back to find the order.
        holder.operationText.setTag(Integer.valueOf(i));
        holder.operationText.setVisibility(0);
        holder.payHintText.setText(orders.get(i).getTimeToPayHint());
        // Status chooses the label and the operation text. Status 0 shows the pay hint and the pay
        // action. Statuses 1 to 4 show the detail action. Statuses 99 and 100 show the delete
        // action. Any other value hides the hint and the operation label and clears the status
        // text.
        switch(orders.get(i).getOrderStatus())
        {
        default:
            holder.payHintText.setVisibility(8);
            holder.statusText.setText(null);
            holder.operationText.setVisibility(8);
            break;

        case 0:
            holder.payHintText.setVisibility(0);
            holder.statusText.setText(context.getString(R.string.order_status_not_pay));
            holder.operationText.setText(context.getString(R.string.go_pay));
            break;

        case 2:
            holder.payHintText.setVisibility(8);
            holder.statusText.setText(context.getString(R.string.order_status_payed));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 3:
            holder.payHintText.setVisibility(8);
            holder.statusText.setText(context.getString(R.string.order_status_shipping));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 1:
            holder.payHintText.setVisibility(8);
            holder.statusText.setText(context.getString(R.string.order_status_paying));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 4:
            holder.payHintText.setVisibility(8);
            holder.statusText.setText(context.getString(R.string.order_status_finish));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 99:
            holder.payHintText.setVisibility(8);
            holder.statusText.setText(context.getString(R.string.order_status_cancel));
            holder.operationText.setText(context.getString(R.string.delete_roder));
            break;

        case 100:
            holder.payHintText.setVisibility(8);
            holder.statusText.setText(context.getString(R.string.order_status_invalid));
            holder.operationText.setText(context.getString(R.string.delete_roder));
            break;
        }
        String s = orders.get(i).getOrderNO();
        // Order type picks the label the order number goes into. Types 2, 3 and 4 also hide the pay
        // hint, even when status 0 made it visible. An unknown type shows the bare number.
        switch(orders.get(i).getOrderType())
        {
        case 2:
            s = context.getString(R.string.order_type_free, orders.get(i).getOrderNO());
            holder.payHintText.setVisibility(8);
            break;

        case 1:
            s = context.getString(R.string.order_type_buy, orders.get(i).getOrderNO());
            break;

        case 3:
            s = context.getString(R.string.order_type_coin, orders.get(i).getOrderNO());
            holder.payHintText.setVisibility(8);
            break;

        case 4:
            s = context.getString(R.string.order_type_prize, orders.get(i).getOrderNO());
            holder.payHintText.setVisibility(8);
            break;
        }
        // The type's label holds the order number; an unknown type shows the number alone.
        holder.orderIdText.setText(s);
        List list = orders.get(i).getItemList();
        // Clears the thumbnails from the previous binding; without this, a recycled row would keep
        // adding images.
        holder.productImageContainer.removeAllViews();
        if(list != null && list.size() > 0)
        {
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                BoughtItemModel boughtitemmodel = (BoughtItemModel)iterator.next();
                ImageView imageview = new ImageView(context);
                // Each thumbnail is a 40 dip square with a 5 dip gap on its right, converted to
                // pixels for the screen density.
                layoutparams = new android.widget.LinearLayout.LayoutParams(CommonUtils2.dipToPx(context, 40F), CommonUtils2.dipToPx(context, 40F));
                layoutparams.rightMargin = CommonUtils2.dipToPx(context, 5F);
                imageview.setLayoutParams(layoutparams);
                imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                // FIT_XY stretches the loaded thumbnail to fill the whole square, whatever its
                // aspect ratio.
                ProductImageLoader.getInstance(context).displayThumbnail300(imageview, boughtitemmodel.getDataPicURL());
                holder.productImageContainer.addView(imageview);
            }

        }
        holder.timeText.setText(context.getString(R.string.order_time, orders.get(i).getCreateTime()));
        TextView textview = holder.priceText;
        StringBuilder stringbuilder = new StringBuilder("\uFFE5");
        // The pattern 0.## drops trailing zeros, so 12.5 prints as 12.5 and 12.0 prints as 12.
        DecimalFormat decimalformat = new DecimalFormat("0.##");
        float f = (float) orders.get(i).getOrderPrice();
        Object aobj[];
        // Shipping is added to the order price unless getiSShippingMochaValue returns 1. For
        // example, price 99.5 with shipping 10 shows 109.5 when the flag is 0, and 99.5 when the
        // flag is 1.
        textview.setText(stringbuilder.append(decimalformat.format((orders.get(i).getiSShippingMochaValue() != 1 ? orders.get(i).getOrderShipping() : 0.0F) + f)).toString());
        // The shipping line appears only when shipping went into the total. It is formatted to two
        // decimals, so 10 becomes 10.00, and placed into the include_shipping template.
        if(orders.get(i).getiSShippingMochaValue() != 1)
        {
            holder.shippingText.setVisibility(View.VISIBLE);
            aobj = new Object[1];
            aobj[0] = new DecimalFormat("0.00").format(orders.get(i).getOrderShipping());
            holder.shippingText.setText(String.format(context.getString(R.string.include_shipping), aobj));
        } else
        {
            holder.shippingText.setVisibility(View.GONE);
        }
        return view;
    }

    private Context context;
    List<MyOrderItemModel> orders;
    private View.OnClickListener clickListener;

    /**
     * Holds a row's child views so that getView skips repeated findViewById calls on recycled
     * rows.
     */
    private final class OrderItemHolder
    {
        TextView orderIdText;
        TextView payHintText;
        TextView statusText;
        LinearLayout productImageContainer;
        TextView timeText;
        TextView priceText;
        TextView operationText;
        TextView shippingText;

        private OrderItemHolder()
        {
        }
    }

}
