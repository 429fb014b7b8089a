/*
 * Fills search result rows for a product list: each row shows the product picture, a highlighted
 * name and sale text, a comment count, a price and a star rating. getView reuses recycled rows
 * through a ProductViewHolder stored as the view tag. The constructor keeps the caller's list
 * reference, so later changes to that list appear after notifyDataSetChanged.
 */
package com.garrofen.mocha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.search.KeywordHighlighter;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.product.details.StarView;

import java.util.List;

/**
 * @ClassName: ProductListAdapter
 * @Description: 产品列表
 * 
 */

public final class ProductListAdapter extends BaseAdapter {

	private List<NewProductListModel> products;
	private Context context;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;

	public ProductListAdapter(Context context,
			List<NewProductListModel> products) {
		this.context = context;
		this.inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.imageLoader = ProductImageLoader.getInstance(this.context);
		this.products = products;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row and products.get is
		// never reached on null.
		return products == null ? 0 : this.products.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the product. Callers that need the model must index
		// into the list they passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ProductViewHolder holder = null;
		// A null convertView means a new row: the layout is inflated without being attached to the
		// parent, and its child views are cached in a holder.
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = this.inflater.inflate(
					R.layout.activity_search_product_list_item_legacy, parent,
					false);
			holder.name = (TextView) (convertView
					.findViewById(R.id.sale_product_name));
			holder.picture = (ImageView) (convertView
					.findViewById(R.id.sale_product_img));
			holder.comment = (TextView) (convertView
					.findViewById(R.id.sale_product_comment));
			holder.description = (TextView) (convertView
					.findViewById(R.id.sale_product_description));
			holder.star = (StarView) (convertView
					.findViewById(R.id.sale_product_star));
			holder.price = (TextView) (convertView.findViewById(R.id.sale_price));
			convertView.setTag(holder);

		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		NewProductListModel productListModel = this.products
				.get(position);
		int commentCount = 0;

		// Resetting to the default picture before loading keeps a recycled row from showing the
		// previous product's image while the thumbnail loads.
		holder.picture.setImageResource(R.drawable.product_default_pic_100);

		// A null entry leaves the row's texts, price and star as the reused view had them; only
		// the picture is reset above.
		if (productListModel != null) {
			// 描述或名称含有搜索到的关键字时高亮显示
			KeywordHighlighter.highlight(holder.description,
					productListModel.getSaleContent(), "<h>");
			KeywordHighlighter.highlight(holder.name,
					productListModel.getpName(), "<h>");
			commentCount = productListModel.getCommentNum();
			// A zero count hides the comment line. Otherwise the line reads the count followed by
			// the comment label, so 12 gives "12" plus profile_comment_text.
			if (commentCount == 0) {
				holder.comment.setVisibility(View.GONE);
			} else {
				holder.comment.setVisibility(View.VISIBLE);
				holder.comment
						.setText(commentCount
								+ this.context.getResources().getString(
										R.string.profile_comment_text));
			}

			imageLoader.displayThumbnail100(holder.picture,
					productListModel.getPicUrl());

			String salePrice = productListModel.getSalePrice();
			// A missing price, or the string "0", makes the price INVISIBLE, which keeps its space
			// in the layout, unlike GONE. Any other value shows as the price label, the yuan
			// string, then the value, so "59" ends in "59".
			if (salePrice == null || salePrice.equals("0")) {
				holder.price.setVisibility(View.INVISIBLE);
			} else {
				holder.price.setVisibility(View.VISIBLE);
				holder.price
						.setText(this.context.getResources().getString(
								R.string.recommend_price_text)
								+ this.context.getResources().getString(
										R.string.yuan) + salePrice);
			}
			holder.star.setStarNumber(productListModel.getAverageStar());
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	final class ProductViewHolder {
		TextView comment;
		TextView description;
		TextView price;
		ImageView picture;
		StarView star;
		TextView name;
	}
}
