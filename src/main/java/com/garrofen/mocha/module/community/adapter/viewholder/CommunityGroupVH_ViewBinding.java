/*
 * Attaches the group holder's views and routes taps on the title view to onClickMore, then removes
 * that listener on unbind.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class CommunityGroupVH_ViewBinding<T extends CommunityGroupVH> implements Unbinder {
  protected T target;

  private View groupNameView;

  @UiThread
  public CommunityGroupVH_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'mContainer'", RecyclerView.class);
    View view;
    // The title view is both a field and a click target. It is found once, cast, and kept in
    // groupNameView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.group_txt_name, "field 'mGroupName' and method 'onClickMore'");
    target.mGroupName = Utils.castView(view, R.id.group_txt_name, "field 'mGroupName'", TextView.class);
    groupNameView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a fast
    // double tap triggers onClickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMore(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mGroupName = null;

    // Removing the listener drops the view's reference to the anonymous class, which captured
    // target.
    groupNameView.setOnClickListener(null);
    groupNameView = null;
  }
}
