/*
 * Looks up the tip TextView in a TopTipsViewController's inflated view and assigns it to the
 * controller's field, then nulls that field again on unbind.
 */
package com.garrofen.mocha.module.main.followcontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TopTipsViewController_ViewBinding<T extends TopTipsViewController> implements Unbinder {
  protected T target;

  @UiThread
  public TopTipsViewController_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source, or if it is not a
    // TextView.
    target.mTopTips = Utils.findRequiredViewAsType(source, R.id.follow_top_tips, "field 'mTopTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTips = null;

    this.target = null;
  }
}
