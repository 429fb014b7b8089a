/*
 * List adapter for two kinds of upload entries, products (type 1) and cover images (type 2), each
 * row carrying delete and finish buttons. getView inflates a layout per type, binds the image and
 * text, and attaches the click listeners from this package. The delete listener passes the row's
 * type back through OnDeleteListener, which the host uses to drop entries of that type from the
 * same list this adapter reads.
 */
package com.garrofen.mocha.danpin.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.PostRoundedCornerImageView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.UpdateInfoModel;

import java.util.List;

public final class UpdateInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared by reference with the host and the listeners. It stays null if the constructor gets
	 * null, which getCount treats as zero rows.
	 */
	List<UpdateInfoModel> items;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	/**
	 * Read directly by DeleteClickListener when a row's delete button is clicked.
	 */
	OnDeleteListener listener;

	public interface OnDeleteListener {
		/**
		 * 删除视频/单品之后
		 *
		 */
		void onDelete(int type);
	}

	/**
	 * Stored as the row view's tag, so a recycled convertView reuses the views looked up when it
	 * was inflated.
	 */
	static final class ProductViewHolder {
		PostRoundedCornerImageView image;
		TextView title;
		TextView price;
		TextView deleteView;
		TextView finishView;
	}

	public UpdateInfoAdapter(List<UpdateInfoModel> list, Context context,OnDeleteListener listener) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ProductImageLoader.getInstance(context);
		if (list != null) {
			this.items = list;
		}
		this.context = context;
		this.listener = listener;
		notifyDataSetChanged();
	}

	/**
	 * 显示图片
	 */
	private void loadImage(ImageView imageView, String imgUrl) {
		imageLoader.displayThumbnail100(imageView, imgUrl);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires getItemViewType to return a value from 0 to one less than this count.
		// The types 1 and 2 used here fit.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// Recycling is keyed on the model type, so convertView always comes from a row of the same
		// type, and its cached holder matches the layout.
		return items.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UpdateInfoModel model = items.get(position);
		ProductViewHolder holder = null;
		int type = model.getType();
		if (convertView == null) {

			// 1为单品  2为视频封面
			if(type==1){
				convertView = inflater.inflate(R.layout.view_danping_layout_legacy, parent, false);
			}else if(type==2){
				convertView = inflater.inflate(R.layout.view_danping_video_fengmian_legacy, parent,false);
			}
			holder = new ProductViewHolder();
			holder.image = (PostRoundedCornerImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.deleteView = (TextView)convertView.findViewById(R.id.delete);
			holder.finishView = (TextView)convertView.findViewById(R.id.finish);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		if(model!=null){
			// 默认
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.product_default_pic_100));
			if(type==1){
				String imageUrl = model.getProductUrl();
				if (imageUrl != null && !imageUrl.equals("")) {
					loadImage(holder.image, imageUrl);
				}
				holder.title.setText(model.getProductName());
				holder.price.setText("￥"+model.getPrice());
			}else if(type==2){
				String pic_url = model.getPicUrl();
				if (pic_url == null || pic_url.equals("http")) {
					pic_url = model.getPicUrl();
				}
				if (pic_url != null && !pic_url.equals("")) {
					if (pic_url.contains("http")) {
						loadImage(holder.image,pic_url);
					} else {
						loadImage(holder.image,"file://"+pic_url);
					}
				}
				convertView.setOnClickListener(new ShowOverlayListener(this,holder));
			}
			// Listeners are bound again on every call, so a recycled row acts on its current model
			// and holder.
			holder.deleteView.setOnClickListener(new DeleteClickListener(this, model));

			holder.finishView.setOnClickListener(new HideOverlayListener(this, holder));
			// This is set last, so it is the row's active click handler. Tapping a row shows its
			// buttons, and the finish button hides them.
			convertView.setOnClickListener(new ShowOverlayOnClickListener(this, holder));
		}
		return convertView;
	}
}
