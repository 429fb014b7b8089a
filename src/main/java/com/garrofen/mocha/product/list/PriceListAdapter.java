/*
 * Supplies one text row per Price for a ListView, showing each price's display text. The list
 * passed in is held by reference, so later changes to it appear after notifyDataSetChanged.
 */
package com.garrofen.mocha.product.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.Price;

import java.util.List;

/**
 * 3级价格列表的 adapter
 *
 */
public final class PriceListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Price> prices;

    public PriceListAdapter(List<Price> brands, Context context) {
        this.prices = brands;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int i) {
        return prices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_product_list_price_item,
                    viewGroup, false);
        }
        // The holder is cached in the view's tag, so findViewById runs only once per inflated row.
        PriceHolder holder = (PriceHolder) convertView.getTag();
        if (holder == null) {
            holder = new PriceHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        // position must be below prices.size(), which getCount guarantees for the ListView.
        Price price = prices.get(position);
        holder.title.setText(price.getDisplay());
        return convertView;
    }

    final class PriceHolder {
        TextView title;
    }
}
