/*
 * Looks up each view of a LiveViewHolder row by resource id and writes it into the holder's
 * fields, and clears them again on unbind. The constructor must run before the holder uses any of
 * those fields. unbind succeeds once; a second call throws IllegalStateException because target
 * has been nulled.
 */
package com.garrofen.mocha.module.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class LiveViewHolder_ViewBinding<T extends LiveViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public LiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.live_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.live_head, "field 'mHeadView'", UserHeadView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.live_txt_title, "field 'mTitleTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.live_txt_name, "field 'mNameTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.live_txt_status, "field 'mStatusTxt'", TextView.class);
    target.mViewerCountTxt = Utils.findRequiredViewAsType(source, R.id.live_txt_viewer_count, "field 'mViewerCountTxt'", TextView.class);
    target.mFinishViewCount = Utils.findRequiredViewAsType(source, R.id.live_txt_finish_view_count, "field 'mFinishViewCount'", TextView.class);
    target.mFinishCommentCount = Utils.findRequiredViewAsType(source, R.id.live_txt_reply_count, "field 'mFinishCommentCount'", TextView.class);
    target.mGeneratingTxt = Utils.findRequiredViewAsType(source, R.id.live_txt_generating, "field 'mGeneratingTxt'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.mHardAdvView = Utils.findRequiredView(source, R.id.hard_adv, "field 'mHardAdvView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeat unbind, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mHeadView = null;
    target.mTitleTxt = null;
    target.mNameTxt = null;
    target.mStatusTxt = null;
    target.mViewerCountTxt = null;
    target.mFinishViewCount = null;
    target.mFinishCommentCount = null;
    target.mGeneratingTxt = null;
    target.mHardAdvView = null;

    // Nulling target last is what makes the check above reject a second call.
    this.target = null;
  }
}
