/*
 * Connects ActiveFragment's annotated fields and click methods to views in the given source view.
 * The constructor finds each required view and sets the two click listeners. unbind nulls those
 * fields, detaches the listeners and can run only once.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  /**
   * Kept until unbind; a null target marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View loginButton;

  private View recommendButton;

  @UiThread
  public ActiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.active_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.active_layout_login, "field 'mLoginLayout'", ViewGroup.class);
    target.mNoneLayout = Utils.findRequiredViewAsType(source, R.id.active_layout_none, "field 'mNoneLayout'", ViewGroup.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'mTopicLayout'", RelativeLayout.class);
    target.mActiveCount = Utils.findRequiredViewAsType(source, R.id.active_count, "field 'mActiveCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClickLogin'");
    loginButton = view;
    // Butter Knife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "method 'onClickRecommend'");
    recommendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecommend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoginLayout = null;
    target.mNoneLayout = null;
    target.mBackTop = null;
    target.mTopicLayout = null;
    target.mActiveCount = null;

    // Listeners are removed so the views no longer refer to the fragment through these callbacks.
    loginButton.setOnClickListener(null);
    loginButton = null;
    recommendButton.setOnClickListener(null);
    recommendButton = null;

    // Clearing the target makes any further unbind call throw.
    this.target = null;
  }
}
