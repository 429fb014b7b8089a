/*
 * Links TopLiveViewHolder's cover, status, title, author name and head views to an inflated row.
 * unbind clears all five along with the holder reference.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class TopLiveViewHolder_ViewBinding<T extends TopLiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopLiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by id and type and throws when the view is missing or of another class, using
    // the quoted field name in the error. The cover must be a SimpleDraweeView and the head a
    // UserHeadView.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.selected_live_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.selected_live_txt_status, "field 'mStatusTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.selected_live_txt_title, "field 'mTitleTxt'", TextView.class);
    target.mAuthorNameTxt = Utils.findRequiredViewAsType(source, R.id.selected_live_txt_author_name, "field 'mAuthorNameTxt'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.selected_live_head, "field 'mHeadView'", UserHeadView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mStatusTxt = null;
    target.mTitleTxt = null;
    target.mAuthorNameTxt = null;
    target.mHeadView = null;

    this.target = null;
  }
}
