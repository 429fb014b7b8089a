/*
 * Turns a list of VideoSaleModel into rows that show the post title, the video image, the visit
 * and reply counts, and either the related products or the post content. The first product becomes
 * a featured view built by ProductViewFactory, and the rest go into a collapsible section. The
 * expand state is stored on each model, so recycled rows show it correctly. One shared
 * ShopListCallback is passed to every product view, so taps on the shopping icon reach the hosting
 * screen.
 */
package com.garrofen.mocha.vtao;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.vtao.ShopModel;
import com.garrofen.mocha.model.vtao.VideoProductModel;
import com.garrofen.mocha.model.vtao.VideoSaleModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

public final class VideoSaleAdapter extends BaseAdapter {
	private ProductImageLoader imageLoader;
	private LayoutInflater inflater;
	private Context context;
	private List<VideoSaleModel> items;
	/**
	 * Passed to every product view built here; if it is null, taps on the shop icon do nothing.
	 */
	ShopListCallback listener;

	public VideoSaleAdapter(List<VideoSaleModel> videoSales, Context context, ShopListCallback listener) {
		imageLoader = ProductImageLoader.getInstance(context);
		this.items = videoSales;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_video_sale_item, parent, false);
		}
		// The ViewHolder is cached in the row's tag, so the findViewById lookups run once per
		// inflated row instead of on every bind.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.readNum = (TextView) convertView.findViewById(R.id.read_num);
			holder.replyNum = (TextView) convertView.findViewById(R.id.reply_num);
			holder.description = (TextView) convertView.findViewById(R.id.description);
			holder.productListLayout = (LinearLayout) convertView.findViewById(R.id.product_list_layout);
			holder.productListMore = (LinearLayout) convertView.findViewById(R.id.product_list_more);
			holder.collapse = convertView.findViewById(R.id.collapse);
			holder.expand = convertView.findViewById(R.id.expand);
			holder.expandLayout = convertView.findViewById(R.id.expand_layout);
			holder.relatedProductNumber = (TextView) convertView.findViewById(R.id.related_product_number);
			convertView.setTag(holder);
		}
		VideoSaleModel vaoSale = items.get(position);

		holder.title.setText(vaoSale.getPostTitle());
		// Clearing the drawable first stops a recycled row from showing the previous item's image
		// while the new one loads.
		holder.image.setImageDrawable(null);
		imageLoader.displayImage(holder.image, vaoSale.getVideoUrl());
		holder.readNum.setText(vaoSale.getVisitCount());
		holder.replyNum.setText(vaoSale.getReplyCount());

		List<VideoProductModel> products = vaoSale.getProductList();
		if (products != null && products.size() > 0) {
			// A single product leaves nothing to expand, so the expand controls are hidden; with
			// three products they show and the label includes the count 3.
			if (products.size() == 1) {
				holder.expandLayout.setVisibility(View.GONE);
			} else {
				holder.expandLayout.setVisibility(View.VISIBLE);
			}
			holder.productListLayout.setVisibility(View.VISIBLE);
			holder.description.setVisibility(View.GONE);
			holder.relatedProductNumber.setText("提到了" + products.size() + "款商品");

			// 删除之前旧的特色推荐
			if (holder.featuredProduct != null) {
				holder.productListLayout.removeView(holder.featuredProduct);
			}
			// 加入特色推荐
			View view = ProductViewFactory.createView(context, products.get(0), listener);
			holder.featuredProduct = view;
			// Index 1 puts the featured view right after the layout's first existing child, so
			// productListLayout must already hold at least one child. Removing the old featured
			// view above stops recycled rows from stacking them.
			holder.productListLayout.addView(holder.featuredProduct, 1);

			// 更多推荐
			holder.productListMore.removeAllViews();
			// Starting at 1 skips the featured product. Each remaining product is preceded by a
			// 1px divider with a 10dp bottom margin, so three products add four children here.
			for (int i = 1; i < products.size(); i++) {
				VideoProductModel product = products.get(i);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				params.bottomMargin = CommonUtils2.dipToPx(context, 10.0F);
				
				LinearLayout container = holder.productListMore;
				View divider = new View(context);
				
				divider.setBackgroundColor(Color.parseColor("#eaeaea"));
				container.addView(divider, params);
				
				holder.productListMore.addView(ProductViewFactory.createView(context, product, listener));
			}
		} else {
			holder.expandLayout.setVisibility(View.GONE);
			holder.productListLayout.setVisibility(View.GONE);
			holder.description.setVisibility(View.VISIBLE);
			holder.description.setText(vaoSale.getContent());
		}

		// The expand state is read from the model, not the view, so a recycled row shows this
		// item's state. When collapsed, the extra products are hidden.
		if (vaoSale.isExpand()) {
			holder.expand.setVisibility(View.INVISIBLE);
			holder.collapse.setVisibility(View.VISIBLE);
			holder.productListMore.setVisibility(View.VISIBLE);
		} else {
			holder.expand.setVisibility(View.VISIBLE);
			holder.collapse.setVisibility(View.GONE);
			holder.productListMore.setVisibility(View.GONE);
		}

		// The listeners are rebuilt on every bind so they act on the current holder and model;
		// reusing old ones would toggle the item that was bound before.
		holder.expand.setOnClickListener(new ExpandAnimationClickListener(this, holder, vaoSale));
		holder.collapse.setOnClickListener(new ExpandClickListener(this, holder, vaoSale));

		return convertView;
	}

	public interface ShopListCallback {
		void onShopsSelected(final List<ShopModel> shops);
	}

	/**
	 * Per-row cache of child views; featuredProduct tracks the view last inserted into
	 * productListLayout so it can be removed on rebind.
	 */
	static final class ViewHolder {
		ImageView image;
		LinearLayout productListLayout;
		LinearLayout productListMore;
		TextView relatedProductNumber;
		TextView title;
		TextView readNum;
		TextView replyNum;
		TextView description;
		View collapse;
		View expand;
		View expandLayout;
		View featuredProduct;
	}
}
