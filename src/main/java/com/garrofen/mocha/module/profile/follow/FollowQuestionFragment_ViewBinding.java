/*
 * Looks up the refresh list and the back-to-top button in FollowQuestionFragment's content view
 * and stores them in its fields. unbind clears those fields and the stored target, and a repeated
 * unbind throws.
 */
package com.garrofen.mocha.module.profile.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class FollowQuestionFragment_ViewBinding<T extends FollowQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_follow_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBacktop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBacktop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binding that has already been cleared, so a second unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBacktop = null;

    this.target = null;
  }
}
