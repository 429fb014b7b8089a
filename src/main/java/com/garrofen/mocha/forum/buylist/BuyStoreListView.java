/*
 * Overlay view showing where a product can be bought: a list of discounted buy items and a list of
 * store offers, both built from a ProductItemModel. bindData fills both containers, fades the view
 * in and animates its panel in from the bottom. A click on the view itself runs startAnimation,
 * which fades it back out. Each row is a newly inflated view with its own click listener, and shop
 * label images load through ImageCache, with results posted back on handler. setup must have run
 * before bindData, because it creates the inflater, image loader and containers.
 */
package com.garrofen.mocha.forum.buylist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.model.gobuy.BuyProInfo;
import com.garrofen.mocha.model.gobuy.BuyProductPicModel;
import com.garrofen.mocha.model.product.details.ProductItemModel;
import com.garrofen.mocha.util.AnimationHelper;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ImageCache;

import java.text.DecimalFormat;
import java.util.List;

public class BuyStoreListView extends RelativeLayout {

	/**
	 * The inflated layout, which is attached to this view.
	 */
	View rootView;
	/**
	 * Read by the row click listeners to start screens and log events.
	 */
	Context context;

	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	private LinearLayout storeContainer;
	private LinearLayout buyContainer;
	/**
	 * The panel that bindData animates in and startAnimation animates out.
	 */
	private View animationView;

	public BuyStoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	public BuyStoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public BuyStoreListView(Context context) {
		super(context);
		setup(context);
	}

	/**
	 * Created while the view is constructed, so runnables posted by ImageLoadCallback run on the
	 * thread that built the view.
	 */
	final Handler handler = new Handler();

	private void bindStoreList(LinearLayout container, List<VideoDanPinInfoModel> list, Activity activity,
			String sourceName) {
		// Old rows are removed first, so binding again replaces the rows instead of adding to
		// them. A null or empty list hides the container.
		container.removeAllViews();

		if (list == null || list.size() <= 0) {
			container.setVisibility(View.GONE);
			return;
		}

		container.setVisibility(View.VISIBLE);

		for (int index = 0; index < list.size(); index++) {
			VideoDanPinInfoModel item = list.get(index);
			View itemView = inflater.inflate(R.layout.view_danpinvideo_product_item, null);

			ImageView imageView = (ImageView)itemView.findViewById(R.id.product_img);
			imageView.setImageResource(R.drawable.task_detail_moren);
			imageView.setTag(index);
			imageLoader.displayThumbnail300(imageView, item.getPicURL());

			TextView priceView = (TextView)itemView.findViewById(R.id.product_price);
			priceView.setText("￥" + item.getSalePrice());
			// 活动
			TextView priceOffer = (TextView)itemView.findViewById(R.id.price_offer);

			// 包邮
			if (item.getShipping() != null && !item.getShipping().equals("0.00")) {
				// A shipping value other than "0.00" is shown in grey as postage followed by the
				// amount, and exactly "0.00" shows the free-shipping text. A null value hides the
				// label, and a value such as "0" is not treated as free.
				priceOffer.setText(context.getResources().getString(R.string.postage) + ":" + item.getShipping());
				priceOffer.setTextColor(context.getResources().getColor(R.color.mocha_text_grey));
				priceOffer.setBackgroundDrawable(null);
				priceOffer.setVisibility(View.VISIBLE);
			}
			else if (item.getShipping() != null && item.getShipping().equals("0.00")) {
				priceOffer.setText(context.getResources().getString(R.string.free_shipping));
				priceOffer.setVisibility(View.VISIBLE);
			}
			else
				priceOffer.setVisibility(View.GONE);
			// 店铺icon
			ImageView shopIcon = (ImageView)itemView.findViewById(R.id.shop_icon);
			// A null logo leaves the shop icon as it was inflated.
			if (item.getShopTypeLogo() != null)
				imageLoader.displayImage(shopIcon, item.getShopTypeLogo());
			// 店铺名
			TextView shopName = (TextView)itemView.findViewById(R.id.shop_name);
			if (item.getShopName() != null) {
				shopName.setVisibility(View.VISIBLE);
				shopName.setText(item.getShopName());
			}
			else
				shopName.setVisibility(View.GONE);
			// 店铺级别
			ImageView shopLevel = (ImageView)itemView.findViewById(R.id.shop_level);
			// Only a level value containing "http" is loaded as an image. Any other non-null value
			// hides the view, and null leaves it as inflated.
			if (item.getCreditLevel() != null) {
				if (item.getCreditLevel().contains("http")) {
					shopLevel.setVisibility(View.VISIBLE);
					imageLoader.displayImage(shopLevel, item.getCreditLevel());
				}
				else
					shopLevel.setVisibility(View.GONE);
			}
			// 淘宝标图片
			ImageView shopTypeImg = (ImageView)itemView.findViewById(R.id.shop_type_img);
			// The label is hidden and cleared before loading, so it appears only when a non-empty
			// URL is given.
			shopTypeImg.setVisibility(View.GONE);
			shopTypeImg.setImageDrawable(null);
			String labelUrl = item.getLabelPicURL();
			if (TextUtils.isEmpty(labelUrl) == false) {
				shopTypeImg.setVisibility(View.VISIBLE);

				// The width is set from the label URL, with 58 dp passed to setWidthByImageUrl,
				// and FIT_XY stretches the image to that box.
				CommonUtils2.setWidthByImageUrl((View) shopTypeImg, labelUrl, CommonUtils2.dipToPx(context, 58.0f));
				shopTypeImg.setScaleType(ImageView.ScaleType.FIT_XY);
				// The URL tag lets DrawableSetter apply the loaded drawable only while this view
				// still expects this URL.
				shopTypeImg.setTag(labelUrl);
				ImageCache.loadDrawable(labelUrl, context, new ImageLoadCallback(this, shopTypeImg, labelUrl));
			}
			// 淘宝销量
			TextView saleCount = (TextView)itemView.findViewById(R.id.sale_count);
			// 淘宝收藏量
			TextView collectCount = (TextView)itemView.findViewById(R.id.collect_count);

			saleCount.setText(context.getResources().getString(R.string.month_sale_count) + ":" + item.getSellCount());
			collectCount.setText(context.getResources().getString(R.string.profile_collected_text) + ":" + item.getFavCount());

			// The listener keeps this row's item and the activity, which StoreItemClickListener
			// passes on when opening the item detail.
			itemView.setOnClickListener(new StoreItemClickListener(this, sourceName, item, activity));

			// line1 is shown and line is made INVISIBLE, so it still takes up its space in the
			// layout.
			View lineView1 = itemView.findViewById(R.id.line1);
			lineView1.setVisibility(View.VISIBLE);
			View lineView2 = itemView.findViewById(R.id.line);
			lineView2.setVisibility(View.INVISIBLE);

			container.addView(itemView);
		}
	}

