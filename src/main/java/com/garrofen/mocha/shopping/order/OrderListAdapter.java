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

    public OrderListAdapter(Context context, List<MyOrderItemModel> orders, android.view.View.OnClickListener clickListener)
    {
        this.context = context;
        this.orders = orders;
        this.clickListener = clickListener;
    }

    /**
     * A null list counts as empty, so the adapter can exist before any orders arrive.
     */
    public final int getCount()
    {
        int count;
        if(orders != null)
            count = orders.size();
        else
            count = 0;
        return count;
    }

    /**
     * Returns null when there is no list; with a list, an index out of range still throws from
     * List.get.
     */
    public final Object getItem(int position)
    {
        Object item;
        if(orders != null)
            item = orders.get(position);
        else
            item = null;
        return item;
    }

    /**
     * The position doubles as the id, so ids change whenever the list order changes.
     */
    public final long getItemId(int position)
    {
        return (long)position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        OrderItemHolder holder;
        android.widget.LinearLayout.LayoutParams layoutParams;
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
        holder.operationText.setTag(Integer.valueOf(position));
        holder.operationText.setVisibility(View.VISIBLE);
        holder.payHintText.setText(orders.get(position).getTimeToPayHint());
        // Status chooses the label and the operation text. Status 0 shows the pay hint and the pay
        // action. Statuses 1 to 4 show the detail action. Statuses 99 and 100 show the delete
        // action. Any other value hides the hint and the operation label and clears the status
        // text.
        switch(orders.get(position).getOrderStatus())
        {
        default:
            holder.payHintText.setVisibility(View.GONE);
            holder.statusText.setText(null);
            holder.operationText.setVisibility(View.GONE);
            break;

        case 0:
            holder.payHintText.setVisibility(View.VISIBLE);
            holder.statusText.setText(context.getString(R.string.order_status_not_pay));
            holder.operationText.setText(context.getString(R.string.go_pay));
            break;

        case 2:
            holder.payHintText.setVisibility(View.GONE);
            holder.statusText.setText(context.getString(R.string.order_status_payed));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 3:
            holder.payHintText.setVisibility(View.GONE);
            holder.statusText.setText(context.getString(R.string.order_status_shipping));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 1:
            holder.payHintText.setVisibility(View.GONE);
            holder.statusText.setText(context.getString(R.string.order_status_paying));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 4:
            holder.payHintText.setVisibility(View.GONE);
            holder.statusText.setText(context.getString(R.string.order_status_finish));
            holder.operationText.setText(context.getString(R.string.go_order_detail));
            break;

        case 99:
            holder.payHintText.setVisibility(View.GONE);
            holder.statusText.setText(context.getString(R.string.order_status_cancel));
            holder.operationText.setText(context.getString(R.string.delete_roder));
            break;

        case 100:
            holder.payHintText.setVisibility(View.GONE);
            holder.statusText.setText(context.getString(R.string.order_status_invalid));
            holder.operationText.setText(context.getString(R.string.delete_roder));
            break;
        }
        String orderLabel = orders.get(position).getOrderNO();
        // Order type picks the label the order number goes into. Types 2, 3 and 4 also hide the pay
        // hint, even when status 0 made it visible. An unknown type shows the bare number.
        switch(orders.get(position).getOrderType())
        {
        case 2:
            orderLabel = context.getString(R.string.order_type_free, orders.get(position).getOrderNO());
            holder.payHintText.setVisibility(View.GONE);
            break;

        case 1:
            orderLabel = context.getString(R.string.order_type_buy, orders.get(position).getOrderNO());
            break;

        case 3:
            orderLabel = context.getString(R.string.order_type_coin, orders.get(position).getOrderNO());
            holder.payHintText.setVisibility(View.GONE);
            break;

        case 4:
            orderLabel = context.getString(R.string.order_type_prize, orders.get(position).getOrderNO());
            holder.payHintText.setVisibility(View.GONE);
            break;
        }
        // The type's label holds the order number; an unknown type shows the number alone.
        holder.orderIdText.setText(orderLabel);
        List items = orders.get(position).getItemList();
        // Clears the thumbnails from the previous binding; without this, a recycled row would keep
        // adding images.
        holder.productImageContainer.removeAllViews();
        if(items != null && items.size() > 0)
        {
            for(Iterator iterator = items.iterator(); iterator.hasNext();)
            {
                BoughtItemModel item = (BoughtItemModel)iterator.next();
                ImageView imageView = new ImageView(context);
                // Each thumbnail is a 40 dip square with a 5 dip gap on its right, converted to
                // pixels for the screen density.
                layoutParams = new android.widget.LinearLayout.LayoutParams(CommonUtils2.dipToPx(context, 40F), CommonUtils2.dipToPx(context, 40F));
                layoutParams.rightMargin = CommonUtils2.dipToPx(context, 5F);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                // FIT_XY stretches the loaded thumbnail to fill the whole square, whatever its
                // aspect ratio.
                ProductImageLoader.getInstance(context).displayThumbnail300(imageView, item.getDataPicURL());
                holder.productImageContainer.addView(imageView);
            }

        }
        holder.timeText.setText(context.getString(R.string.order_time, orders.get(position).getCreateTime()));
        StringBuilder builder = new StringBuilder("\uFFE5");
        // The pattern 0.## drops trailing zeros, so 12.5 prints as 12.5 and 12.0 prints as 12.
        DecimalFormat priceFormat = new DecimalFormat("0.##");
        float price = (float) orders.get(position).getOrderPrice();
        Object formatArgs[];
        // Shipping is added to the order price unless getiSShippingMochaValue returns 1. For
        // example, price 99.5 with shipping 10 shows 109.5 when the flag is 0, and 99.5 when the
        // flag is 1.
        holder.priceText.setText(builder.append(priceFormat.format((orders.get(position).getiSShippingMochaValue() != 1 ? orders.get(position).getOrderShipping() : 0.0F) + price)).toString());
        // The shipping line appears only when shipping went into the total. It is formatted to two
        // decimals, so 10 becomes 10.00, and placed into the include_shipping template.
        if(orders.get(position).getiSShippingMochaValue() != 1)
        {
            holder.shippingText.setVisibility(View.VISIBLE);
            formatArgs = new Object[1];
            formatArgs[0] = new DecimalFormat("0.00").format(orders.get(position).getOrderShipping());
            holder.shippingText.setText(String.format(context.getString(R.string.include_shipping), formatArgs));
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
