/*
 * An overlay RelativeLayout that inflates view_buy_store_list into itself and lists two kinds of
 * purchase rows from a ProductItemModel: combo-buy entries and single-product store entries.
 * setData rebuilds both row containers, then fades the whole view in and slides the animation
 * panel in. Tapping the overlay calls close, which runs the matching fade-out and slide-out. Each
 * row is inflated from its own layout and filled from its model, with images loaded through the
 * shared MyImageLoader. Tapping a product row can open its link through Browser.
 */
package com.garrofen.mocha.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.model.gobuy.BuyProInfo;
import com.garrofen.mocha.model.product.details.ProductItemModel;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.utils.AnimUtil;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.ViewUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购买商品列表视图
 */
public class BuyStoreListView extends RelativeLayout {
	
	/**
	 * Kept for resource lookups and image loading after construction.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	View mBackground;  //根布局
	private MyImageLoader mImageLoader;
	private LinearLayout mBuyContainer;  //淘宝‘组合购’布局
	private LinearLayout mProductContainer;  //购买布局
	private View mAnimationView;  //动画布局
	/**
	 * Bound to the looper of the thread that constructs the view; label downloads are posted back
	 * through it.
	 */
	private Handler mHandler = new Handler();
	
	public BuyStoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}
	
	public BuyStoreListView(Context context) {
		super(context);
		setup(context);
	}

	public BuyStoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	/**
	 * Every constructor ends here. Inflating with attachToRoot true returns this view itself, so
	 * mBackground is the overlay and the lookups below find children inside it.
	 */
	private void setup(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mImageLoader = MyImageLoader.getInstance(mContext);
		mBackground = mInflater.inflate(R.layout.view_buy_store_list,this, true);
		mAnimationView = mBackground.findViewById(R.id.store_animation);
		mBuyContainer = (LinearLayout) mBackground.findViewById(R.id.buy_container);
		mProductContainer = (LinearLayout)mBackground.findViewById(R.id.container);
		
		// A tap on the overlay that no child consumes closes the panel.
		setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				close();
			}
		});
	}
	
	/**
	 * model must be non-null. Both containers are cleared before refilling, so calling this again
	 * replaces the rows rather than appending to them. The animations start only after the rows
	 * are in place.
	 */
	public void setData(ProductItemModel model,Activity activity, String page){
		addBuyProData(mBuyContainer, model.topicItemList);
		addProductData(mProductContainer, model.danpinList,activity,page);
		AnimUtil.fadeIn(this, null);
		AnimUtil.slideIn(mAnimationView, this);
	}
	
	public interface OnCloseListener{
		public boolean onClose();
	}
	
	/**
	 * Starts the fade-out of the overlay and the slide-out of the panel; what follows the
	 * animations is left to AnimUtil.
	 */
	public void close() {
		AnimUtil.fadeOut(this);
		AnimUtil.slideOut(mAnimationView, this, null);

	}
	/**
	 * 动态添加购买布局中的数据
	 */
	private void addBuyProData(LinearLayout container, List<BuyProInfo> list){
		// Clearing first keeps repeated setData calls from stacking duplicate rows.
		container.removeAllViews();
		if (list != null && list.size()>0) {
			container.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				View view = getBuyProductView(list.get(i), i,i == list.size() - 1);
				if (view != null) {
					container.addView(view);
				}
			}
		}else {
			container.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 动态拼接‘组合购’布局中的数据
	 */
	private View getBuyProductView(BuyProInfo info,int position,boolean isLast){
		// With a null parent the root attributes of the row layout are not applied; the container
		// supplies default params when the view is added.
		View view = mInflater.inflate(R.layout.view_danpinvideo_buyproduct_item, null);
		SimpleDraweeView img = (SimpleDraweeView)view.findViewById(R.id.product_img);
		// The placeholder shows until loadSmall replaces it, and the row position is stored as the
		// tag.
		img.setImageResource(R.drawable.task_detail_moren);
		img.setTag(Integer.valueOf(position));
		String picUrl = null;
		// Only the first picture is used; a missing or empty list passes a null URL to loadSmall.
		if(info.getPicList()!= null && info.getPicList().size()!=0){
			picUrl = info.getPicList().get(0).picURL;
		}
		mImageLoader.loadSmall(img, picUrl);
		// 折后价
		TextView priceAfterDiscount = (TextView) view.findViewById(R.id.product_price);
		// The pattern "0.##" drops trailing zeros and keeps at most two decimals, so 12.0 shows as
		// the yuan string followed by "12", and 12.456 shows as "12.46".
		priceAfterDiscount.setText(mContext.getResources().getString(R.string.yuan) + new DecimalFormat("0.##").format(info.getItemDiscountPrice()));
		TextView priceOri = ((TextView) view.findViewById(R.id.price));
		// The strike-through is added to the existing paint flags.
		priceOri.getPaint().setFlags(priceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// 原价
		priceOri.setText(mContext.getResources().getString(R.string.yuan) + new DecimalFormat("0.##").format(info.getItemPrice()));
		// 折扣
		TextView priceOffer = (TextView) view.findViewById(R.id.price_offer);
		// A discount below 10 is shown with the discount_text suffix, for example 8 becomes "8"
		// followed by that text; a value of 10 or more hides the label.
		if(info.getDiscount()<10){
			priceOffer.setText(info.getDiscount() + mContext.getResources().getString(R.string.discount_text));
			priceOffer.setVisibility(VISIBLE);
		}else{
			priceOffer.setVisibility(GONE);
		}
		// 店铺名
		TextView shopName = (TextView) view.findViewById(R.id.shop_name);
		shopName.setText("" + info.getShopName());
		TextView genuineType = (TextView) view.findViewById(R.id.genuine_type);
		// The shop-type label is shown only when a type is present.
		if (info.getShopType() != null) {
			genuineType.setText("" + info.getShopType());
			genuineType.setVisibility(VISIBLE);
		}else{
			genuineType.setVisibility(GONE);
		}
		
		view.setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
			}
		});
		
		// Every row, including the last, shows line1 and keeps line hidden but still taking up
		// space.
		view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
		view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
		return view;
	}

	/**
	 * 动态添加单品布局中的数据
	 */
	private void addProductData(LinearLayout container, List<VideoDanPinInfoModel> list, final Activity activity,final String page){
		// The same clear-then-fill rule applies to the product list.
		container.removeAllViews();
		if (list != null && list.size()>0) {
			container.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				container.addView(getNewProductView(list.get(i), i,activity,page));
			}
		} else {
			container.setVisibility(View.GONE);
		}
	}
	/**
	 * 动态拼接单品布局中的数据
	 */
	private View getNewProductView(final VideoDanPinInfoModel info, int position, final Activity activity,final String page) {
		View view = mInflater.inflate(R.layout.view_danpinvideo_product_item, null);
		SimpleDraweeView img = (SimpleDraweeView)view.findViewById(R.id.product_img);
		img.setImageResource(R.drawable.task_detail_moren);
		img.setTag(Integer.valueOf(position));
		mImageLoader.loadSmall(img, info.picURL);
		TextView priceAfterDiscount = (TextView) view.findViewById(R.id.product_price);
		// salePrice is shown exactly as it arrives, without the DecimalFormat used for combo rows.
		priceAfterDiscount.setText("￥" + info.salePrice);
		TextView priceOffer = (TextView) view.findViewById(R.id.price_offer);

		// Shipping is matched as the exact string "0.00". "5.00" shows "postage:5.00" in grey with
		// no background, "0.00" shows the free-shipping text with the layout's styling, and null
		// hides the label.
		if (info.shipping != null && !info.shipping.equals("0.00")) {
			
			priceOffer.setText(mContext.getResources().getString(R.string.postage) + ":" + info.shipping);
			priceOffer.setTextColor(mContext.getResources().getColor(R.color.mocha_text_grey));
			priceOffer.setBackgroundDrawable(null);
			priceOffer.setVisibility(VISIBLE);
		} else if (info.shipping != null && info.shipping.equals("0.00")) {

			priceOffer.setText(mContext.getResources().getString(R.string.free_shipping));
			priceOffer.setVisibility(VISIBLE);
		} else {
			priceOffer.setVisibility(GONE);
		}
		SimpleDraweeView shopType = (SimpleDraweeView) view.findViewById(R.id.shop_icon);
		// With no logo the icon keeps whatever the layout shows.
		if (info.shopTypeLogo != null) {
            mImageLoader.loadUrl(shopType, info.shopTypeLogo);
        }
		TextView shopName = (TextView) view.findViewById(R.id.shop_name);
		
		if(info.shopName != null){
			shopName.setVisibility(VISIBLE);
			shopName.setText(info.shopName);
		}else{
			shopName.setVisibility(GONE);
		}

		SimpleDraweeView shopLevel = (SimpleDraweeView) view.findViewById(R.id.shop_level);
		// The level image is shown only for values containing "http"; a null value leaves the
		// layout's visibility untouched.
		if (info.creditLevel != null) {
            if(info.creditLevel.contains("http")){
            	shopLevel.setVisibility(VISIBLE);
            	 mImageLoader.loadUrl(shopLevel, info.creditLevel);
            }else{
            	shopLevel.setVisibility(GONE);
            }
        }
		final ImageView shopTypeImg = (ImageView) view.findViewById(R.id.shop_type_img);
		// Reset first, so a row without a label URL shows no label image.
		shopTypeImg.setVisibility(View.GONE);
		shopTypeImg.setImageDrawable(null);
		// 加载店家标示
		final String labelPicUrl = info.labelPicURL;
		if (!TextUtils.isEmpty(labelPicUrl)) {
			shopTypeImg.setVisibility(View.VISIBLE);
			// ViewUtil sets the size from the URL and a 58dp value, and FIT_XY then fills that
			// size.
			ViewUtil.setSizeFromUrl(shopTypeImg, labelPicUrl, ViewUtil.dp2px(mContext, 58.0F));
			shopTypeImg.setScaleType(ImageView.ScaleType.FIT_XY);
			// The URL is stored as the tag so the download callback can check the view still
			// expects this image.
			shopTypeImg.setTag(labelPicUrl);
			ImageDownLoader.loadImage(labelPicUrl, mContext, new ImageDownLoader.ImageDownLoadedListener(){
				@Override
				public void downloaded(final Drawable drawable) {
					// The drawable is applied through mHandler, on the thread that built this
					// view.
					mHandler.post(new Runnable(){
						@Override
						public void run() {
							// A drawable is set only if the tag still matches the URL it was
							// downloaded for.
							if (shopTypeImg != null && labelPicUrl.equals(shopTypeImg.getTag()))
								shopTypeImg.setImageDrawable(drawable);
						}
					});
				}
			});
		}
		/**
		 * 销量
		 */
		TextView saleCount = (TextView) view.findViewById(R.id.sale_count);
		/**
		 * 人气
		 */
		TextView collectCount = (TextView) view.findViewById(R.id.collect_count);
		// Each count is appended after its label and a colon.
		saleCount.setText(mContext.getResources().getString(R.string.month_sale_count) + ":" + info.sellCount);
		collectCount.setText(mContext.getResources().getString(R.string.profile_collected_text) + ":" + info.favCount);
		
		view.setOnClickListener(new OnClickListener() {
        	
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				// The analytics event name is built from the page passed to setData.
				TCAgent.onEvent(mContext, page + "-淘宝购买链接的点击数");
				// A non-zero targetID always opens dataInfo. With targetID 0, the link opens only
				// when dataType is 2; other types do nothing.
				if (info.targetID != 0) {
					Browser.openUrl(info.dataInfo, mContext);
				} else if (info.dataType != 1 && info.dataType == 2) { // 跳转H5页面
					Browser.openUrl(info.dataInfo, mContext);
				}

			}
		});
		view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
		view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
		return view;
	}
	
	/**
	 * Maps types 1 to 6 to a tag text with a matching background drawable; any other value clears
	 * the text and hides the view.
	 */
	private void setShopType(int type, TextView name) {
		switch (type) {
		case 1:
			name.setText(mContext.getResources().getString(R.string.official_tag));
			name.setBackgroundResource(R.drawable.official_tag);
			break;
		case 2:
			name.setText(mContext.getResources().getString(R.string.lowest_tag));
			name.setBackgroundResource(R.drawable.lowest_tag);
			break;
		case 3:
			name.setText(mContext.getResources().getString(R.string.popular_tag));
			name.setBackgroundResource(R.drawable.popular_tag);
			break;
		case 4:
			name.setText(mContext.getResources().getString(R.string.hot_sales_tag));
			name.setBackgroundResource(R.drawable.hot_sales_tag);
			break;
		case 5:
			name.setText(mContext.getResources().getString(R.string.credit_tag));
			name.setBackgroundResource(R.drawable.credit_tag);
			break;
		case 6:
			name.setText(mContext.getResources().getString(R.string.daren_tag));
			name.setBackgroundResource(R.drawable.daren_tag);
			break;
		default:
			name.setText("");
			name.setVisibility(View.GONE);
			break;
		}
	}
	
}
