/*
 * Assigns the holder's package-visible view fields from the inflated row and clears them again on
 * unbind. The constructor looks up each id with ButterKnife's required lookups, so a layout
 * without one of these ids fails at bind time rather than leaving a null field. The target
 * reference doubles as the bound/unbound state.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class HaveCommodityHolder_ViewBinding<T extends HaveCommodityHolder> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what later unbind calls detect.
   */
  protected T target;

  /**
   * Must run on the UI thread, and source must be the row view that holds all seven ids.
   */
  @UiThread
  public HaveCommodityHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up as a plain View because only its visibility is changed, so no cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mRlOrder = Utils.findRequiredViewAsType(source, R.id.shopping_have_commodity_order, "field 'mRlOrder'", RelativeLayout.class);
    target.mTxtOrder = Utils.findRequiredViewAsType(source, R.id.shopping_have_commodity_order_txt, "field 'mTxtOrder'", TextView.class);
    target.mImgOrder = Utils.findRequiredViewAsType(source, R.id.shopping_have_commodity_order_img, "field 'mImgOrder'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.shopping_have_commodity_rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mHaveBtn = Utils.findRequiredViewAsType(source, R.id.shopping_have_commodity_rl_btn, "field 'mHaveBtn'", RelativeLayout.class);
    target.mHaveCb = Utils.findRequiredViewAsType(source, R.id.shopping_have_commodity_cb, "field 'mHaveCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so unbind must be called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDivider = null;
    target.mRlOrder = null;
    target.mTxtOrder = null;
    target.mImgOrder = null;
    target.mRlTitle = null;
    target.mHaveBtn = null;
    target.mHaveCb = null;

    this.target = null;
  }
}
