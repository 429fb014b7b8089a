/*
 * Binds a HomeFragment's views and click handlers from a source view, in ButterKnife style. The
 * constructor fills the fragment's root, pager, tab and fab fields and routes fab, po and search
 * clicks to the matching fragment methods. unbind reverses this by nulling the fields and
 * detaching the listeners from the kept views. It may run only once.
 */
package com.garrofen.mocha.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.CircleTextView;
import com.garrofen.mocha.widget.HomeViewPager;

/**
 * HomeFragment ViewBinding
 */

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {

  protected T target;
  /**
   * Kept only so unbind can detach the listeners; they are not fields of the target.
   */
  private View poView, fabView, searchView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Required lookups throw if the id is absent or the view has another type, and the message
    // names the field.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.home_layout_root, "field 'mRootView'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", HomeViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);

    // The fab view is fetched once and serves both as the typed field and as the click source.
    View view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClickFab'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", CircleTextView.class);
    fabView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so rapid taps call onClickFab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFab(v);
      }
    });
    poView = Utils.findRequiredView(source, R.id.home_img_po, "method 'onClickPO'");
    poView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPO(v);
      }
    });
    searchView = Utils.findRequiredView(source, R.id.home_img_search, "method 'onClickSearch'");
    searchView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRootView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFab = null;
    fabView.setOnClickListener(null);
    fabView = null;
    poView.setOnClickListener(null);
    poView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Cleared last, so a second unbind hits the guard above instead of touching a null listener
    // view.
    this.target = null;
  }
}
