/*
 * Binds TopViewHolder's flipper, tip text and entry row from a root view and releases them. Each
 * view is looked up by id as a required view of its declared type. unbind nulls all three fields,
 * which the null checks in startBannerAutoPlay and stopBannerAutoPlay guard against, then clears
 * target so a second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FlipperView;

public class TopViewHolder_ViewBinding<T extends TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlipperView = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'mFlipperView'", FlipperView.class);
    target.mTopTips = Utils.findRequiredViewAsType(source, R.id.top_tips, "field 'mTopTips'", TextView.class);
    target.mEntryLayout = Utils.findRequiredViewAsType(source, R.id.entry_layout, "field 'mEntryLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlipperView = null;
    target.mTopTips = null;
    target.mEntryLayout = null;

    this.target = null;
  }
}
