/*
 * Lists albums, with each row showing the cover, the title and the relative creation time. Rows
 * are recycled through a ViewHolder kept in the view tag. Each cover's height is set from the
 * width and height embedded in its URL, so the image keeps its aspect ratio at screen width before
 * it loads.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.album.AlbumListModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

/**
 * 专题列表显示适配器
 */
public final class AlbumListAdapter extends BaseAdapter {
	private List<AlbumListModel> albums;
	private Context context;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	// 图片左右边距(dp)
	private int padding = 0;
	// 屏幕宽度
	private int screenWidth;
	private String placeholderUrl = "http://images.example/videopic/720x350/1410499061902.jpg";

	public AlbumListAdapter(Context context, List<AlbumListModel> data) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = ProductImageLoader.getInstance(this.context);
		this.albums = data;
		screenWidth = CommonUtils2.getScreenWidth(context);
	}

	@Override
	public final int getCount() {
		// A null list gives an empty adapter.
		return albums == null ? 0 : albums.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the model, and getItemId does the same.
		return position;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for new rows; recycled rows reuse the
		// holder.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.view_album_list_item, parent, false);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.time = (TextView) view.findViewById(R.id.time);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		AlbumListModel albumListModel = this.albums.get(position);
		// Cleared before reloading so a recycled row never shows the previous album's cover.
		holder.image.setImageDrawable(null);
		if (albumListModel != null) {
			holder.title.setText(albumListModel.getTitle());
			holder.time.setText(DateUtil.formatRelativeTime(albumListModel.getCreateTime()));
			// 封面高度设置
			int imgWidth = 0, imgHeight = 0;
			ImageView imageView = holder.image;
			String imageUrl = albumListModel.getPicURL();
			// 从url中的"宽x高"解析图片宽高
			try {  
				// Parsing uses the first 'x' in the URL. The width is the digits after the last
				// '/' before it, and the height is the digits up to the next '/'. For example,
				// '.../720x350/a.jpg' gives 720 and 350. A null URL, a missing 'x' or a
				// non-numeric part throws, is caught, and leaves both values at 0.
				int ind = imageUrl.indexOf("x");   
				imgWidth = Integer.parseInt(imageUrl.substring(0, ind).substring(imageUrl.substring(0, ind).lastIndexOf("/") + 1));   
				imgHeight = Integer.parseInt(imageUrl.substring(ind + 1).substring(0, imageUrl.substring(ind + 1).indexOf("/")));   
			} catch (Exception e) {   
				e.printStackTrace();   
			}   
			// 如果无法解析到宽高，那么使用默认宽高
			if (imgWidth == 0 || imgHeight == 0) {
				imgWidth = 720;
				imgHeight = 240;
			}
			// The cast requires the image's parent in view_album_list_item to be a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			int fixedWidth = screenWidth - CommonUtils2.dipToPx(context, padding * 2);
			// Example: with padding 0 on a 1080-pixel screen, fixedWidth is 1080, and a 720x240
			// cover gets a height of round(240/720 × 1080) = 360.
			params.height = (int)Math.round((imgHeight / (1.0 * imgWidth)) * fixedWidth);
			imageView.setLayoutParams(params);
			imageLoader.displayResized(imageView, imageUrl, fixedWidth);
		}

		return view;
	}

	final class ViewHolder {
		ImageView image;
		TextView title;
		TextView time;
	}

}
