/*
 * Butter Knife binding for AwardsDetailFragment. The constructor finds the list view and empty
 * layout by id in the source view and stores them in the fragment; unbind sets them back to null
 * and throws if it is called a second time.
 */
package com.garrofen.mocha.module.awards.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.awards.widget.InnerListView;

public class AwardsDetailFragment_ViewBinding<T extends AwardsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AwardsDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", InnerListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
