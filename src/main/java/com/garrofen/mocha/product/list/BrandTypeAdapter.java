/*
 * Supplies the rows of the left brand-type list: one row per BrandTypeModel, drawn in the focused
 * or unfocused style according to the model's isFocus flag.
 */
package com.garrofen.mocha.product.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.product.BrandTypeModel;

import java.util.ArrayList;
import java.util.List;

public final class BrandTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<BrandTypeModel> brandTypes;

    /**
     * Keeps the given list object itself, so focus changes made on its models show up after
     * notifyDataSetChanged.
     */
    public BrandTypeAdapter(ArrayList<BrandTypeModel> brandTypes, Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.brandTypes = brandTypes;
    }

    @Override
    public final int getCount() {
        return brandTypes.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer, not the BrandTypeModel.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_product_list_type_left_item, parent, false);
        }

        // The holder is cached in the view's tag, so recycled rows skip the findViewById lookups.
        BrandTypeViewHolder viewHolder = (BrandTypeViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new BrandTypeViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.dividerLeft = convertView.findViewById(R.id.left_divider);
            viewHolder.dividerRight = convertView.findViewById(R.id.right_divider);
            convertView.setTag(viewHolder);
        }

        BrandTypeModel brandType = brandTypes.get(position);
        // Both styles are applied in full on every bind because a recycled row may carry the other
        // state; the colours and dividers match ProductListActivity.setTypeItemFocus.
        if (brandType.isFocus()) {
            viewHolder.titleView.setTextColor(Color.BLACK);
            viewHolder.dividerLeft.setVisibility(View.VISIBLE);
            viewHolder.dividerRight.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.titleView.setTextColor(Color.parseColor("#ff6e6e6e"));
            viewHolder.dividerLeft.setVisibility(View.GONE);
            viewHolder.dividerRight.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
        viewHolder.titleView.setText(brandType.getName());

        return convertView;
    }

    /**
     * Child views of one row, stored as that row's tag.
     */
    final class BrandTypeViewHolder {
        TextView titleView;
        View dividerLeft;
        View dividerRight;
    }
}
