/*
 * Backs the right sub item list, showing each item as name(count) with focus styling taken from
 * its level-3 flag. The static applyFocusStyle is shared with the click listeners, so highlight
 * changes look the same everywhere. selectedView hands the focused row to SubItemClickListener.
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
import com.garrofen.mocha.model.SubItem;

import java.util.List;

/**
 * 右侧分类列表
 */
public final class SubItemListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    List<SubItem> items;

    public View selectedView;

    /**
     * Static and replaced by each new adapter. applyFocusStyle reads it, so an adapter must be
     * built before that method is first used with a non-null view.
     */
    private static Context context;

    public SubItemListAdapter(List<SubItem> subItems, Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = subItems;
        SubItemListAdapter.context = context;
    }

    /**
     * A null view is ignored, which lets callers pass a previous selection that is not yet known.
     */
    public static void applyFocusStyle(View view, boolean focus) {
        if (view != null) {
            TextView title = (TextView) view.findViewById(R.id.title);
            View selectBg = view.findViewById(R.id.select_bg);
            if (focus) {
                title.setTextColor(context.getResources().getColor(R.color.mocha));
                selectBg.setVisibility(View.VISIBLE);
            } else {
                // Unfocused text uses a fixed color, while focus uses the mocha resource color.
                title.setTextColor(Color.parseColor("#ff515151"));
                selectBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SubItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_product_list_type_right_item, viewGroup, false);
        }
        SubItemHolder holder = (SubItemHolder) convertView.getTag();
        if (holder == null) {
            holder = new SubItemHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        SubItem subItem = items.get(position);
        // For example, name A with count 3 makes the row read A(3).
        String display = subItem.getName() + "(" + subItem.getCount() + ")";
        holder.title.setText(display);
        // The focused item's view is recorded every time it is bound, so selectedView follows
        // recycling.
        if (subItem.isLevel3Focus()) {
            selectedView = convertView;
        }
        // The style is applied both ways on every bind, so a recycled view never keeps an earlier
        // row's highlight.
        applyFocusStyle(convertView, subItem.isLevel3Focus());
        return convertView;
    }

    final class SubItemHolder {
        TextView title;
    }
}
