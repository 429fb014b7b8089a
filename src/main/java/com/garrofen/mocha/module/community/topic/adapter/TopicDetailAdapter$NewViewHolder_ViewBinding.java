/*
 * Binds the four view fields of a topic-detail row holder to views looked up by id in the inflated
 * row, and clears them again on unbind. The constructor fills the fields and keeps the holder as
 * target. The unbind method nulls the fields and the target, so it can run only once per binding.
 */
package com.garrofen.mocha.module.community.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class TopicDetailAdapter$NewViewHolder_ViewBinding<T extends TopicDetailAdapter.NewViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailAdapter$NewViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error Butterknife raises when a view with this id is
    // absent or is not of the given type.
    target.itemPic = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'itemPic'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.topic_user_name, "field 'userName'", TextView.class);
    target.likeTxt = Utils.findRequiredViewAsType(source, R.id.topic_zan, "field 'likeTxt'", TextView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_play_icon, "field 'playIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemPic = null;
    target.userName = null;
    target.likeTxt = null;
    target.playIcon = null;

    this.target = null;
  }
}
