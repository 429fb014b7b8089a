/*
 * Binds the section's views into a SupportViewHolder and routes clicks on the "more" text to
 * onClickMore through a DebouncingOnClickListener. unbind clears the fields and removes that
 * listener, and may run only once.
 */
package com.garrofen.mocha.module.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FlipperView;

public class SupportViewHolder_ViewBinding<T extends SupportViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View moreClickView;

  @UiThread
  public SupportViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.support_txt_title, "field 'mTitleTxt'", TextView.class);
    View view;
    // One lookup serves both the field and the click method; the text names both in a failure
    // message.
    view = Utils.findRequiredView(source, R.id.support_txt_more, "field 'mMoreTxt' and method 'onClickMore'");
    target.mMoreTxt = Utils.castView(view, R.id.support_txt_more, "field 'mMoreTxt'", TextView.class);
    moreClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.support_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlipperView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mFlipperView'", FlipperView.class);
    target.mBannerDivider = Utils.findRequiredView(source, R.id.banner_divider, "field 'mBannerDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;
    target.mMoreTxt = null;
    target.mRecyclerView = null;
    target.mFlipperView = null;
    target.mBannerDivider = null;

    // The listener holds the target, so it is removed from the view before the reference is
    // dropped.
    moreClickView.setOnClickListener(null);
    moreClickView = null;

    // Nulling target makes a second unbind throw at the check above.
    this.target = null;
  }
}
