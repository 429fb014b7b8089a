/*
 * Assigns the product card holder's eight view fields from the inflated row and nulls them again
 * on unbind. Each lookup is a required one, so a layout missing any of these ids, or holding one
 * with an incompatible view type, fails when the binding is built. The target field tracks whether
 * the binding is still live.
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

public class NewTopicHolder_ViewBinding<T extends NewTopicHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null.
   */
  protected T target;

  @UiThread
  public NewTopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_pic, "field 'mPic'", SimpleDraweeView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_desc, "field 'mDesc'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_name, "field 'mName'", TextView.class);
    target.mCurrentPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_current_price, "field 'mCurrentPrice'", TextView.class);
    target.mOriginPrice = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_origin_price, "field 'mOriginPrice'", TextView.class);
    // The sold-out overlay is looked up as a plain View because only its visibility is changed.
    target.mSoldOut = Utils.findRequiredView(source, R.id.sold_out, "field 'mSoldOut'");
    target.mImgFlagPic = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_flagpic, "field 'mImgFlagPic'", ImageView.class);
    target.mTxtDiscountInfo = Utils.findRequiredViewAsType(source, R.id.shopping_listview_item_discountinfo, "field 'mTxtDiscountInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPic = null;
    target.mDesc = null;
    target.mName = null;
    target.mCurrentPrice = null;
    target.mOriginPrice = null;
    target.mSoldOut = null;
    target.mImgFlagPic = null;
    target.mTxtDiscountInfo = null;

    // Dropping the target after clearing the fields marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
