/*
 * Looks up the contact screen's six views by id in the content view and stores them in the
 * activity's fields. Construction fails if any view is missing or, for the typed fields, of the
 * wrong type. unbind() nulls all six fields and throws if the bindings were already cleared. The
 * title bar's id comes from com.alibaba.mobileim.R rather than the app's own R class.
 */
package com.garrofen.mocha.module.message.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class MessageContactListActivity_ViewBinding<T extends MessageContactListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageContactListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The title bar id is read from com.alibaba.mobileim.R, so the activity layout must use that
    // same id for its TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mQuickSideBarView = Utils.findRequiredViewAsType(source, R.id.quicksidebar_view, "field 'mQuickSideBarView'", QuickSideBarView.class);
    target.mQuickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quicksidebar_tipsview, "field 'mQuickSideBarTipsView'", QuickSideBarTipsView.class);
    // The login layout is bound as a plain View because the activity only changes its visibility.
    target.mLoginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout'");
    target.mLoginText = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind() call sees null and throws instead of clearing
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mQuickSideBarView = null;
    target.mQuickSideBarTipsView = null;
    target.mLoginLayout = null;
    target.mLoginText = null;
  }
}
