/*
 * Binds three views of a WxTryFragment layout into its fields and clears them again. The
 * constructor looks up each view by id under source and assigns it to the target. unbind nulls
 * those fields and drops the target, so it works only once per binding.
 */
package com.garrofen.mocha.module.freetry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;

public class WxTryFragment_ViewBinding<T extends WxTryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WxTryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.free_try_wx_list, "field 'mListView'", RefreshListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.data_non, "field 'mEmptyView'", TextView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to, "field 'mBackTop'", BackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmptyView = null;
    target.mBackTop = null;

    this.target = null;
  }
}
