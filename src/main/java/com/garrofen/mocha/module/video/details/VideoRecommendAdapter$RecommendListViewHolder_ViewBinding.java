/*
 * Binds a RecommendListViewHolder's cover, a SimpleDraweeView, and its title, a TextView, by id
 * from the source view. unbind nulls both fields. A second unbind throws IllegalStateException
 * because target is cleared on the first call.
 */
package com.garrofen.mocha.module.video.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class VideoRecommendAdapter$RecommendListViewHolder_ViewBinding<T extends VideoRecommendAdapter.RecommendListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecommendAdapter$RecommendListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the field name in the message if the id is absent or the view has another class.
    target.mRecommendCover = Utils.findRequiredViewAsType(source, R.id.recommend_cover, "field 'mRecommendCover'", SimpleDraweeView.class);
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendCover = null;
    target.mRecommendTitle = null;

    this.target = null;
  }
}
