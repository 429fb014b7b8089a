/*
 * Adapter for SectionModel rows that hides the first headerCount entries of mItems. The count and every
 * position are shifted by headerCount, so position 0 shows mItems' entry at index 2. Each row shows
 * the section name and picture, is disabled when the section is focused, and drops its divider on
 * the last row.
 */
package com.garrofen.mocha.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.SectionModel;

public final class SectionListAdapter extends ArrayAdapter<SectionModel> {
    private ProductImageLoader imageLoader;
    private Context context;
    /**
     * Static and mutable, so changing it shifts every instance; a list shorter than this gives a
     * negative count.
     */
    public static int headerCount = 2;

    @Override
    public int getCount () {
        return mItems == null ? 0 : mItems.size() - headerCount;
    }

    @Override
    public long getItemId (int position) {
        return getItem(position).hashCode();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Inflates the row and caches its child views in a ViewHolder tag only for new rows;
        // recycled rows reuse that tag.
        if ( convertView == null ) {
            viewHolder = new ViewHolder();

            convertView	= LayoutInflater.from(context).inflate(R.layout.view_slidingmenu_right_list_item , parent , false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.forum_title);

            viewHolder.image = (ImageView) convertView.findViewById(R.id.forum_img);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        SectionModel model = mItems.get(position + headerCount);

        if(model !=null){
            viewHolder.title.setText(model.getName());
            imageLoader.displayImage(viewHolder.image, model.getPicUrl());
        }
        if(model.isFocus()){
            convertView.setEnabled(false);
        }else{
            convertView.setEnabled(true);
        }
        // For example, when mItems has 5 entries the list shows 3 rows; position 2 maps to index 4, the
        // last entry, so its divider is hidden.
        if (position + headerCount == mItems.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    final class ViewHolder {
        TextView title;
        ImageView image;
        View divider;
    }
}
