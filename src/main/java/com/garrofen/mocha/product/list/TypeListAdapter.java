/*
 * Backs the left type list with one extra leading row labeled 全部类型 before the types. Row n shows
 * items[n - 1]. The row whose type index equals selectedIndex is styled as selected and kept in
 * selectedView for TypeItemClickListener.
 */
package com.garrofen.mocha.product.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.Type;

import java.util.List;

/**
 * 左侧分类列表
 */
public final class TypeListAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;

    List<T> items;

    /**
     * An index into items, not a row position. Starting at 0, it marks the first type.
     */
    public int selectedIndex;

    public View selectedView;

    public TypeListAdapter(List<T> types, Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = types;
    }

    @Override
    public int getCount() {
        // One more than the number of types, for the all-types row. An empty list still gives one
        // row.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a type.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets its own view type, so a view recycled from it is never bound to a type row,
        // and the reverse.
        return position == 0 ? TypeViewType.FIRST.ordinal() : TypeViewType.SECOND.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_product_list_type_left_item, viewGroup, false);
        }
        TypeHolder holder = (TypeHolder) convertView.getTag();
        if (holder == null) {
            holder = new TypeHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.leftDivider = convertView.findViewById(R.id.left_divider);
            holder.rightDivider = convertView.findViewById(R.id.right_divider);
            holder.defaultTextColors = holder.title.getTextColors();
            holder.defaultLeftVisibility = holder.leftDivider.getVisibility();
            holder.defaultRightVisibility = holder.rightDivider.getVisibility();
            holder.defaultBackground = convertView.getBackground();
            convertView.setTag(holder);
        }
        // Only positions above 0 map to a type, and only the selected one gets styled here.
        if (position > 0) {
            Type type = (Type) items.get(position - 1);
            holder.title.setText(type.getName());
            if ((position - 1) == selectedIndex) {
                holder.title.setTextColor(Color.BLACK);
                holder.leftDivider.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.GONE);
                convertView.setBackgroundColor(Color.WHITE);
                // selectedView is the view last bound for the selected type.
                selectedView = convertView;
            } else {
                holder.title.setTextColor(holder.defaultTextColors);
                holder.leftDivider.setVisibility(holder.defaultLeftVisibility);
                holder.rightDivider.setVisibility(holder.defaultRightVisibility);
                convertView.setBackgroundDrawable(holder.defaultBackground);
            }
        } else {
            holder.title.setText("全部类型");
        }
        return convertView;
    }

    final class TypeHolder {
        TextView title;

        View leftDivider;

        View rightDivider;

        ColorStateList defaultTextColors;

        int defaultLeftVisibility;

        int defaultRightVisibility;

        Drawable defaultBackground;
    }

    enum TypeViewType {
        FIRST,
        SECOND
    }
}
