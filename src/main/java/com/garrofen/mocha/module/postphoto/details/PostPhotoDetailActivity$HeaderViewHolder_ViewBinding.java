/*
 * Binds the header views of the post-photo detail screen into a HeaderViewHolder and later clears
 * them. The constructor finds each field's view by id in the inflated header and assigns it to the
 * holder. unbind() then nulls those same fields and drops the holder reference, so it must follow
 * a successful bind and can run only once.
 */
package com.garrofen.mocha.module.postphoto.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.PresetCheckBox;
import com.garrofen.mocha.widget.UserInfoView;
import com.garrofen.mocha.widget.tag.TagsLayout;

/**
 * Keeps the bound holder until unbind; the type parameter lets one binding class serve
 * HeaderViewHolder and its subclasses.
 */
public class PostPhotoDetailActivity$HeaderViewHolder_ViewBinding<T extends PostPhotoDetailActivity.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PostPhotoDetailActivity$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different type; the
    // quoted field name goes into that error message.
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTxtTime'", TextView.class);
    target.mTxtViewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mTxtViewCount'", TextView.class);
    target.mTxtCommentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mTxtCommentCount'", TextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", TextView.class);
    target.mVgTags = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mVgTags'", TagsLayout.class);
    target.mVgPhotos = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'mVgPhotos'", LinearLayout.class);
    // mTagImg is declared as a plain View, so this lookup skips the type cast check.
    target.mTagImg = Utils.findRequiredView(source, R.id.tag_img, "field 'mTagImg'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mMochaValueContainer = Utils.findRequiredViewAsType(source, R.id.mocha_value_container, "field 'mMochaValueContainer'", LinearLayout.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", UserInfoView.class);
    target.mCollectTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_collect, "field 'mCollectTxt'", PresetCheckBox.class);
    target.mSupportTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_support, "field 'mSupportTxt'", PresetCheckBox.class);
    target.mShareTxt = Utils.findRequiredViewAsType(source, R.id.post_detail_txt_share, "field 'mShareTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTime = null;
    target.mTxtViewCount = null;
    target.mTxtCommentCount = null;
    target.mFollowBtn = null;
    target.mVgTags = null;
    target.mVgPhotos = null;
    target.mTagImg = null;
    target.mContainer = null;
    target.mMochaValueContainer = null;
    target.mUserInfo = null;
    target.mCollectTxt = null;
    target.mSupportTxt = null;
    target.mShareTxt = null;

    // Clearing the reference releases the holder and marks this binding as used.
    this.target = null;
  }
}
