/*
 * Assigns CommodityHolder's eight view fields from the inflated row and clears them again on
 * unbind. Each lookup throws, naming the field, when the id is missing, and each typed lookup also
 * throws when the view has another class.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class CommodityHolder_ViewBinding<T extends CommodityHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommodityHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups all search the given source view, which for a holder is its itemView, so the ids
    // must all sit inside that one layout.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_pic, "field 'mPic'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_desc, "field 'mDesc'", TextView.class);
    target.mCurrentPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_current_price, "field 'mCurrentPrice'", TextView.class);
    target.mOriginPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_origin_price, "field 'mOriginPrice'", TextView.class);
    // The sold-out overlay is looked up without a type, so any View class fits this id.
    target.mSoldOut = Utils.findRequiredView(source, R.id.sold_out, "field 'mSoldOut'");
    target.mImgFlagPic = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_flagpic, "field 'mImgFlagPic'", ImageView.class);
    target.mTxtDiscountInfo = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_discountinfo, "field 'mTxtDiscountInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be freed even if the holder outlives its row. Any later
    // bind on this holder would then fail on a null view.
    target.mPic = null;
    target.mName = null;
    target.mDesc = null;
    target.mCurrentPrice = null;
    target.mOriginPrice = null;
    target.mSoldOut = null;
    target.mImgFlagPic = null;
    target.mTxtDiscountInfo = null;

    // Clearing the reference last marks the binding as cleared for the check above.
    this.target = null;
  }
}
