/*
 * Binds the activity's three view fields from the inflated layout. Each lookup is required and
 * type-checked, so a missing id or a wrong view type fails during binding. The title bar id is
 * taken from com.alibaba.mobileim.R, the imported R, and the web view and progress ids from the
 * app's own R. unbind nulls the three fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.coins.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;

public class DuibaMallActivity_ViewBinding<T extends DuibaMallActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DuibaMallActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mWebView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
