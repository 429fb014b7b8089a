/*
 * Supplies list rows for the shopping items: each row has a product image, seller avatar, badge,
 * name, fan count, description, current and struck-through original price, discount label, stock
 * and a buy button. Rows are recycled through a ViewHolder kept in the view tag. Listeners are
 * attached only when a row is inflated, and the position tags they read are refreshed on every
 * bind. ShoppingActivity replaces items, discountText and buyEnabled directly and then calls
 * notifyDataSetChanged.
 */
package com.garrofen.mocha.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.shopping.ShoppingItemModel;

import java.text.DecimalFormat;
import java.util.List;

public final class TopicItemAdapter extends BaseAdapter {

	Context context;
	/**
	 * May be null, which getCount treats as empty; the activity swaps this reference on rebind.
	 */
	List<ShoppingItemModel> items;
	/**
	 * The same label for every row: the discount number followed by the discount string.
	 */
	String discountText;
	private View.OnClickListener itemClickListener;
	/**
	 * When false, every in-stock row shows a disabled buy button.
	 */
	boolean buyEnabled;

	public TopicItemAdapter(Context context, List<ShoppingItemModel> items,
			String discountText, View.OnClickListener itemClickListener,
			boolean buyEnabled) {
		this.context = context;
		this.items = items;
		this.discountText = discountText;
		this.itemClickListener = itemClickListener;
		this.buyEnabled = buyEnabled;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are looked up once per inflated row and cached in the holder, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shopping_item, null);
			holder = new ViewHolder();
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.product_img);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.photo);
			holder.roleImage = (ImageView) convertView
					.findViewById(R.id.role);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.fanCountText = (TextView) convertView
					.findViewById(R.id.fan_count);
			holder.descText = (TextView) convertView.findViewById(R.id.desc);
			holder.productNameText = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.curPriceText = (TextView) convertView
					.findViewById(R.id.cur_price);
			holder.oriPriceText = (TextView) convertView
					.findViewById(R.id.ori_price);
			holder.discountLabel = (TextView) convertView
					.findViewById(R.id.discount);
			holder.restCountText = (TextView) convertView
					.findViewById(R.id.rest_count);
			holder.itemView = convertView.findViewById(R.id.item);
			holder.buyNowButton = (TextView) convertView
					.findViewById(R.id.buy_now);
			convertView.setTag(holder);
			// Listeners are attached only at inflation and learn their row from the position tag
			// set below, so one listener serves every row.
			holder.itemView.setOnClickListener(itemClickListener);
			/**
			 * 原价删除线
			 */
			holder.oriPriceText.getPaint().setFlags(
					holder.oriPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.avatarImage.setOnClickListener(new UserClickListener(this));
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Tags are reset on every bind because a recycled row may have shown another position;
		// BuyClickListener reads the item view's tag to pick the item.
		holder.avatarImage.setTag(position);
		holder.itemView.setTag(position);

		ProductImageLoader imageLoader = ProductImageLoader
				.getInstance(context);

		// Only the first picture is shown, and only when the list is non-empty.
		if (items.get(position).getPicList() != null
				&& items.get(position).getPicList().size() > 0)
			imageLoader.displayThumbnail200(holder.productImage, items
					.get(position).getPicList().get(0).getPicURL());
		else
			holder.productImage.setImageDrawable(null);

		if (items.get(position).getUser() != null) {
			imageLoader.displayThumbnail100(holder.avatarImage, items
					.get(position).getUser().getHeadUrl());
			// Clearing first stops a recycled row from showing the previous badge while the new
			// one loads; the role image is used when present, otherwise the level picture.
			holder.roleImage.setImageDrawable(null);
			String roleImgUrl = items.get(position).getUser().getRoleImg();
			if (roleImgUrl != null) {
				imageLoader.displayThumbnail100(holder.roleImage,
						roleImgUrl);
			} else {
				imageLoader.displayThumbnail100(holder.roleImage, items
						.get(position).getUser().getLevelPicURL());
			}
			holder.nameText.setText(items.get(position).getUser().getName());
			holder.fanCountText.setText(items.get(position).getUser()
					.getFansCount() + context.getString(R.string.fan));
		} else {
			holder.avatarImage.setImageDrawable(null);
			holder.roleImage.setImageDrawable(null);
			holder.nameText.setText("");
			holder.fanCountText.setText("");
		}
		holder.descText.setText(items.get(position).getUserDes());
		holder.productNameText.setText(items.get(position).getItemName());
		// The pattern "0.##" drops trailing zeros: 12.50 shows as 12.5 and 30.0 as 30.
		holder.curPriceText
				.setText(context.getString(R.string.yuan)
						+ new DecimalFormat("0.##").format(items.get(position)
								.getItemDiscountPrice()));
		holder.oriPriceText.setText(context.getString(R.string.yuan)
				+ new DecimalFormat("0.##").format(items.get(position)
						.getItemPrice()));
		holder.discountLabel.setText(discountText);
		holder.restCountText.setText(String.format(
				context.getString(R.string.rest_count), items.get(position)
						.getItemStock()));
		// Stock of 0 or less shows sold out and always disables the button; otherwise the button
		// is enabled only if buyEnabled.
		if (items.get(position).getItemStock() <= 0) {
			holder.buyNowButton.setText(R.string.already_sold);
			holder.buyNowButton.setEnabled(false);
		} else {
			holder.buyNowButton.setText(R.string.buy_now);
			holder.buyNowButton.setEnabled(buyEnabled);
		}
		return convertView;
	}

	/**
	 * Caches one row's child views and is stored as that row's tag.
	 */
	private final class ViewHolder {
		ImageView productImage;
		ImageView roleImage;
		ImageView avatarImage;
		TextView nameText;
		TextView fanCountText;
		TextView descText;
		TextView productNameText;
		TextView curPriceText;
		TextView oriPriceText;
		TextView discountLabel;
		TextView restCountText;
		TextView buyNowButton;
		View itemView;

		private ViewHolder() {
		}
	}
}
