/*
 * Links TopicItemViewHolder's single image field to an inflated row, and clears it on unbind.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class TopicItemViewHolder_ViewBinding<T extends TopicItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when topic_item_img is missing from source or is not a SimpleDraweeView.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.topic_item_img, "field 'mImg'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImg = null;

    this.target = null;
  }
}
