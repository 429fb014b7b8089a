/*
 * Binds four views into ReportListActivity's fields by id and nulls them again on unbind; no click
 * handlers are bound. Calling unbind twice throws, because the first call clears target.
 */
package com.garrofen.mocha.module.freetry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.TitleBar;

public class ReportListActivity_ViewBinding<T extends ReportListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", BackTop.class);
    // The title bar id comes from the other imported R class, matching the @BindView on mTitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.report_listview, "field 'mListView'", RefreshListView.class);
    // mEmptyView is declared as a plain View, so it is looked up without a type check.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackTop = null;
    target.mTitleBar = null;
    target.mListView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
