/*
 * List adapter that binds ProductListModel items to rows of activity_choose_product_item. Each
 * row's view lookups are cached in a ProductViewHolder stored as the view tag. Each row shows
 * name, price, rating, usage count, description and a thumbnail. The row's enabled flag mirrors
 * the item's selected state.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.product.ProductListModel;

import java.util.List;

public final class ProductListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * The list is stored by reference, so changes made by the caller show after
	 * notifyDataSetChanged.
	 */
	List<ProductListModel> products;  
	ProductImageLoader imageLoader;
	/**
	 * Reused on every getView call, so it only holds the item most recently bound.
	 */
	ProductListModel product;
	Context context;

	public ProductListAdapter(Context context, List<ProductListModel> products) {
		imageLoader = ProductImageLoader.getInstance(context);
		this.products = products;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public final int getCount() {
		return products.size()==0 ? 0 : products.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		product = products.get(position);

		// A recycled row reuses its tagged holder instead of running findViewById again.
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.activity_choose_product_item, parent, false);
			holder.picView = (ImageView) convertView.findViewById(R.id.choose_product_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.choose_product_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.choose_product_price);
			holder.favourableView = (TextView) convertView.findViewById(R.id.choose_product_favorable);
			holder.commentNumView = (TextView) convertView.findViewById(R.id.choose_product_commentNum);
			holder.detailView = (TextView) convertView.findViewById(R.id.choose_product_detail);
			convertView.setTag(holder);
		}else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		/** 显示数据*/
		holder.picView.setImageResource(R.drawable.product_default_pic_100);

		if(product != null){
			holder.titleView.setText(product.getProductName());
			// A price of exactly "0" hides the text but keeps its space. A price of "25" shows
			// "25元".
			if(product.getPrice().equals("0")){
				holder.priceView.setVisibility(View.INVISIBLE);
			}else{
				holder.priceView.setText(product.getPrice()+"元");
				holder.priceView.setVisibility(View.VISIBLE);

			}
			// A rate of 98 shows "98%好评", and a usage count of 12 shows "12人评".
			holder.favourableView.setText(product.getFavourateRate() + "%好评");
			holder.commentNumView.setText(product.getUsedNum() + "人评");
			holder.detailView.setText(product.getContent());
			imageLoader.displayThumbnail100(holder.picView, product.getPicUrl());
		}

		// An item marked selected gets an enabled row, and an unselected item gets a disabled one.
		if(product.isSelected()){//针对回传的选项当前状态更新状态信息
			convertView.setEnabled(true);
		}else{
			convertView.setEnabled(false);
		}

		return convertView;
	}


	final static class ProductViewHolder{
		ImageView picView;
		TextView titleView;
		TextView priceView;
		TextView favourableView;
		TextView commentNumView;
		TextView detailView;

	}


}
