/*
 * Binds one commodity row showing its picture, name, description, sold-out overlay, flag image,
 * discount label and prices. The flag image is fetched asynchronously, so the current product is
 * stored as the flag view's tag and the callback applies its result only while that tag still
 * refers to the same product. The discount label gets one style when no flag URL is given and
 * another once a flag has loaded. The sale and original prices are shown only when PriceRules
 * accepts them, formatted with at most two decimals.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.ProductItem;
import com.garrofen.mocha.model.shopping.ProductShoppingItem;
import com.garrofen.mocha.module.shopping.PriceRules;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAdapter;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.ViewUtil;

import java.text.DecimalFormat;

public class CommodityHolder extends RecyclerView.ViewHolder{
	private Context mContext;
	private MyImageLoader mImageLoader;
	private int mScreenWidth;
	/**
	 * Set to 150 dp converted to pixels in the constructor, for example 300 px at a density of
	 * 2.0, and used as the target size for the product picture.
	 */
	private int mImageWidth; // pic图片的短边
	@BindView(R.id.shopping_listview_item_pic)
	SimpleDraweeView mPic;
	@BindView(R.id.shopping_listview_item_name)
	TextView mName;
	@BindView(R.id.shopping_listview_item_desc)
	TextView mDesc;
	@BindView(R.id.shopping_listview_item_current_price)
	TextView mCurrentPrice;
	@BindView(R.id.shopping_listview_item_origin_price)
	TextView mOriginPrice;
	@BindView(R.id.sold_out)
	View mSoldOut;
	@BindView(R.id.shopping_listview_item_flagpic)
	ImageView mImgFlagPic;
	@BindView(R.id.shopping_listview_item_discountinfo)
	TextView mTxtDiscountInfo;

	public CommodityHolder(ViewGroup parent){
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shopping_commodity_name_des_item, parent, false));
		ButterKnife.bind(this, itemView);
		mContext = itemView.getContext();
		mImageLoader = MyImageLoader.getInstance(mContext);
		mScreenWidth = ViewUtil.getScreenWidth(mContext);
		// The strikethrough is added to the existing paint flags rather than replacing them.
		mOriginPrice.getPaint().setFlags(mOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		mImageWidth = ViewUtil.dpToPx(mContext,150.0F); // 宽度写死
	}
	public void setContentView(ProductShoppingItem item, final NewShoppingAdapter.onCommodityClickListener listener){
		final ProductItem product = item.dataCommodity;
		// The tag is stored even for a null product, so any pending flag download for an earlier
		// product no longer matches and is dropped.
		mImgFlagPic.setTag(product);
		if(product!=null) {
			// 售罄
			if(product.currStockCount <= 0)
				mSoldOut.setVisibility(View.VISIBLE);
			else
				mSoldOut.setVisibility(View.GONE);

			// 商品图片
			mImageLoader.loadResized(mPic, product.picURL, mImageWidth);

			// 标签图片
			if (TextUtils.isEmpty(product.flagPicURL)) {
				mImgFlagPic.setVisibility(View.GONE);
				// Without a flag image, the discount label appears as white text on a solid
				// background, but only when a default price exists and its discountInfo is
				// non-empty.
				if (product.defaultPrice != null && !TextUtils.isEmpty(product.defaultPrice.discountInfo)) {
					// 无flag图片时，白字红底;
					mTxtDiscountInfo.setVisibility(View.VISIBLE);
					mTxtDiscountInfo.setTextColor(mContext.getResources().getColor(R.color.white));
					mTxtDiscountInfo.setBackgroundResource(R.drawable.shopping_bg_discountinfo_solider);
					mTxtDiscountInfo.setText(product.defaultPrice.discountInfo);
				} else {
					mTxtDiscountInfo.setVisibility(View.GONE);
				}
			} else {
				// The download finishes asynchronously. If the row is recycled first, the result
				// is ignored. A null drawable leaves the flag and discount views hidden.
				mImgFlagPic.setVisibility(View.GONE);
				mTxtDiscountInfo.setVisibility(View.GONE);
				ImageDownLoader.loadSmallImage(product.flagPicURL, mContext, new ImageDownLoader.ImageDownLoadedListener() {
					@Override
					public void downloaded(Drawable drawable) {
						if (drawable != null && mImgFlagPic.getTag() == product) {
							mImgFlagPic.setVisibility(View.VISIBLE);
							mImgFlagPic.setImageDrawable(drawable);

							if (product.defaultPrice != null && !TextUtils.isEmpty(product.defaultPrice.discountInfo)) {
								// 有flag图片时, 浅灰色文字
								mTxtDiscountInfo.setVisibility(View.VISIBLE);
								// With a flag image, the same discount text uses light grey on the
								// other background.
								mTxtDiscountInfo.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
								mTxtDiscountInfo.setBackgroundResource(R.drawable.shopping_bg_discountinfo);
								mTxtDiscountInfo.setText(product.defaultPrice.discountInfo);
							} else {
								mTxtDiscountInfo.setVisibility(View.GONE);
							}
						}
					}
				});

			}

			// 商品名称
			mName.setText(product.name);

			// 商品描述
			mDesc.setText(product.listContent);

			// 价格信息
			final Price defaultPrice = product.defaultPrice;
			// When defaultPrice is null, both price views keep the visibility and text left by the
			// previous bind.
			if(defaultPrice!=null) {
				if (PriceRules.isInvalidPrice(defaultPrice.salePrice)) {
					mCurrentPrice.setVisibility(View.GONE);
				} else {
					mCurrentPrice.setVisibility(View.VISIBLE);
					// The pattern "0.##" keeps at most two decimals and drops trailing zeros, so
					// 12.50 shows as "12.5" and 12.0 as "12".
					mCurrentPrice.setText("￥"+new DecimalFormat("0.##").format(defaultPrice.salePrice));
				}

				if (PriceRules.isInvalidPrice(defaultPrice.originPrice)) {
					mOriginPrice.setVisibility(View.GONE);
				} else {
					mOriginPrice.setVisibility(View.VISIBLE);
					// The original price reuses the strikethrough paint flag set in the
					// constructor.
					mOriginPrice.setText("￥" + new DecimalFormat("0.##").format(defaultPrice.originPrice));

					double discount = defaultPrice.discount;
				}
			}
		}

		// This is set even when product is null; a click then does nothing. It throws
		// NullPointerException on listener if none was given.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (product != null)
					listener.onItemClick(product.id);
			}
		});
	}
}
