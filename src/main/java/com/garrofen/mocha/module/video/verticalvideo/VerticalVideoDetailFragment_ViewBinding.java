/*
 * Sets VerticalVideoDetailFragment's recycler view field from a source view and sends debounced
 * taps on the close image to onClickClose. The close view is kept here only so unbind can clear
 * its listener before dropping the reference. unbind throws if called again after the target has
 * been cleared.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class VerticalVideoDetailFragment_ViewBinding<T extends VerticalVideoDetailFragment> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public VerticalVideoDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing from source, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.vv_img_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
