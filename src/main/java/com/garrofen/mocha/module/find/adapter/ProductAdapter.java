/*
 * Fills a list with product rows from NewProductListModel items: a highlighted name, a picture, a
 * comment count, a sale price and a star rating. getView reuses a recycled row when one is
 * offered. It keeps the looked-up child views in a ProductViewHolder stored as the row's tag, then
 * writes the current item into them. setData swaps the backing list.
 */
package com.garrofen.mocha.module.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.utils.HighlightUtils;
import com.garrofen.mocha.widget.StarView;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private MyImageLoader mImageLoader;
	private List<NewProductListModel> mList;

	public ProductAdapter(Context context, List<NewProductListModel> productList) {
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageLoader = MyImageLoader.getInstance(mContext);
		this.mList = productList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows until data is set.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = mInflater.inflate(R.layout.activity_search_product_list_item,
					parent, false);
			holder.productName = (TextView) convertView.findViewById(R.id.sale_product_name);
			holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.sale_product_img);
			holder.productComment = (TextView) convertView.findViewById(R.id.sale_product_comment);
			holder.productStar = (StarView) convertView.findViewById(R.id.sale_product_star);
			holder.productPrice = (TextView) convertView.findViewById(R.id.sale_price);
			// The holder rides on the row's tag, so a reused convertView can skip the findViewById
			// calls in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		NewProductListModel item = mList.get(position);
		// Reset to the placeholder before loading, so a reused row stops showing the previous
		// product's picture; a null item keeps only this placeholder.
		holder.productImage.setImageResource(R.drawable.product_default_pic_100);
		if (item != null) {
			HighlightUtils.showHighlight(holder.productName, item.pName,
					"<h>");
			int commentNum = item.commentNum;
			// GONE for zero comments removes the line from the layout; otherwise the text is the
			// count followed by a string resource, for example 12 plus that suffix.
			if (commentNum == 0) {
				holder.productComment.setVisibility(View.GONE);

			} else {
				holder.productComment.setVisibility(View.VISIBLE);
				holder.productComment.setText(commentNum
						+ mContext.getResources().getString(
								R.string.profile_comment_text));
			}
			loadImage(holder.productImage, item.picUrl);

			String price = item.salePrice;
			// A missing price or the literal "0" hides the price with INVISIBLE, which still
			// reserves its space, unlike the comment line.
			if (price == null || price.equals("0")) {
				holder.productPrice.setVisibility(View.INVISIBLE);
			} else {
				holder.productPrice.setVisibility(View.VISIBLE);
				holder.productPrice.setText(mContext.getResources().getString(
						R.string.recommend_price_text)
						+ mContext.getResources().getString(R.string.yuan)
						+ price);
			}
			holder.productStar.setStarNumber(item.averageStar);
		}
		return convertView;
	}

	final class ProductViewHolder {
		TextView productName;
		SimpleDraweeView productImage;
		TextView productComment;
		TextView productPrice;
		StarView productStar;
	}

	private void loadImage(SimpleDraweeView imageView, String url) {
		mImageLoader.loadMicro(imageView, url);
	}

	/**
	 * Only swaps the reference; nothing here notifies the list, so the rows change only after the
	 * caller notifies observers.
	 */
	public void setData(List<NewProductListModel> datas) {
		this.mList = datas;
	}
}
