/*
 * Binds the report activity's views and click handlers. The constructor assigns the title bar and
 * the two labels to the target's fields. It also wires the shipping and template views to
 * onClickShipping and onClickTemplate through DebouncingOnClickListener. unbind reverses all of
 * this and may be called only once.
 */
package com.garrofen.mocha.module.freetry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;

public class CommitReportActivity_ViewBinding<T extends CommitReportActivity> implements Unbinder {
  protected T target;

  private View shippingView;
  private View templateView;

  @UiThread
  public CommitReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The title bar id comes from the R class imported in this file, and the other ids come from
    // the app's own R; findRequiredViewAsType throws if a view is missing or of another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAddAddress = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.commit_btn_add_address, "field 'mAddAddress'", TextView.class);
    target.mPostPhoto = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.commit_btn_post_photo, "field 'mPostPhoto'", TextView.class);
    shippingView = Utils.findRequiredView(source, com.garrofen.mocha.R.id.commit_txt_shipping, "method 'onClickShipping'");
    shippingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickShipping(view);
      }
    });
    templateView = Utils.findRequiredView(source, com.garrofen.mocha.R.id.commit_btn_template, "method 'onClickTemplate'");
    templateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTemplate(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mAddAddress = null;
    target.mPostPhoto = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    shippingView.setOnClickListener(null);
    shippingView = null;
    templateView.setOnClickListener(null);
    templateView = null;

    this.target = null;
  }
}
