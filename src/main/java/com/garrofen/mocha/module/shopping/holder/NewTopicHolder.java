/*
 * Binds one product card: image, flag image, discount tag, name, description, sale price, original
 * price, sold-out overlay, and a tap that opens the detail screen. The constructor inflates the
 * layout, binds the views, adds a strike-through to the original price's paint and fixes the image
 * width at 150 dp in pixels. setContentView fills the views from a ProductItem. When the product
 * has a flag image, it loads that image asynchronously through ImageDownLoader. The flag view is
 * tagged with the product, so a download that finishes after the holder has been rebound to
 * another product is dropped.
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
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.ProductItem;
import com.garrofen.mocha.model.shopping.ShoppingItem;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.ViewUtil;

import java.text.DecimalFormat;

/**
 * 新的只有描述的Holder
 */
public class NewTopicHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.shopping_listview_item_pic)
    SimpleDraweeView mPic;
    @BindView(R.id.shopping_listview_item_desc)
    TextView mDesc;
    @BindView(R.id.shopping_listview_item_name)
    TextView mName;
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
    private int mScreenWidth;
    /**
     * Pixel width of 150 dp, the target size for every resized product image.
     */
    private int mImageWidth;
    private Context mContext;
    private MyImageLoader mImageLoader;
    private ShoppingItem mData;

    public NewTopicHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shopping_commodity_only_des_item, parent, false));
        ButterKnife.bind(this,itemView);
        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
        mScreenWidth = ViewUtil.getScreenWidth(mContext);
        // ORs in the strike-through flag so the paint's existing flags are kept; doing it once
        // suffices because the holder and its paint are reused.
        mOriginPrice.getPaint().setFlags(mOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mImageWidth = ViewUtil.dpToPx(mContext, 150.0F);
    }

    /**
     * A null product leaves every view as it was and only installs a click handler that returns
     * early. A null defaultPrice leaves both price views untouched.
     */
    public void setContentView(final ProductItem product){
        if (product != null){
            // Stock of zero or below counts as sold out, so a count of 0 shows the overlay and 1
            // hides it.
            if (product.currStockCount <= 0) {
                mSoldOut.setVisibility(View.VISIBLE);
            }else{
                mSoldOut.setVisibility(View.GONE);
            }
            mImageLoader.loadResized(mPic,product.picURL, mImageWidth);
            // The tag is set before any download starts. The callback compares it by reference to
            // detect whether this holder still shows the same product.
            mImgFlagPic.setTag(product);

            // The discount tag uses two styles. Without a flag image it is white on a solid
            // background. With a flag image it is light grey on a different background, and it is
            // shown only once the flag drawable arrives.
            if(TextUtils.isEmpty(product.flagPicURL)){
                // 没有标签图时不加载标签
                mImgFlagPic.setVisibility(View.GONE);
                if(product.defaultPrice == null || TextUtils.isEmpty(product.defaultPrice.discountInfo)){
                    mTxtDiscountInfo.setVisibility(View.GONE);
                }else{
                    mTxtDiscountInfo.setVisibility(View.VISIBLE);
                    mTxtDiscountInfo.setTextColor(mContext.getResources().getColor(R.color.white));
                    mTxtDiscountInfo.setBackgroundResource(R.drawable.shopping_bg_discountinfo_solider);
                    mTxtDiscountInfo.setText(product.defaultPrice.discountInfo);
                }
            }else {
                // In this branch the flag and discount views change only inside the callback. If
                // the drawable is null or the tag no longer matches, their visibility stays as it
                // was.
                ImageDownLoader.loadSmallImage(product.flagPicURL, mContext, new ImageDownLoader.ImageDownLoadedListener() {

                    @Override
                    public void downloaded(Drawable Drawable) {
                        // The reference check drops a late result: if the row was rebound to
                        // product B while A's flag was downloading, the tag is B and A's drawable
                        // is discarded.
                        if (Drawable != null && mImgFlagPic.getTag() == product) {
                            mImgFlagPic.setVisibility(View.VISIBLE);
                            mImgFlagPic.setImageDrawable(Drawable);

                            if(product.defaultPrice == null || TextUtils.isEmpty(product.defaultPrice.discountInfo)){
                                mTxtDiscountInfo.setVisibility(View.GONE);
                            }else{
                                mTxtDiscountInfo.setVisibility(View.VISIBLE);
                                mTxtDiscountInfo.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
                                mTxtDiscountInfo.setBackgroundResource(R.drawable.shopping_bg_discountinfo);
                                mTxtDiscountInfo.setText(product.defaultPrice.discountInfo);
                            }
                        }
                    }
                });
            }

            mName.setText(product.name);
            mDesc.setText(product.listContent);

            Price defaultPrice = product.defaultPrice;
            if (defaultPrice != null){
                // A price of 0 hides its text view. Otherwise it is formatted with "0.##" after
                // the ￥ sign, so 60 shows as ￥60 and a fractional price keeps at most two
                // decimals.
                if (defaultPrice.salePrice == 0){
                    mCurrentPrice.setVisibility(View.GONE);
                }else{
                    mCurrentPrice.setVisibility(View.VISIBLE);
                    mCurrentPrice.setText("￥" + new DecimalFormat("0.##").format(defaultPrice.salePrice));
                }

                if (defaultPrice.originPrice == 0){
                    mOriginPrice.setVisibility(View.GONE);
                }else {
                    mOriginPrice.setVisibility(View.VISIBLE);
                    mOriginPrice.setText("￥" + new DecimalFormat("0.##").format(defaultPrice.originPrice));
                }
            }
        }

        // Reinstalled on every bind so the captured product always matches the current row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The click is reported to VdsAgent before this check, so taps on a null-product
                // row are still recorded there but do nothing else.
                if (product == null) {
                    return;
                }
                TCAgent.onEvent(mContext,"商品详情页（拔草来源）总点击次数");
                // Logs the analytics event first, then opens the detail screen with the product's
                // id.
                ShoppingDetailActivity.openDetail(mContext,product.id);
            }
        });

    }

}
