/*
 * Connects the six view fields of a SearchContentVH to the views with matching ids in the inflated
 * row layout, and clears them again on unbind. Utils.findRequiredViewAsType fails at once if an id
 * is missing or the view has a different type, so a layout change shows up when the row is created
 * rather than later. unbind nulls every field and then the target.
 */
package com.garrofen.mocha.module.find.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class SearchContentVH_ViewBinding<T extends SearchContentVH> implements Unbinder {
  protected T target;

  @UiThread
  public SearchContentVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.content_txt_title, "field 'mTitleTxt'", TextView.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.content_txt_des, "field 'mDesTxt'", TextView.class);
    target.mSupportCountTxt = Utils.findRequiredViewAsType(source, R.id.content_txt_support_count, "field 'mSupportCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.content_txt_comment_count, "field 'mCommentCountTxt'", TextView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mImageContainer'", FrameLayout.class);
    target.mVideoImg = Utils.findRequiredViewAsType(source, R.id.search_video_img, "field 'mVideoImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call arrives here and
    // throws. Each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;
    target.mDesTxt = null;
    target.mSupportCountTxt = null;
    target.mCommentCountTxt = null;
    target.mImageContainer = null;
    target.mVideoImg = null;

    this.target = null;
  }
}
