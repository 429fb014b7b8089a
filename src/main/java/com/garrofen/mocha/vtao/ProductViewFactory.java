/*
 * Builds one product row from a VideoProductModel: it inflates the layout, loads the product and
 * shop thumbnails, fills in the name and prices, styles the sale-type badge and wires up the
 * clicks. A tap on the row goes to ProductClickListener. The shopping icon is shown only when the
 * product has shops, and a tap on it hands the shop list to the given callback through
 * ShopButtonListener.
 */
package com.garrofen.mocha.vtao;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.vtao.VideoProductModel;

public final class ProductViewFactory {

	public static View createView(Context context, VideoProductModel product, VideoSaleAdapter.ShopListCallback listener) {
		ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);

		// The layout is inflated with a null parent, so the caller must attach the returned view
		// itself, as VideoSaleAdapter does.
		View view = LayoutInflater.from(context).inflate(R.layout.activity_video_sale_productview, null);
		view.setOnClickListener(new ProductClickListener(context, product));

		imageLoader.displayThumbnail100((ImageView) view.findViewById(R.id.image), product.getPicUrl());

		((TextView) view.findViewById(R.id.title)).setText(product.getName());

		TextView salePriceView = (TextView) view.findViewById(R.id.sale_price);
		salePriceView.setTextColor(Color.parseColor("#ff7f39"));
		TextView originPriceView = (TextView) view.findViewById(R.id.origin_price);
		String originPrice = product.getOriginPrice();
		String salePrice = product.getSalePrice();
		// The struck-through original price is hidden when it is missing, equals "0", or matches
		// the sale price; e.g. origin "199" with sale "199" shows only the sale price.
		if (originPrice == null || originPrice.equals("0") || originPrice.equals(salePrice)) {
			originPriceView.setVisibility(View.GONE);
		} else {
			originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			originPriceView.setVisibility(View.VISIBLE);
			originPriceView.setText(originPrice);
		}

		if (salePrice == null || salePrice.equals("0")) {
			salePriceView.setVisibility(View.GONE);
		} else {
			salePriceView.setVisibility(View.VISIBLE);
			salePriceView.setText(product.getSalePrice());
		}

		TextView saleTypeView = (TextView) view.findViewById(R.id.sale_type);
		String saleText = product.getSaleText();
		// With no sale text, the sale price colour set above is replaced by the R.color.mocha
		// resource and the badge is hidden. Otherwise the badge shows the text, and a single
		// literal value selects the sale_type_haitao background instead of sale_type_other.
		if (saleText == null || saleText.equals("")) {
			salePriceView.setTextColor(context.getResources().getColor(R.color.mocha));
			saleTypeView.setVisibility(View.GONE);
		} else {
			saleTypeView.setText(saleText);
			saleTypeView.setVisibility(View.VISIBLE);
			if (saleText.equals("海淘价")) {
				saleTypeView.setBackgroundResource(R.drawable.sale_type_haitao);
			} else {
				saleTypeView.setBackgroundResource(R.drawable.sale_type_other);
			}
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.store_icon);
		imageLoader.displayThumbnail100(imageView, product.getShopIconUrl());

		final ImageView shoppingIcon = (ImageView) view.findViewById(R.id.shopping_icon);
		if (product.getShopList() != null && product.getShopList().size() > 0) {
			shoppingIcon.setVisibility(View.VISIBLE);
			shoppingIcon.setOnClickListener(new ShopButtonListener(listener, product));
		} else {
			shoppingIcon.setVisibility(View.GONE);
		}

		return view;
	}
}
