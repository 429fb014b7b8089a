/*
 * Binds a list of ShopModel entries to recycled row views, each with an icon, an optional
 * bracketed spec, a price and an optional sale-type badge. A row view is inflated only when no
 * recycled one is offered. A ViewHolder cached in the view's tag spares the findViewById lookups
 * on later binds. fixedHeight picks one of two row layouts and pins the first to 50 dp.
 */
package com.garrofen.mocha.vtao.storelist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.vtao.ShopModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

public final class StoreListAdapter extends BaseAdapter {
	private List<ShopModel> shops;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	private Context context;
	private boolean fixedHeight;
	
	public StoreListAdapter(List<ShopModel> shops, Context context, boolean fixedHeight) {
		this.imageLoader = ProductImageLoader.getInstance(context);
		this.shops = shops;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.fixedHeight = fixedHeight;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested and getItem is never reached.
		return shops == null ? 0 : shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			if (fixedHeight) {
				view = inflater.inflate(R.layout.view_store_list_item, parent, false);
				// Inflating against the parent without attaching gives the new view non-null
				// layout params, which are then changed here.
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.height = CommonUtils2.dipToPx(context, 50.0F);
				view.setLayoutParams(params);
			} else {
				view = inflater.inflate(R.layout.view_store_list_item_inside, parent, false);
			}
		}
		
		// A recycled view already carries its holder, so this block runs once per inflated view.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) view.findViewById(R.id.image);
			viewHolder.salePrice = (TextView) view.findViewById(R.id.sale_price);
			viewHolder.saleType = (TextView) view.findViewById(R.id.sale_type);
			viewHolder.specValue = (TextView) view.findViewById(R.id.spec_value);
			view.setTag(viewHolder);
		}
		
		ShopModel shopModel = (ShopModel) getItem(position);
		imageLoader.displayThumbnail100(viewHolder.image, shopModel.getShopIcon());
		String salePrice = shopModel.getSalePrice();
		
		// Each widget's visibility is set on both branches because a recycled view may still show
		// values from an earlier shop.
		if (shopModel.getSpec() != null) {
			viewHolder.specValue.setVisibility(View.VISIBLE);
			viewHolder.specValue.setText("[" + shopModel.getSpec() + "]");
		} else {
			viewHolder.specValue.setVisibility(View.GONE);
		}
			
		// Only null or exactly the string "0" hides the price, so "0.0" or "" would still be
		// shown.
		if (salePrice == null || salePrice.equals("0")) {
			viewHolder.salePrice.setVisibility(View.GONE);
		} else {
			viewHolder.salePrice.setVisibility(View.VISIBLE);
			viewHolder.salePrice.setText(salePrice);
			viewHolder.salePrice.setTextColor(Color.parseColor("#ff7f39"));
		}
		
		String saleText = shopModel.getSaleText();
		// The price colour set above is overridden here. A priced row with no badge text shows the
		// mocha colour, and one with badge text keeps #ff7f39.
		if (saleText == null || saleText.equals("")) {
			viewHolder.salePrice.setTextColor(context.getResources().getColor(R.color.mocha));
			viewHolder.saleType.setVisibility(View.GONE);
		} else {
			viewHolder.saleType.setText(saleText);
			viewHolder.saleType.setVisibility(View.VISIBLE);
			if (saleText.equals("海淘价")) {
				viewHolder.saleType.setBackgroundResource(R.drawable.sale_type_haitao);
			} else {
				viewHolder.saleType.setBackgroundResource(R.drawable.sale_type_other);
			}
		}
		return view;
	}
	
	static final class ViewHolder {
		ImageView image;
		TextView salePrice;
		TextView saleType;
		TextView specValue;
	}
}
