/*
 * Looks up FloorFragment's views in the inflated layout with ButterKnife helpers and assigns them
 * to its fields. It also routes clicks on the close image to onClickClose. unbind reverses both
 * steps and may run only once.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class FloorFragment_ViewBinding<T extends FloorFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View closeView;

  @UiThread
  public FloorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has another
    // type, so a layout change shows up at bind time.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.floor_layout_root, "field 'mRootView'", ResizeRelativeLayout.class);
    target.mFloorRecyclerView = Utils.findRequiredViewAsType(source, R.id.floor_recycler, "field 'mFloorRecyclerView'", CZRecyclerView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.floor_layout_input, "field 'mReplyLayout'", ViewGroup.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.floor_txt_title, "field 'mTitleTxt'", TextView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.floor_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    view = Utils.findRequiredView(source, R.id.floor_img_close, "method 'onClickClose'");
    closeView = view;
    // The debouncing listener drops a click that follows too closely on another, so a double tap
    // cannot close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mFloorRecyclerView = null;
    target.mReplyLayout = null;
    target.mTitleTxt = null;
    target.mBackTop = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
