/*
 * Fills a CommunityGroupFragment's group list and back-to-top fields from views under the source
 * view, failing on a missing or mistyped view, and nulls them in unbind, which throws if called a
 * second time.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class CommunityGroupFragment_ViewBinding<T extends CommunityGroupFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityGroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing.
    target.mGroupRV = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'mGroupRV'", CZRefreshRecyclerView.class);
    target.mBacktop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBacktop'", RecyclerViewBackTop.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupRV = null;
    target.mBacktop = null;

    this.target = null;
  }
}
