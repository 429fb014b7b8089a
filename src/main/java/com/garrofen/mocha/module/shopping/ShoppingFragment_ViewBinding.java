/*
 * Connects ShoppingFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each id in the source view and casts it to the field's type, failing with a
 * message that names the field when a view is missing or of the wrong type. unbind sets every
 * field back to null and drops the target, and a second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.BadgeView;

public class ShoppingFragment_ViewBinding<T extends ShoppingFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ShoppingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are package-private in ShoppingFragment, so this class in the same package
    // assigns them directly.
    target.mCartCount = Utils.findRequiredViewAsType(source, R.id.shopping_cart_count, "field 'mCartCount'", BadgeView.class);
    target.mTitleSearch = Utils.findRequiredViewAsType(source, R.id.shopping_search_title, "field 'mTitleSearch'", TextView.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.shopping_home_cart, "field 'mCart'", ImageView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.shopping_main_tablayout, "field 'mTablayout'", TabLayout.class);
    target.mImageViewDown = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'mImageViewDown'", ImageView.class);
    target.mImageViewUp = Utils.findRequiredViewAsType(source, R.id.up_arrow, "field 'mImageViewUp'", ImageView.class);
    // mGradient is declared as a plain View, so it is looked up without a cast.
    target.mGradient = Utils.findRequiredView(source, R.id.gradient, "field 'mGradient'");
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mLayoutTab'", RelativeLayout.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCartCount = null;
    target.mTitleSearch = null;
    target.mCart = null;
    target.mTablayout = null;
    target.mImageViewDown = null;
    target.mImageViewUp = null;
    target.mGradient = null;
    target.mLayoutTab = null;
    target.mTvAll = null;
    target.mViewPager = null;

    // Releases the fragment so this object no longer holds it.
    this.target = null;
  }
}
