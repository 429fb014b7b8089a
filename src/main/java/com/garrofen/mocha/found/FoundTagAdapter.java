/*
 * Binds a list of TagModel to grid item views, each showing a name and a thumbnail. Every item
 * takes its background from one shared selected flag. Views are reused through a ViewHolder stored
 * in each view's tag, so each bind must reset every field a recycled view could carry over.
 */
package com.garrofen.mocha.found;

import android.annotation.SuppressLint;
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
import com.garrofen.mocha.model.selected.TagModel;

import java.util.List;

public final class FoundTagAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    // 图像加载工具类
    private ProductImageLoader imageLoader;
    
    private List<TagModel> tags;
    /**
     * Applies to every item at once, not to one row, and a change shows only when rows are bound
     * again.
     */
    boolean selected = false;
	
    public FoundTagAdapter(Context context, List<TagModel> tags){
    	this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ProductImageLoader.getInstance(context);
        this.tags = tags;
    }
    
    @Override
	public final int getCount() {
    	// A null list gives zero rows, so getView never reads it.
    	return tags == null ? 0 : tags.size();
    }

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the TagModel at that position.
		return position;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@SuppressLint("NewApi")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        // Only a new view is inflated and looked up; a recycled view reuses the holder saved in
        // its tag.
        if (convertView == null) {
        	holder = new ViewHolder();
        	
        	// 找到Item布局
        	convertView = inflater.inflate(R.layout.view_found_tag_item, parent, false);

			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			holder.layoutView = (LinearLayout) convertView.findViewById(R.id.layout);
			
			convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
        
        final TagModel model = tags.get(position);
        holder.nameView.setText(model.getName());
        // The placeholder is set before loading so a recycled view does not keep showing the
        // previous row's picture while the thumbnail loads.
        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_default_pic_100));
		imageLoader.displayThumbnail200(holder.imageView, model.getPicURL());

        // Both branches set the background, because a recycled view would otherwise keep the last
        // row's background; resource 0 clears it.
        if(selected){
        	holder.layoutView.setBackgroundResource(R.drawable.found_grid_item_bg);
        }else{
        	holder.layoutView.setBackgroundResource(0);
        }
        
        return convertView;
    }

    /**
     * Caches the three child views so each bind skips findViewById.
     */
    final class ViewHolder
    {
        TextView nameView;
        ImageView imageView;
        LinearLayout layoutView;
    }
}
