/*
 * Wires the header holder of the try-detail screen to its layout. The constructor finds each
 * header view inside source by resource id and stores it in the matching holder field, and unbind
 * clears those fields again. The binder keeps the holder in target between the two calls, so
 * unbind must follow construction exactly once. Every lookup is a required one, so the header
 * layout must contain each listed id.
 */
package com.garrofen.mocha.module.freetry.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class TryDetailActivity$HeaderViewHolder_ViewBinding<T extends TryDetailActivity.HeaderViewHolder>
implements Unbinder {
  protected T target;

  @UiThread
  public TryDetailActivity$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when the id is absent from source or the view
    // has another class. The quoted field name goes into that message.
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'mProductImg'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'", TextView.class);
    target.mProductValue = Utils.findRequiredViewAsType(source, R.id.product_value, "field 'mProductValue'", TextView.class);
    target.mProductPeople = Utils.findRequiredViewAsType(source, R.id.people_count, "field 'mProductPeople'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mLeftTime = Utils.findRequiredViewAsType(source, R.id.left_time_txt, "field 'mLeftTime'", TextView.class);
    target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'mPhotoContainer'", LinearLayout.class);
    // The prize layout is kept as a plain View, so it is found with no type check.
    target.mPrizeLayout = Utils.findRequiredView(source, R.id.free_try_prize_layout, "field 'mPrizeLayout'");
    target.mTabTxt = Utils.findRequiredViewAsType(source, R.id.free_try_details_tab, "field 'mTabTxt'", TextView.class);
    target.mParticipateDes = Utils.findRequiredViewAsType(source, R.id.participate_des, "field 'mParticipateDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProductImg = null;
    target.mProductName = null;
    target.mProductCount = null;
    target.mProductValue = null;
    target.mProductPeople = null;
    target.mContainer = null;
    target.mLeftTime = null;
    target.mPhotoContainer = null;
    target.mPrizeLayout = null;
    target.mTabTxt = null;
    target.mParticipateDes = null;

    this.target = null;
  }
}
