/*
 * Looks up the cover, title and content views of an interaction row by id and assigns them to the
 * holder; unbind nulls all three and the target. findRequiredViewAsType fails at once if any id is
 * missing or has another view type, so the layout must hold all three.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class InteractionViewHolder_ViewBinding<T extends InteractionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InteractionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCover = null;
    target.mTitle = null;
    target.mContent = null;

    this.target = null;
  }
}