	private void setup(Context context) {
		this.context = context;

		inflater = LayoutInflater.from(context);

		imageLoader = ProductImageLoader.getInstance(context);

		// The layout is inflated straight into this view, and the click listener below covers the
		// whole overlay.
		rootView = inflater.inflate(R.layout.view_buy_store_list, this, true);
		animationView = rootView.findViewById(R.id.store_animation);
		buyContainer = (LinearLayout)rootView.findViewById(R.id.buy_container);
		storeContainer = (LinearLayout)rootView.findViewById(R.id.container);
		// A click that no row consumes dismisses the overlay.
		setOnClickListener(new StartAnimationClickListener(this));
	}

	/**
	 * Hides this view with a fade and slide-out animation.
	 */
	public final void startAnimation() {
		AnimationHelper.fadeOut(this);
		AnimationHelper.fadeOutSlideBottom(animationView, this, null);
	}

	public final void bindData(ProductItemModel model, Activity activity, String sourceName) {
		// Buy items are bound before store offers, and both containers are rebuilt on every call.
		bindBuyProList(buyContainer, model.getTopicItemList());
		bindStoreList(storeContainer, model.getDanpinList(), activity, sourceName);

		AnimationHelper.fadeIn(this);
		AnimationHelper.fadeInSlideBottom(animationView, this);
	}

	/**
	 * Builds one row per BuyProInfo, showing its first picture, its discount price and its
	 * struck-through original price.
	 */
	private void bindBuyProList(LinearLayout container, List<BuyProInfo> list) {
		container.removeAllViews();

		if (list == null || list.size() <= 0) {
			container.setVisibility(View.GONE);
			return;
		}

		container.setVisibility(View.VISIBLE);

		for (int index = 0; index < list.size(); index++) {
			BuyProInfo item = list.get(index);
			View itemView = inflater.inflate(R.layout.view_danpinvideo_buyproduct_item, null);

			ImageView imageView = (ImageView)itemView.findViewById(R.id.product_img);
			imageView.setImageResource(R.drawable.task_detail_moren);
			imageView.setTag(index);

			String imageUrl = null;
			// Only the first picture is used; with no pictures, the loader receives a null URL.
			if (item.getPicList() != null && item.getPicList().size() != 0) {
				imageUrl = item.getPicList().get(0).getPicURL();
			}
			imageLoader.displayThumbnail300(imageView, imageUrl);

			TextView priceView = (TextView)itemView.findViewById(R.id.product_price);
			// Prices use the pattern "0.##" after the yuan prefix, so 59.90 shows as "59.9" and
			// 60.00 as "60".
			priceView.setText(context.getResources().getString(R.string.yuan) +
					new DecimalFormat("0.##").format(item.getItemDiscountPrice()));

			// 原价
			TextView price = (TextView)itemView.findViewById(R.id.price);
			// 原价画删除线
			price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			price.setText(context.getResources().getString(R.string.yuan) + new DecimalFormat("0.##").format(item.getItemPrice()));

			TextView priceOffer = (TextView)itemView.findViewById(R.id.price_offer);
			// A discount under 10 is shown followed by the discount text, for example 8 gives "8"
			// and the text; 10 or more hides the label.
			if (item.getDiscount() < 10) {
				priceOffer.setText(item.getDiscount() + context.getResources().getString(R.string.discount_text));
				priceOffer.setVisibility(View.VISIBLE);
			}
			else
				priceOffer.setVisibility(View.GONE);

			TextView shopName = (TextView)itemView.findViewById(R.id.shop_name);
			shopName.setText("" + item.getShopName());

			TextView genuineType = (TextView)itemView.findViewById(R.id.genuine_type);
			// A null shop type hides the label.
			if (item.getShopType() != null) {
				genuineType.setText("" + item.getShopType());
				genuineType.setVisibility(View.VISIBLE);
			}
			else
				genuineType.setVisibility(View.GONE);

			// Each row opens BuyProDetails for its own item id.
			itemView.setOnClickListener(new BuyProClickListener(this, item));

			View lineView1 = itemView.findViewById(R.id.line1);
			lineView1.setVisibility(View.VISIBLE);
			View lineView2 = itemView.findViewById(R.id.line);
			lineView2.setVisibility(View.INVISIBLE);

			if (itemView != null)
				container.addView(itemView);
		}

	}

}
