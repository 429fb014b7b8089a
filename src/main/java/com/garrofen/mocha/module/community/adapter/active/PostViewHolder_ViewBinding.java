/*
 * Fills a PostViewHolder's fields from its item view: one optional title, five required single
 * views and a three-element picture list, all set back to null on unbind. The bound T extends
 * PostViewHolder, so the same binding also accepts an instance of a subclass.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class PostViewHolder_ViewBinding<T extends PostViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.active_user, "field 'mUserInfoV'", UserInfoView.class);
    // Optional lookup: it returns null instead of throwing when the layout has no title view.
    target.mTitleTxt = Utils.findOptionalViewAsType(source, R.id.post_txt_title, "field 'mTitleTxt'", TextView.class);
    // Required lookups throw if the id is missing or the view has another type.
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_content, "field 'mContentTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_time, "field 'mTimeTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.post_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
    target.mPicsLayout = Utils.findRequiredViewAsType(source, R.id.post_layout_pic, "field 'mPicsLayout'", ViewGroup.class);
    // The list keeps argument order, so mPicsList.get(0) is pic0 and get(2) is pic2; all three
    // views must exist.
    target.mPicsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.post_img_pic0, "field 'mPicsList'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.post_img_pic1, "field 'mPicsList'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.post_img_pic2, "field 'mPicsList'", SimpleDraweeView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserInfoV = null;
    target.mTitleTxt = null;
    target.mContentTxt = null;
    target.mTimeTxt = null;
    target.mCommentCountTxt = null;
    target.mPicsLayout = null;
    target.mPicsList = null;

    this.target = null;
  }
}
