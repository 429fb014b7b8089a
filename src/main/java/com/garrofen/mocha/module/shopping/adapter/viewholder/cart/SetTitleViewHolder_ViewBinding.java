/*
 * Connects a SetTitleViewHolder to its layout. The constructor fills the two text fields from
 * required view ids and sends debounced clicks on the selection layout to onClickSelected. unbind
 * clears those fields, the listener and then the target, so it can run only once per binding.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SetTitleViewHolder_ViewBinding<T extends SetTitleViewHolder> implements Unbinder {
  protected T target;

  /**
   * The selection layout has no holder field. This handle exists so that unbind can remove its
   * listener.
   */
  private View selectedLayoutView;

  @UiThread
  public SetTitleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view found is not a TextView.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.set_txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtSelected = Utils.findRequiredViewAsType(source, R.id.set_txt_selected, "field 'mTxtSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_layout_selected, "method 'onClickSelected'");
    selectedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelected(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mTxtSelected = null;

    // Removing the listener also drops the view's link to the listener's captured target.
    selectedLayoutView.setOnClickListener(null);
    selectedLayoutView = null;

    this.target = null;
  }
}
