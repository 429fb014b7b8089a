/*
 * Connects the views of a post row to the matching PostViewHolder fields and clears them on
 * unbind. The title is looked up as optional while every other view, and each of the three picture
 * views, is required and type-checked. The three pictures are collected into one list in id order.
 * Unbind nulls every field and the target, so it can run only once.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class PostViewHolder_ViewBinding<T extends PostViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no title view, which is why the
    // holder checks it before use.
    target.mTitleTxt = Utils.findOptionalViewAsType(source, R.id.post_txt_title, "field 'mTitleTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_content, "field 'mContentTxt'", TextView.class);
    target.mPublisherTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_publisher, "field 'mPublisherTxt'", TextView.class);
    target.mGroupTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_group, "field 'mGroupTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_time, "field 'mTimeTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
    target.mPicsLayout = Utils.findRequiredViewAsType(source, R.id.post_layout_pic, "field 'mPicsLayout'", ViewGroup.class);
    // List order follows the ids pic0, pic1, pic2, and the helper that binds pictures receives
    // them in this order.
    target.mPicsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.post_img_pic0, "field 'mPicsList'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.post_img_pic1, "field 'mPicsList'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.post_img_pic2, "field 'mPicsList'", SimpleDraweeView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;
    target.mContentTxt = null;
    target.mPublisherTxt = null;
    target.mGroupTxt = null;
    target.mTimeTxt = null;
    target.mCommentCountTxt = null;
    target.mPicsLayout = null;
    target.mPicsList = null;

    this.target = null;
  }
}
