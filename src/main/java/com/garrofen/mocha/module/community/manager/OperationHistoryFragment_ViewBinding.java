/*
 * Binds the fragment's title bar and record list from the inflated view, and unbind clears both
 * fields. A second unbind throws because the target is already cleared.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class OperationHistoryFragment_ViewBinding<T extends OperationHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OperationHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // title_bar is looked up through com.alibaba.mobileim.R, matching the fragment's @BindView,
    // while the list uses the app's own R.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecordList = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.manager_record_list, "field 'mRecordList'", CZRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling unbind twice ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecordList = null;

    this.target = null;
  }
}
