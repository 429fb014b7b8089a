/*
 * Connects MessageNewFansActivity's @BindView fields to views found under a given root view, and
 * clears them again on unbind. The constructor looks up all five ids and checks the type wherever
 * the field is typed. unbind nulls the same fields and then drops the target reference.
 */
package com.garrofen.mocha.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class MessageNewFansActivity_ViewBinding<T extends MessageNewFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageNewFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, and the
    // error message carries the quoted field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLoginText = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginText'", TextView.class);
    target.mLoginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBackTop = null;
    target.mTitleBar = null;
    target.mLoginText = null;
    target.mLoginLayout = null;

    this.target = null;
  }
}
