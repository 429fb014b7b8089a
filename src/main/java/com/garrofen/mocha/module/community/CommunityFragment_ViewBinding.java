/*
 * Wires a CommunityFragment to its layout: the view pager and tab layout fields are looked up, the
 * search icon forwards clicks to onClickSearch, and the publish icon forwards clicks to onClickPO
 * and long presses to onLongClickPO. unbind reverses all of this and may run only once.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.MyVideoViewPager;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners set on these views.
   */
  private View searchView;

  private View publishView;

  @UiThread
  public CommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.community_pager, "field 'mViewPager'", MyVideoViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.community_layout_tab, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.community_img_search, "method 'onClickSearch'");
    searchView = view;
    // A debounced listener drops a second tap arriving before the next frame, so one tap opens one
    // search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSearch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_img_po, "method 'onClickPO' and method 'onLongClickPO'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPO(clicked);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        // The boolean from onLongClickPO decides whether the long press is consumed.
        return target.onLongClickPO(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    publishView.setOnClickListener(null);
    publishView.setOnLongClickListener(null);
    publishView = null;

    this.target = null;
  }
}
