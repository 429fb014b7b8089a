/*
 * Binds sale product models into list rows with the view holder pattern, and reports cart taps
 * back through ShopListCallback. getView inflates a row once and caches its child views in a
 * ViewHolder tag. On every bind it then sets or resets each field's visibility and text from the
 * model, so recycled rows never keep values from an earlier product. The products list is read
 * directly by getCount and getView; the activity replaces it from outside and then calls
 * notifyDataSetChanged.
 */
package com.garrofen.mocha.sale;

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
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.model.vtao.ShopModel;

import java.util.List;

public final class SaleProductAdapter extends BaseAdapter{ 
	
	/**
	 * Receives the shop list of the product whose cart icon was tapped.
	 */
	public interface ShopListCallback{
		public void onShopsSelected(List<ShopModel> shops);
	}
	
	final class ViewHolder {
		TextView name;
		ImageView image;
		TextView price;
		TextView salePrice;
		TextView buyNum;
		TextView favorable;
		TextView type;
		TextView description;
		ImageView cart;
		ImageView shopIcon;
	}

	/**
	 * Assigned directly by the activity; a null list yields a count of zero.
	 */
	List<NewProductListModel> products;
	private LayoutInflater inflater;
	private Context context;
	private ProductImageLoader imageLoader;
	ShopListCallback callback;
	
	public SaleProductAdapter(Context context, List<NewProductListModel> products, ShopListCallback callback) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ProductImageLoader.getInstance(this.context);
		this.products = products;
		this.callback = callback;
	}

	private void loadImage(ImageView image, String uri) {
		imageLoader.displayThumbnail100(image, uri);
	}
	
	@Override
	public final int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the model, so callers get an Integer.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.activity_today_sale_list_item, parent, false);
			
			holder.name = (TextView) view.findViewById(R.id.sale_product_name);
			holder.image = (ImageView) view.findViewById(R.id.sale_product_img);
			holder.price = (TextView) view.findViewById(R.id.sale_product_price);
			holder.buyNum = (TextView) view.findViewById(R.id.sale_product_buyNum);
			holder.cart = (ImageView) view.findViewById(R.id.sale_product_cart);
			holder.type = (TextView) view.findViewById(R.id.sale_product_type);
			holder.favorable = (TextView) view.findViewById(R.id.sale_product_favorable);
			holder.description = (TextView) view.findViewById(R.id.sale_product_description);
			holder.shopIcon = (ImageView) view.findViewById(R.id.sale_product_shop);
			holder.salePrice = (TextView) view.findViewById(R.id.sale_price);
			
			// Set once per inflated row, so the original price is always drawn struck through.
			holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);       //0x011
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		NewProductListModel product = products.get(position);
		
		// Reset to the placeholder before loading, so a recycled row does not show the previous
		// product's image while the new one loads.
		holder.image.setImageResource(R.drawable.product_default_pic_100);
		if(product != null){
			holder.name.setText(product.getpName());
			// Zero purchases hides the count; otherwise the number is shown followed by the fixed
			// label.
			if(product.getUsedCount() == 0){
				holder.buyNum.setVisibility(View.GONE);
			}else{
				holder.buyNum.setVisibility(View.VISIBLE);
				holder.buyNum.setText(product.getUsedCount()+"人买过");
			}
			// Hidden when the rate is missing or is exactly the string "0.00". The comparison is
			// textual, so "0.0" would still be shown.
			if(product.getFavourateRate() != null && !product.getFavourateRate().equals("0.00")){
				holder.favorable.setVisibility(View.VISIBLE);
				holder.favorable.setText(product.getFavourateRate()+"%好评");
			}else{
				holder.favorable.setVisibility(View.GONE);
			}
			
			String oldPriceStr = product.getOriginPrice();
			String newPriceStr = null;
			loadImage(holder.image, product.getPicUrl());
			
			newPriceStr = product.getSalePrice();
			// The struck-through original price is hidden, but keeps its space, when it is absent,
			// "0", or textually equal to the sale price. For example, origin "99" with sale "79"
			// shows "99元".
			if (oldPriceStr == null || oldPriceStr.equals("0") || oldPriceStr.equals(newPriceStr)) {
				holder.price.setVisibility(View.INVISIBLE);
			}else{
				holder.price.setVisibility(View.VISIBLE);
				holder.price.setText(oldPriceStr+"元");
			}
			
			//for shop type picture
			if(product.getShopIcon() == null || product.getShopIcon().equals("")){
				holder.shopIcon.setVisibility(View.GONE);
			}else{
				holder.shopIcon.setVisibility(View.VISIBLE);
				loadImage(holder.shopIcon, product.getShopIcon());
			}
			
			// The sale price follows the same INVISIBLE rule, so the row layout does not shift.
			if(newPriceStr == null || newPriceStr.equals("0")) {
				holder.salePrice.setVisibility(View.INVISIBLE);
			} else {
				holder.salePrice.setVisibility(View.VISIBLE);
				holder.salePrice.setText(newPriceStr+"元");
			}
			// Without a sale label, the price uses the mocha color and the tag is hidden. With a
			// label, the tag shows the label text: one exact label string selects the dedicated
			// background and any other selects the generic one.
			if(product.getSaleAbout() == null || product.getSaleAbout().equals("")){
				holder.salePrice.setTextColor(context.getResources().getColor(R.color.mocha));
				holder.type.setVisibility(View.GONE);
			}else{
				holder.salePrice.setTextColor(context.getResources().getColor(R.color.sale_price_text_color));
				holder.type.setText(product.getSaleAbout());
				if(product.getSaleAbout().equals("海淘价")){
					holder.type.setBackgroundResource(R.drawable.sale_type_haitao);
				}else{
					holder.type.setBackgroundResource(R.drawable.sale_type_other);
				}
				holder.type.setVisibility(View.VISIBLE);
			}
			
			// The cart appears only when the product lists at least one shop.
			if(product.getShopList() == null || product.getShopList().size() == 0){
				holder.cart.setVisibility(View.INVISIBLE);
			}else{
				holder.cart.setVisibility(View.VISIBLE);
			}
			
			if(product.getSaleContent() == null || product.getSaleContent().equals("")){
				holder.description.setVisibility(View.GONE);
			}else{
				holder.description.setVisibility(View.VISIBLE);
				holder.description.setText(product.getSaleContent());
			}
		}
		// Attached on every bind, so a recycled row's cart reports the product now shown rather
		// than the one the row was inflated for.
		holder.cart.setOnClickListener(new ShopListClickListener(this, product));
		
		return view;
	}

}
