/*
 * Binds the CMBBrowser WebView and TitleBar fields to views looked up by id in the given root;
 * findRequiredViewAsType fails at bind time if either is missing or of the wrong type. unbind
 * clears both fields and the target, and a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class CMBBrowser_ViewBinding<T extends CMBBrowser> implements Unbinder {
  protected T target;

  @UiThread
  public CMBBrowser_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.cmb_browser_webview, "field 'mWebView'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.cmb_browser_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTitleBar = null;

    this.target = null;
  }
}
