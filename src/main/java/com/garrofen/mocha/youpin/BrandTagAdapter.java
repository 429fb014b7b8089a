/*
 * Supplies brand tag rows, each showing a brand thumbnail and name and reflecting its tag's
 * selected flag. Rows are recycled through a view holder stored in the view's tag. The adapter
 * reads the shared items list directly, so changes to the TagInfo flags show the next time a row
 * is bound.
 */
package com.garrofen.mocha.youpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.view.tag.TagInfo;

import java.util.List;

public final class BrandTagAdapter extends BaseAdapter {
  
  private LayoutInflater inflater;
  private Context context;
  
  /**
   * Package-visible and held by reference; a null list gives a count of zero.
   */
  List<TagInfo> items;
  private ProductImageLoader imageLoader;
  
  public BrandTagAdapter(List<TagInfo> items, Context context) {
    super();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.imageLoader = ProductImageLoader.getInstance(context);
  }

  @Override
  public final int getCount() {
    return (items == null) ? 0 : items.size();
  }

  @Override
  public final Object getItem(int position) {
    // Returns the position itself, not the TagInfo; callers read items to get the tag.
    return position;
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    BrandViewHolder holder;
    // A new row is inflated and its child views are looked up once; recycled rows reuse the holder
    // from their tag.
    if (convertView == null) {
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.view_brand_item, parent, false);
      }

      holder = new BrandViewHolder();
      holder.brandLayout = convertView.findViewById(R.id.brand_layout);
      holder.icon = (ImageView) convertView.findViewById(R.id.icon);
      holder.title = (TextView) convertView.findViewById(R.id.title);
      convertView.setTag(holder);
    } else {
      holder = (BrandViewHolder) convertView.getTag();
    }
    
    TagInfo tagInfo = items.get(position);
    
    // The default entry (id -1) has no brand icon
    if (tagInfo.tagId == -1) {
      holder.icon.setVisibility(View.GONE);
    } else {
      holder.icon.setVisibility(View.VISIBLE);
      // tagInfo.hint is the image source passed to the thumbnail loader.
      imageLoader.displayThumbnail200(holder.icon, tagInfo.hint);
    }
    holder.title.setText(tagInfo.text);
    
    // Both states are set on every bind, because a recycled row may still carry the selected state
    // of a previous tag.
    if (tagInfo.selected) {
      holder.brandLayout.setSelected(true);
      holder.title.setSelected(true);
    } else {
      holder.brandLayout.setSelected(false);
      holder.title.setSelected(false);
    }
    
    return convertView;
  }
  
  static final class BrandViewHolder {
    View brandLayout;
    ImageView icon;
    TextView title;
  }
}
