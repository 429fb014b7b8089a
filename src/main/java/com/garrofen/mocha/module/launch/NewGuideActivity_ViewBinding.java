/*
 * Binds NewGuideActivity's pager and exit views by id when constructed and nulls them on unbind.
 * Because unbind clears target, a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.MyViewPager;

public class NewGuideActivity_ViewBinding<T extends NewGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with a message naming the field if the view is missing
    // or has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mExit = Utils.findRequiredView(source, R.id.exit, "field 'mExit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mExit = null;

    // Clearing target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
