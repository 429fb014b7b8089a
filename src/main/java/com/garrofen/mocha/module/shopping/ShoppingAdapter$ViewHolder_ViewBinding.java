/*
 * Connects the twenty-one views of a product row holder by id: picture, name, description, prices,
 * sold-out mask, flag image, and the group-buy rows and buttons. Each view is found under source,
 * cast to the field's declared type and stored on the holder; unbind nulls every one. No click
 * listeners are attached, so unbind only clears fields. ViewHolder's constructor runs this binding
 * first and then reads mOriginPrice, mPic, mVideoContainer and mSoldOut, so those four must be
 * bound before it goes on.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public final class ShoppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingAdapter.ViewHolder target;

  @UiThread
  public ShoppingAdapter$ViewHolder_ViewBinding(ShoppingAdapter.ViewHolder target, View source) {
    this.target = target;

    // divider comes from shopping_video_top_margin rather than from the divider id used by the
    // banner and seckill rows.
    target.divider = Utils.findRequiredView(source, R.id.shopping_video_top_margin, "field 'divider'");
    target.mFlagpic = Utils.findRequiredViewAsType(source, R.id.shopping_rl_item_flagpic, "field 'mFlagpic'", RelativeLayout.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_pic, "field 'mPic'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_desc, "field 'mDesc'", TextView.class);
    target.mCurrentPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_current_price, "field 'mCurrentPrice'", TextView.class);
    target.mOriginPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_origin_price, "field 'mOriginPrice'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_origin_discount, "field 'discount'", TextView.class);
    // mVideoContainer, mPic and the parent of mSoldOut must have RelativeLayout params, because
    // the holder constructor casts and resizes them.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.shopping_video_container, "field 'mVideoContainer'", RelativeLayout.class);
    // Bound as a plain View with no cast; the holder sizes its parent, not the mask itself.
    target.mSoldOut = Utils.findRequiredView(source, R.id.sold_out, "field 'mSoldOut'");
    target.mImgFlagPic = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_flagpic, "field 'mImgFlagPic'", ImageView.class);
    target.mTxtDiscountInfo = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_discountinfo, "field 'mTxtDiscountInfo'", TextView.class);
    // The price row and the group-buy rows are both bound here; setFeed shows one set or the other
    // for each product.
    target.mPriceRow = Utils.findRequiredViewAsType(source, R.id.shopping_ll_price_row, "field 'mPriceRow'", LinearLayout.class);
    target.mGroupBuyBtnRow = Utils.findRequiredViewAsType(source, R.id.shopping_ll_group_buy_button_list, "field 'mGroupBuyBtnRow'", LinearLayout.class);
    target.mGoGroupBuyRow = Utils.findRequiredViewAsType(source, R.id.shopping_rl_group_buy, "field 'mGoGroupBuyRow'", RelativeLayout.class);
    target.mGroupBuyUserCount = Utils.findRequiredViewAsType(source, R.id.shopping_tv_group_buy_people, "field 'mGroupBuyUserCount'", TextView.class);
    target.mGroupBuyDiscount = Utils.findRequiredViewAsType(source, R.id.shopping_tv_group_buy_discount, "field 'mGroupBuyDiscount'", TextView.class);
    target.mGroupBuyPrice = Utils.findRequiredViewAsType(source, R.id.shopping_tv_group_buy_price, "field 'mGroupBuyPrice'", TextView.class);
    target.mGroupBuyLoneyPrice = Utils.findRequiredViewAsType(source, R.id.shopping_tv_group_buy_lonely_price, "field 'mGroupBuyLoneyPrice'", TextView.class);
    target.mGroupBuyButton = Utils.findRequiredViewAsType(source, R.id.shopping_ll_group_buy, "field 'mGroupBuyButton'", LinearLayout.class);
    target.mGroupBuyButtonLonely = Utils.findRequiredViewAsType(source, R.id.shopping_ll_lonely_buy, "field 'mGroupBuyButtonLonely'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run; the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so none keeps a view alive after
    // unbind.
    target.divider = null;
    target.mFlagpic = null;
    target.mPic = null;
    target.mName = null;
    target.mDesc = null;
    target.mCurrentPrice = null;
    target.mOriginPrice = null;
    target.discount = null;
    target.mVideoContainer = null;
    target.mSoldOut = null;
    target.mImgFlagPic = null;
    target.mTxtDiscountInfo = null;
    target.mPriceRow = null;
    target.mGroupBuyBtnRow = null;
    target.mGoGroupBuyRow = null;
    target.mGroupBuyUserCount = null;
    target.mGroupBuyDiscount = null;
    target.mGroupBuyPrice = null;
    target.mGroupBuyLoneyPrice = null;
    target.mGroupBuyButton = null;
    target.mGroupBuyButtonLonely = null;
  }
}
