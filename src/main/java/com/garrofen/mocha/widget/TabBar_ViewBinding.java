/*
 * Connects a TabBar to its inflated layout. The constructor looks up each of the five tab views by
 * id, casts it to TabView, stores it in the matching TabBar field and gives it a debounced click
 * listener that forwards to TabBar.onClick. Each view is also kept here, so unbind can detach
 * those listeners and clear the TabBar fields. The lookup throws if a view is missing or has the
 * wrong type, and the description string passed to it names the field in that error.
 */
package com.garrofen.mocha.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TabBar_ViewBinding<T extends TabBar> implements Unbinder {
  /**
   * The TabBar whose fields are filled in. It is set to null by unbind.
   */
  protected T target;

  /**
   * Held only so unbind can remove each tab's click listener.
   */
  private View homeView;
  private View communityView;

  private View profileView;

  private View messageView;

  private View shopView;

  @UiThread
  public TabBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This step repeats for each tab: find the view, cast it, assign the field, then attach a
    // listener that calls target.onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = Utils.castView(view, R.id.tab_home, "field 'mTabHome'", TabView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_community, "field 'mTabCommunity' and method 'onClick'");
    target.mTabCommunity = Utils.castView(view, R.id.tab_community, "field 'mTabCommunity'",
        TabView.class);
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_shop, "field 'mTabShop' and method 'onClick'");
    target.mTabShop = Utils.castView(view, R.id.tab_shop, "field 'mTabShop'", TabView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_profile, "field 'mTabProfile' and method 'onClick'");
    target.mTabProfile = Utils.castView(view, R.id.tab_profile, "field 'mTabProfile'",
        TabView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_message, "field 'mTabMessage' and method 'onClick'");
    target.mTabMessage = Utils.castView(view, R.id.tab_message, "field 'mTabMessage'",
        TabView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A second unbind fails, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabHome = null;
    target.mTabCommunity = null;
    target.mTabShop = null;
    target.mTabProfile = null;
    target.mTabMessage = null;

    homeView.setOnClickListener(null);
    homeView = null;
    communityView.setOnClickListener(null);
    communityView = null;

    shopView.setOnClickListener(null);
    shopView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    this.target = null;
  }
}
